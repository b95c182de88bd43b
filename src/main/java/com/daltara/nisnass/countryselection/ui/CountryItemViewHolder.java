/*
 * Row of the country list: binds a CountryItem's name and flag, draws an oval black border around
 * the flag of the highlighted country, and forwards row clicks to a CountrySelectionListener.
 * Which country is highlighted is asked of the CountrySelectionChecker on every bind, so the
 * holder keeps no selection state of its own.
 */
package com.daltara.nisnass.countryselection.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.android.common.ui.ATDDrawable;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseViewHolder;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.ui.views.NisnassFrameLayout;
import com.daltara.nisnass.ui.views.NisnassImageView;

public class CountryItemViewHolder extends BaseViewHolder<CountryItem> {

    @BindView(R.id.listItemCountrySelectionImageView)
    NisnassImageView imageViewFlag;
    @BindView(R.id.listItemCountrySelectionLayoutImage)
    NisnassFrameLayout layoutImageBorder;
    @BindView(R.id.listItemCountrySelectionTextView)
    TextView textViewCountry;
    private CountrySelectionListener listener;
    private final boolean fromSettings;
    private final CountrySelectionChecker selectionChecker;
    private final String preSelectedCountry;

    protected CountryItemViewHolder(LayoutInflater inflater, ViewGroup parent,
                                    CountrySelectionListener listener, boolean fromSettings,
                                    CountrySelectionChecker checker, LocaleHelper languageManager,
                                    boolean isArabicSelected, String preSelectedCountry) {

        // The Arabic row layout is used only when isArabicSelected is true and the current
        // language is not "en"; e.g. true with "en" gives list_item_country. Because of
        // short-circuiting, getSelectedLanguage is not called when isArabicSelected is false.
        super(inflater, parent, (isArabicSelected && !languageManager.getSelectedLanguage().equals("en")) ?
                R.layout.list_item_country_ar :
                R.layout.list_item_country);
        this.listener = listener;
        this.fromSettings = fromSettings;
        this.selectionChecker = checker;
        this.preSelectedCountry = preSelectedCountry;
    }

    @Override
    public void bind(CountryItem item) {
        // Stores the item so onCountryItemSelected can hand it back through getData.
        setData(item);

        textViewCountry.setText(item.getName());
        imageViewFlag.setImageResource(item.getFlagResId());

        // A border is drawn only in the settings flow or when a preselected code is non-empty, and
        // then only for the checker's default or selected country; in onboarding with no
        // preselection no row gets one.
        if ((fromSettings || !TextUtils.isEmpty(preSelectedCountry))
                && (selectionChecker.isDefaultCountry(item)
                || selectionChecker.isSelected(item))) {
            ATDDrawable drawable = new ATDDrawable.Builder(getContext())
                    .addType(ATDDrawable.Target2.BORDER)
                    .setBorderColorResId(R.color.black)
                    .setBorderWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.border_height))
                    .setShape(ATDDrawable.Shape.OVAL)
                    .build();
            layoutImageBorder.setBackground(drawable);
        } else {
            // Clearing matters because RecyclerView reuses holders, so a border set for an earlier
            // item would otherwise stay on this row.
            layoutImageBorder.setBackground(null);
        }
    }

    /**
     * Receives clicks on the row's root view and passes on the item from the last bind call.
     */
    @OnClick
    void onCountryItemSelected() {
        listener.onCountrySelected(getData());
    }

    interface CountrySelectionListener {

        void onCountrySelected(CountryItem selectedCountry);
    }
}
