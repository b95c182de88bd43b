// Stand-in for ShimmerRecyclerView (com.cooltechworks:shimmerrecyclerview, not served): a RecyclerView
// that shows placeholder rows in place of its adapter while its content loads.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private final ShimmerAdapter shimmerAdapter = new ShimmerAdapter();
    private RecyclerView.Adapter<?> actualAdapter;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        actualAdapter = adapter;
        super.setAdapter(adapter);
    }

    /** Shows the placeholder rows instead of the adapter's items. */
    public void showShimmerAdapter() {
        // This keeps any layout manager already set and leaves scrolling on; the library swaps in
        // its own and blocks scrolling.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(shimmerAdapter);
    }

    /** Shows the adapter's items again. */
    public void hideShimmerAdapter() {
        super.setAdapter(actualAdapter);
    }
}
