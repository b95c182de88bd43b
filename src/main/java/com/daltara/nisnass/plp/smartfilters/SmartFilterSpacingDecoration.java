package com.daltara.nisnass.plp.smartfilters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SmartFilterSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * @param spacing horizontal offset in pixels applied to both sides of each item
     */
    public SmartFilterSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * @param spacing dimen resource of the horizontal offset applied to both sides of each item
     */
    public SmartFilterSpacingDecoration(@NonNull Context context, @DimenRes int spacing) {
        // The dimension resource is converted to whole pixels with getDimensionPixelSize.
        this(context.getResources().getDimensionPixelSize(spacing));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only left and right are overwritten; top and bottom keep what super set. Neighbours
        // therefore sit 2 × spacing apart, e.g. 8 px gives a 16 px gap.
        outRect.set(spacing, outRect.top, spacing, outRect.bottom);
    }
}
