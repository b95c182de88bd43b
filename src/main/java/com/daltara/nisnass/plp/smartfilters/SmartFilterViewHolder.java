/*
 * Binds one SmartFilterUiModel to its SmartFilterView and relays user toggles. bind detaches the
 * listener while setting the view, so restoring a recycled view's state is not reported as a user
 * change. On a toggle, the new state is written to listObject and then passed on with the adapter
 * position.
 */
package com.daltara.nisnass.plp.smartfilters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseViewHolder;
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel;

public class SmartFilterViewHolder extends BaseViewHolder<SmartFilterUiModel> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.itemSmartFilter)
    SmartFilterView smartFilterView;

    private final SmartFilterAdapter.OnFilterCheckedListener listener;

    protected SmartFilterViewHolder(LayoutInflater layoutInflater, ViewGroup parent, SmartFilterAdapter.OnFilterCheckedListener listener) {
        super(layoutInflater, parent, R.layout.item_smart_filter);
        this.listener = listener;
    }

    @Override
    public void bind(SmartFilterUiModel filter) {
        smartFilterView.setOnCheckedChangeListener(null);
        smartFilterView.setSmartFilter(filter);
        smartFilterView.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Without a listener the model's selected flag is not updated either. getAdapterPosition
        // can be RecyclerView.NO_POSITION once the holder has left the adapter.
        if (listener != null) {
            listObject.setSelected(isChecked);
            listener.onFilterChecked(listObject, isChecked, getAdapterPosition());
        }
    }
}
