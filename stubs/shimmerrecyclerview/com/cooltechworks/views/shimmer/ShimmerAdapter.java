// Stand-in for ShimmerRecyclerView's ShimmerAdapter (com.cooltechworks:shimmerrecyclerview, not served):
// a fixed number of grey placeholder rows.
package com.cooltechworks.views.shimmer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws static light-grey rows with no shimmer animation, unlike the library's adapter, whose
 * placeholder rows shimmer.
 */
public class ShimmerAdapter extends RecyclerView.Adapter<ShimmerAdapter.PlaceholderViewHolder> {

    private static final int ROW_COUNT = 10;
    private static final int ROW_HEIGHT_DP = 72;

    @NonNull
    @Override
    public PlaceholderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = new View(parent.getContext());
        int height = (int) (ROW_HEIGHT_DP * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = height / 8;
        row.setLayoutParams(params);
        row.setBackgroundColor(Color.LTGRAY);
        return new PlaceholderViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceholderViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return ROW_COUNT;
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
