/*
 * View holder for one brand row in the alphabetical list: the base class inflates the brand row
 * layout, and bind shows the brand's display string in a single text view.
 */
package com.daltara.nisnass.brands.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItemViewHolder;

public class BrandItemViewHolder extends AlphabeticalListItemViewHolder<BrandItemUIModel> {

    @BindView(R.id.itemFilterBrandTextViewName)
    TextView textViewBrandName;

    /**
     * Holds the model from the latest bind call and is replaced each time the holder is bound to
     * another brand.
     */
    private BrandItemUIModel brandItem;

    /**
     * Brand item viewholder
     */
    public BrandItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.fragment_item_brand);
    }

    @Override
    public void bind(BrandItemUIModel item) {
        // The base class receives the item before this holder writes the brand name into its own
        // view.
        super.bind(item);

        this.brandItem = item;

        textViewBrandName.setText(item.getTextString());
    }

}
