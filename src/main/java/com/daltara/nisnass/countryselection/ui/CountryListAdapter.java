/*
 * RecyclerView adapter for the country list: the context and item list go to BaseAdapter, and
 * every holder it creates receives the same listener, settings flag, selection checker, locale
 * helper, Arabic flag and preselected code given to the constructor.
 */
package com.daltara.nisnass.countryselection.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.daltara.nisnass.core.base.BaseAdapter;
import com.daltara.nisnass.core.helper.LocaleHelper;

import java.util.List;

public class CountryListAdapter extends BaseAdapter<CountryItem, CountryItemViewHolder> {

    private CountryItemViewHolder.CountrySelectionListener itemListener;
    private final boolean fromSettings;
    private final CountrySelectionChecker selectionChecker;
    private final LocaleHelper languageManager;
    private final boolean isArabic;
    private final String preSelectedCountry;

    public CountryListAdapter(Context context, List<CountryItem> products,
                              CountryItemViewHolder.CountrySelectionListener itemListener, boolean fromSettings,
                              CountrySelectionChecker selectionChecker, LocaleHelper languageManager,
                              boolean isArabic, String preSelectedCountry) {
        super(context, products);
        this.itemListener = itemListener;
        this.fromSettings = fromSettings;
        this.selectionChecker = selectionChecker;
        this.languageManager = languageManager;
        this.isArabic = isArabic;
        this.preSelectedCountry = preSelectedCountry;
    }

    /**
     * viewType is ignored, so every row is a CountryItemViewHolder whose layout is picked at
     * creation from isArabic and the current language; a language change shows only in holders
     * created afterwards.
     */
    @Override
    public CountryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryItemViewHolder(layoutInflater, parent, itemListener, fromSettings,
                selectionChecker, languageManager, isArabic, preSelectedCountry);
    }
}
