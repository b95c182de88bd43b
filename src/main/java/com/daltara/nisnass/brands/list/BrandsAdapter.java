/*
 * Adapter for the brand list that reuses the generic alphabetical list adapter and supplies only
 * the two concrete view holders, one for brand rows and one for letter headers. Both holders are
 * built with the base class's layoutInflater and the parent passed in by the caller.
 */
package com.daltara.nisnass.brands.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListAdapter;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListViewHolder;
import com.viethoa.RecyclerViewFastScroller;

public class BrandsAdapter
        extends AlphabeticalListAdapter<BrandItemUIModel, BrandSectionViewHolder, BrandItemViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter, AlphabeticalListViewHolder.OnItemClickListener<BrandItemUIModel> {

    public BrandsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BrandItemViewHolder createItemViewHolder(ViewGroup parent) {
        return new BrandItemViewHolder(layoutInflater, parent);
    }

    @NonNull
    @Override
    public BrandSectionViewHolder createSectionViewHolder(ViewGroup parent) {
        return new BrandSectionViewHolder(layoutInflater, parent);
    }

}
