/*
 * Screen for choosing a country and an app language, shown during onboarding or from settings.
 * Arguments read in onCreate set the mode, an optional preselected country code and a deeplink
 * source; bindViews builds the language tab backgrounds and applies the current language, and
 * onViewCreated creates the adapter over the seven-country list from findToolbar. A tab tap
 * rebuilds that list in the new language and reapplies it, while a row tap goes to the presenter
 * and is logged to analytics. The fragment is also the rows' CountrySelectionChecker, deciding
 * from selectedCountry which flag gets a border.
 */
package com.daltara.nisnass.countryselection.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.android.common.ui.ATDDrawable;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.ui.dialogs.AlertDialogFragment;
import com.daltara.nisnass.ui.views.NisnassTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CountrySelectionFragment extends BaseMvpFragment<CountrySelectionView, CountryListPresenter> implements CountrySelectionView,
        CountryItemViewHolder.CountrySelectionListener, CountrySelectionChecker {

    @BindView(R.id.fragmentCountrySelectionLinearLayoutHeader)
    LinearLayout linearLayoutHeader;
    @BindView(R.id.fragmentCountrySelectionLinearLayoutRoot)
    LinearLayout linearLayoutRoot;
    @BindView(R.id.fragmentCountrySelectionRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragmentCountrySelectionTextViewArabic)
    NisnassTextView textViewArabic;
    @BindView(R.id.fragmentCountrySelectionTextViewEnglish)
    NisnassTextView textViewEnglish;
    private CountryListAdapter adapter;
    /**
     * languageManager and domainConfig are filled by CountrySelectionFragmentInjector; bindViews
     * and applyToolbar dereference them, so they must be set before the views are bound.
     */
    LocaleHelper languageManager;
    CdnUrlStorage domainConfig;
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    private boolean fromSettings;
    /**
     * Language of the chosen tab, "en" or "ar" once bindViews has run; findToolbar builds its
     * Locale from it, and new Locale(null) throws NullPointerException.
     */
    private String languageCode;
    /**
     * Null until a country is found for the preselected code or returned by the presenter for a
     * click; while it is null, isDefaultCountry decides which row is highlighted.
     */
    private CountryItem selectedCountry;
    private String preSelectedCountry;
    private DeeplinkSourceUIModel deeplinkSource;

    /**
     * In the settings flow the screen gets a toolbar with a title and navigation type 1; otherwise
     * only the layout is set.
     */
    @Override
    protected Navigation createNavigation() {
        if (fromSettings) {
            NavigationBuilder builder = NavigationBuilder.create(R.layout.fragment_country_selection);
            builder.enableToolbar();
            return ((NavigationBuilder) builder.setTitleRes(R.string.fragment_country_selection_from_settings_title))
                    .setNavigationType(1);
        } else {
            return NavigationBuilder.create(R.layout.fragment_country_selection);
        }
    }

    /**
     * The presenter decides what a click keeps as the selection, possibly null; only in the
     * settings flow is a non-null result also passed to selectCountry. The analytics calls use the
     * clicked parameter, which shadows the field, so they run even when the presenter returned
     * null.
     */
    @Override
    public void onCountrySelected(CountryItem selectedCountry) {
        this.selectedCountry = getPresenter().handleCountryClick(selectedCountry, fromSettings, deeplinkSource);
        if (this.selectedCountry != null && fromSettings) {
            getPresenter().selectCountry(this.selectedCountry);
        }

        getFirebaseEventsManager().logCustomEvent("app_country", getAnalyticsCountryCode(selectedCountry));
        getFirebaseEventsManager().logEvent("select_country");
    }

    /**
     * Maps a list code to an analytics label, e.g. "qa" gives "QTR"; any code not listed falls
     * back to "UAE". A null code would make the string switch throw.
     */
    private String getAnalyticsCountryCode(CountryItem selectedCountry) {
        switch (selectedCountry.getCode()) {
            case "ae":
                return "UAE";
            case "sa":
                return "KSA";
            case "bh":
                return "BHR";
            case "om":
                return "OMN";
            case "kw":
                return "KWT";
            case "qa":
                return "QTR";
            case "xx":
                return "NIT";
        }
        return "UAE";
    }

    @Override
    public void showCountryInfoDialog(CountryItem selectedCountry) {

        // The message resource is formatted with the country name as its argument; in findToolbar
        // only the Qatar entry carries a message resource.
        String message = getString(selectedCountry.getMessageResId(),
                selectedCountry.getName());
        AlertDialogFragment fragment = AlertDialogFragment.newInstance();
        fragment.setMessage(message);
        fragment.setPositiveText(getString(R.string.close));
        fragment.showDialog(getChildFragmentManager());
    }

    @Override
    public void closeScreen() {
        getActivity().onBackPressed();
    }

    /**
     * Marks Arabic as chosen by swapping the tab backgrounds and text colours, then rebuilds the
     * list in Arabic; onEnglishClicked mirrors it for English.
     */
    @OnClick
    void onArabicClicked() {
        languageCode = "ar";

        textViewEnglish.setBackground(unselectedBackground);
        textViewEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        textViewArabic.setBackground(selectedBackground);
        textViewArabic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        applyToolbar();
    }

    private void logScreenViewOnResume() {
        // Sends three analytics entries each time onViewCreated runs.
        getFirebaseEventsManager().logCustomEvent("app_language", getPresenter().getSelectedCountry());
        getFirebaseEventsManager().logEvent("tutorial_begin");
        getFirebaseEventsManager().logEvent("country_selection_viewed");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is applied only if its key is present, so absent keys leave fromSettings
        // false and the two references null; newInstance, for example, sets only the deeplink
        // source.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_FROM_SETTINGS)) {
                this.fromSettings = getArguments().getBoolean(EXTRA_FROM_SETTINGS);
            }
            if (getArguments().containsKey(EXTRA_PRE_SELECTED_COUNTRY)) {
                preSelectedCountry = getArguments().getString(EXTRA_PRE_SELECTED_COUNTRY);
            }
            if(getArguments().containsKey(EXTRA_DEEPLINK_SOURCE)) {
                deeplinkSource = getArguments().getParcelable(EXTRA_DEEPLINK_SOURCE);
            }
        }
    }

    @OnClick
    void onEnglishClicked() {
        languageCode = "en";

        textViewEnglish.setBackground(selectedBackground);
        textViewEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textViewArabic.setBackground(unselectedBackground);
        textViewArabic.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        applyToolbar();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // findToolbar builds the first list from languageCode, which bindViews sets; the rows'
        // Arabic flag comes from the language manager's stored language, not from the tab.
        adapter = new
                CountryListAdapter(getActivity(),
                findToolbar(),
                this, fromSettings, this, languageManager,
                languageManager.getSelectedLanguage().equals("ar"),
                preSelectedCountry);
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        logScreenViewOnResume();
    }

    @Override
    protected String getScreenName() {
        return "Onboarding Country";
    }

    @Override
    protected void bindViews(LayoutInflater inflater, View view) {
        super.bindViews(inflater, view);

        // The two tab backgrounds are opposites: selected is teal and turns white when pressed,
        // unselected is white and turns teal when pressed.
        selectedBackground = new ATDDrawable.Builder(getContext())
                .setBackgroundColorResId(R.color.greenish_teal)
                .setPressedColorResId(R.color.white)
                .addType(ATDDrawable.Target2.BACKGROUND)
                .build();

        unselectedBackground = new ATDDrawable.Builder(getContext())
                .setBackgroundColorResId(R.color.white)
                .setPressedColorResId(R.color.greenish_teal)
                .addType(ATDDrawable.Target2.BACKGROUND)
                .build();

        // Any stored language other than "ar" falls to English, and onEnglishClicked then resets
        // languageCode to "en"; e.g. "fr" ends up as "en". Either handler calls applyToolbar,
        // which does nothing while adapter is null.
        languageCode = languageManager.getSelectedLanguage();
        switch (languageCode) {
            case "en":
            default:
                onEnglishClicked();
                break;
            case "ar":
                onArabicClicked();
                break;
        }

        // The settings flow shows a white root and hides the header; onboarding keeps the header
        // visible.
        if (fromSettings) {
            linearLayoutRoot.setBackgroundResource(R.color.white);
            linearLayoutHeader.setVisibility(View.GONE);
        } else {
            linearLayoutHeader.setVisibility(View.VISIBLE);
        }

        // Looks the preselected code up in a freshly built list; e.g. "kw" sets selectedCountry to
        // the Kuwait entry, while a code with no match leaves selectedCountry unchanged.
        if (!TextUtils.isEmpty(preSelectedCountry)) {
            List<CountryItem> toolbar = findToolbar();
            for (CountryItem item : toolbar) {
                if (preSelectedCountry.equals(item.getCode())) {
                    selectedCountry = item;
                    break;
                }

            }
        }
    }

    /**
     * Builds the seven entries in a fixed order, with names read from resources created for
     * languageCode's locale. Only Qatar gets restriction type 1 and a message resource; the others
     * use the three-argument constructor.
     */
    private ArrayList<CountryItem> findToolbar() {
        Resources targetResources = createLocalizedResources(new Locale(languageCode));

        ArrayList<CountryItem> list = new ArrayList<>(7);
        list.add(new CountryItem(R.drawable.united_arab_emirates,
                targetResources.getString(R.string.fragment_country_selection_uae),
                "ae"));
        list.add(new CountryItem(R.drawable.saudi_arabian_flag,
                targetResources.getString(R.string.fragment_country_selection_saudi_arabia),
                "sa"));
        list.add(new CountryItem(R.drawable.bahrain_flag_round,
                targetResources.getString(R.string.fragment_country_selection_bahrain),
                "bh"));
        list.add(new CountryItem(R.drawable.oman_flag_round,
                targetResources.getString(R.string.fragment_country_selection_oman),
                "om"));
        list.add(new CountryItem(R.drawable.kuwait_flag_round,
                targetResources.getString(R.string.fragment_country_selection_kuwait),
                "kw"));
        list.add(new CountryItem(R.drawable.qatar,
                targetResources.getString(R.string.fragment_country_selection_qatar),
                "qa", 1,
                R.string.fragment_country_selection_qatar_restriction_info));
        list.add(new CountryItem(R.drawable.world,
                targetResources.getString(R.string.fragment_country_selection_international),
                "xx"));

        return list;
    }

    /**
     * Swaps in a list rebuilt for the new language and sets the adapter again so the RecyclerView
     * discards its current rows and creates new holders, then applies the language and points
     * RetrofitUrlManager's global domain at the stored base URL. Does nothing until onViewCreated
     * has created the adapter.
     */
    private void applyToolbar() {
        if (adapter != null) {
            adapter.setItems(findToolbar());
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            languageManager.applyLanguage(languageCode);
            String cdnUrl = domainConfig.getBaseUrl();
            RetrofitUrlManager.getInstance().setGlobalDomain(cdnUrl);
        }
    }

    @Override
    public boolean isDefaultCountry(CountryItem item) {
        // Only while nothing is selected does the presenter's country key mark a row; e.g. with
        // selectedCountry null and key "ae", the UAE row is the default.
        return selectedCountry == null && getPresenter().getCountryKey().equals(item.getCode());
    }

    @Override
    public boolean isSelected(CountryItem item) {
        // Matches by code, not identity, since every language change rebuilds the list with new
        // CountryItem objects.
        return selectedCountry != null && selectedCountry.getCode().equals(item.getCode());
    }

    /**
     * Argument keys shared by the factory methods and onCreate.
     */
    private static final String EXTRA_FROM_SETTINGS = "FROM_SETTINGS";
    private static final String EXTRA_PRE_SELECTED_COUNTRY = "PRE_SELECTED_COUNTRY";
    private static final String EXTRA_DEEPLINK_SOURCE = "DEEPLINK_SOURCE";

    /**
     * Sets only the deeplink source, so onCreate leaves fromSettings false and preSelectedCountry
     * null.
     */
    public static CountrySelectionFragment newInstance(DeeplinkSourceUIModel deeplinkSource) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DEEPLINK_SOURCE, deeplinkSource);
        CountrySelectionFragment fragment = new CountrySelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CountrySelectionFragment newInstanceFromSettings(boolean fromSettings) {
        // Passing null stores a null string, which onCreate reads back as null, so
        // TextUtils.isEmpty holds and no row is preselected.
        return newInstanceWithPreSelected(fromSettings, null);
    }

    public static CountrySelectionFragment newInstanceWithPreSelected(boolean fromSettings, String preselectedCountry) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_SETTINGS, fromSettings);
        args.putString(EXTRA_PRE_SELECTED_COUNTRY, preselectedCountry);
        CountrySelectionFragment fragment = new CountrySelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
