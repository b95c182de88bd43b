/*
 * Shows color or size choices in a RecyclerView and keeps a single selection. isColorMode is fixed
 * at construction and decides which view holder every row uses. All holders report taps through
 * one shared SelectionListener, which clears every flag, marks the tapped model, redraws the rows
 * and then forwards the model to the outer listener. A new list is diffed against the current one,
 * except on the first submission.
 */
package com.daltara.nisnass.colorandsize;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel;
import com.daltara.nisnass.colorandsize.viewholder.ColorSelectorItemViewHolder;
import com.daltara.nisnass.colorandsize.viewholder.SelectionListener;
import com.daltara.nisnass.colorandsize.viewholder.SizeSelectorItemViewHolder;
import com.daltara.nisnass.core.base.BaseAdapter;
import com.daltara.nisnass.core.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ColorAndSizeAdapter extends BaseAdapter<ColorAndSizeObjectUIModel, BaseViewHolder<ColorAndSizeObjectUIModel>> {

    private final boolean isColorMode;
    private final OnItemSelectedListener listener;

    public ColorAndSizeAdapter(Context context, List<ColorAndSizeObjectUIModel> items,
                               boolean isColorMode, OnItemSelectedListener listener) {
        super(context, items);
        this.isColorMode = isColorMode;
        this.listener = listener;
    }

    @Override
    public void submitList(@Nullable List<ColorAndSizeObjectUIModel> list) {
        // With no current items there is nothing to diff against, so the list is set and every row
        // is rebound.
        if (getItems() == null) {
            super.submitList(list);
            notifyDataSetChanged();
            return;
        }

        // The diff reads getItems() before super.submitList receives the new list. Dispatching it
        // afterwards sends only the changed rows to RecyclerView.
        DiffUtil.DiffResult diffResult = DiffUtil.
                calculateDiff(new ColorAndSizeDiffCallback(getItems(), list));
        super.submitList(list);
        diffResult.dispatchUpdatesTo(this);
    }

    private SelectionListener itemListener = new SelectionListener() {
        @Override
        public void onPositionChanged(int position, boolean isColor) {
            // Clearing first leaves only the tapped model selected. A full refresh is used because
            // both the previously selected row and the new one change.
            clearSelection();
            ColorAndSizeObjectUIModel item = getItems().get(position);
            item.setSelected(true);
            notifyDataSetChanged();
            if (listener != null)
                listener.onItemSelected(item, isColor);
        }
    };

    private void clearSelection() {
        List<ColorAndSizeObjectUIModel> items = getItems();
        for(ColorAndSizeObjectUIModel item : items) {
            item.setSelected(false);
        }
    }

    @NotNull
    @Override
    public BaseViewHolder<ColorAndSizeObjectUIModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the holder type chosen by isColorMode.
        return isColorMode ? new ColorSelectorItemViewHolder(layoutInflater, parent, itemListener)
                : new SizeSelectorItemViewHolder(layoutInflater, parent, itemListener);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ColorAndSizeObjectUIModel item, boolean isColor);
    }

}
