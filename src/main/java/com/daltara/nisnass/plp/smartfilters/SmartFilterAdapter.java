/*
 * Feeds smart filter models to a RecyclerView through BaseAdapter and gives every view holder the
 * listener passed in here. Selection lives in each model's selected flag, which the holder sets
 * before calling that listener. getSelectedFilters therefore reads the current choices straight
 * from the items.
 */
package com.daltara.nisnass.plp.smartfilters;

import android.content.Context;
import android.view.ViewGroup;

import com.daltara.nisnass.core.base.BaseAdapter;
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel;

import java.util.ArrayList;
import java.util.List;

public class SmartFilterAdapter extends BaseAdapter<SmartFilterUiModel, SmartFilterViewHolder> {

    private OnFilterCheckedListener listener;

    public SmartFilterAdapter(Context context, List<SmartFilterUiModel> items, OnFilterCheckedListener listener) {
        super(context, items);
        this.listener = listener;
    }

    /**
     * Returns the selected items in adapter order, or an empty list when none are selected.
     */
    public ArrayList<SmartFilterUiModel> getSelectedFilters() {
        ArrayList<SmartFilterUiModel> selectedFilters = new ArrayList<>();

        for (SmartFilterUiModel filter : getItems())
            if (filter.isSelected())
                selectedFilters.add(filter);

        return selectedFilters;
    }

    @Override
    public SmartFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartFilterViewHolder(layoutInflater, parent, listener);
    }

    public interface OnFilterCheckedListener {
        void onFilterChecked(SmartFilterUiModel filter, boolean isChecked, int position);
    }
}
