/*
 * View holder for one letter header of the alphabetical brand list: the base class inflates the
 * header layout, and bind writes the item's text into the letter view.
 */
package com.daltara.nisnass.brands.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListSectionViewHolder;

public class BrandSectionViewHolder extends AlphabeticalListSectionViewHolder<BrandItemUIModel> {
    /**
     * Holds the model from the latest bind call and is replaced on each bind.
     */
    private BrandItemUIModel brandItem;

    @BindView(R.id.itemFilterBrandsHeaderTextViewFirstLetter)
    TextView textViewFirstLetter;

    public BrandSectionViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_filter_brands_header);
    }

    @Override
    public void bind(BrandItemUIModel item) {
        super.bind(item);
        this.brandItem = item;
        // The brand row shows getTextString, but this header shows getText of the same model type.
        textViewFirstLetter.setText(item.getText());
    }
}
