/*
 * Drives the quick search screen. It reads the search type from its arguments, asks the presenter
 * to search everything once the view exists, and then forwards typing, tab picks and category taps
 * to the presenter. Typing is debounced through a Handler, so a search runs only after 500 ms
 * without edits, and the selected tab supplies the category URL for each search. Results come back
 * through showResults, which toggles the product and category sections and the no-results message.
 * A global layout listener infers keyboard visibility from the visible window height and logs a
 * text search event each time the keyboard closes.
 */
package com.daltara.nisnass.quicksearch.ui;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import app.analytics2.SearchEventsKt;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.android.common.ui.typography.SpannableHelper;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.SimpleTextWatcher;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.callback.NavigationBuilder2;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.core.util.KeyboardUtils;
import com.daltara.nisnass.pdp.model.ui.PdpUIModel;
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel;
import com.daltara.nisnass.quicksearch.ClickedProductInfo;
import com.daltara.nisnass.quicksearch.model.view.QuickSearchUIModel;
import com.daltara.nisnass.ui.views.NisnassLoadingView;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayActionListener;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayAdapter;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel;
import com.daltara.nisnass.ui.views.quicksearchcategoryview.QuickSearchCategoryAdapter;
import com.daltara.nisnass.ui.views.quicksearchcategoryview.QuickSearchCategoryUiModel;
import com.daltara.nisnass.ui.views.quicksearchproductview.QuickSearchProductViewModel;
import com.daltara.nisnass.wishlist.WishlistManager;

import java.util.List;

public class QuickSearchFragment extends BaseMvpFragment<QuickSearchView, QuickSearchPresenter>
    implements QuickSearchView, NisnassTabLayout.OnTabModelSelectedListener,
    QuickSearchCategoryAdapter.CategoryClickListener {

  /**
   * Assigned from outside by QuickSearchFragmentInjector and passed to the product display view on
   * every product bind.
   */
  WishlistManager wishlistHelper;
  @BindView(R.id.quickSearchCategoryRelativeLayout)
  RelativeLayout layoutSeeAll;
  @BindView(R.id.quickSearchTabLayout)
  NisnassTabLayout tabLayout;
  @BindView(R.id.quickSearchCategoryRecycleListView)
  RecyclerView categoryRecyclerView;
  @BindView(R.id.quickSearchCategoryHeadingLabelTv)
  NisnassTextView categoryLabelTextView;
  @BindView(R.id.layoutSearchFrameLayoutClose)
  FrameLayout frameLayoutClose;
  @BindView(R.id.layoutSearchFrameLayoutButtonContainer)
  FrameLayout frameLayoutButtonContainer;
  @BindView(R.id.layoutSearchEditText)
  EditText editTextSearch;
  @BindView(R.id.quickSearchContentLayout)
  LinearLayout contentLayout;
  @BindView(R.id.quickSearchProgressLayout)
  LinearLayout progressLayout;
  @BindView(R.id.quickSearchCategoryContentErrorTextView)
  NisnassTextView textViewContentError;
  @BindView(R.id.quickSearchCategoryContentLayout)
  LinearLayout categoryContentLayout;

  @BindView(R.id.quickSearchProductDisplayView)
  ProductDisplayView productDisplayView;
  @BindView(R.id.quickSearchLoadingView)
  NisnassLoadingView loadingView;

  /**
   * Created lazily on the first non-empty category result and reused afterwards, so its listener
   * is attached only once.
   */
  private QuickSearchCategoryAdapter categoryAdapter;
  /**
   * Records whether the last layout pass saw the keyboard open, so a close can be detected and
   * logged once per close.
   */
  private boolean keyboardVisible = false;

  /**
   * A single runnable is created on the first edit and reused; the same instance must be posted
   * and removed for removeCallbacks to cancel the pending search.
   */
  private Runnable searchRunnable;
  /**
   * Posts to the looper of the thread that creates the fragment; the debounced search runs there.
   */
  private Handler handler = new Handler();
  private String searchSource;
  /**
   * Holds the trimmed text of the search box and is updated on every edit; it starts empty so CTA
   * navigation and analytics never receive null.
   */
  private String query = "";
  /**
   * Tab whose category URL scopes searches and navigation; while it is null, callers send an empty
   * name and URL instead.
   */
  private NisnassTabUIModel selectedTab;
  /**
   * Read from the arguments in onCreate and passed to searchAll; it is 0 when the argument is
   * absent.
   */
  private int searchType = 0;
  /**
   * Kept so onDestroyView can remove exactly the listener that onViewCreated added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  private ProductDisplayAdapter.ProductClickListener productClickListener =
      new ProductDisplayAdapter.ProductClickListener() {
    @Override
    public void onItemClick(View view, ProductTileModel model, String label) {
      // The keyboard is hidden before navigating so it does not stay open over the product page.
      KeyboardUtils.hideKeyboard(view);
      // The presenter converts the tile into the product page model, which travels together with
      // the clicked view in ClickedProductInfo.
      PdpUIModel pdpUIModel = getPresenter().mapProductTile(model);
      getPresenter().navigateToPdp(new ClickedProductInfo(view, pdpUIModel));
    }

    @Override
    public void onLoadMore(List<ProductTileModel> items, int pageStart,
        ProductDisplayAdapter.ItemsUpdateListener callback) {
      // not needed
    }
  };

  private ProductDisplayActionListener ctaClickListener = new ProductDisplayActionListener() {
    @Override
    public void onPrimaryAction(String actionText) {
      // With no tab selected, an empty name and an empty URL are sent along with the current
      // query.
      getPresenter().navigateToCategory((selectedTab == null) ? "" : selectedTab.getName(), query,
          (selectedTab != null) ? selectedTab.getCategoryUrl() : "");
    }

    @Override
    public void onSecondaryAction(String actionText) {
      // no action to handle
    }
  };

  private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
    @Override
    public void afterTextChanged(Editable editable) {
      // Whitespace is trimmed, so a box holding only spaces counts as an empty query.
      query = editable.toString().trim();

      if (TextUtils.isEmpty(query)) {
        // An empty query hides the clear button; this watcher never shows it again.
        hideClearButton();
      }
      if (searchRunnable == null) {
        // The runnable reads the field query when it fires, not when it was built, so it searches
        // the latest text; shouldSearch can still veto the search.
        searchRunnable = () -> {
          if (getPresenter().shouldSearch()) {
            performSearch(query, false);
          }
        };
      } else {
        // Cancelling the pending run restarts the 500 ms window. Typing "shoe" quickly posts four
        // times but searches only once, 500 ms after the last key.
        handler.removeCallbacks(searchRunnable);
      }
      handler.postDelayed(searchRunnable, 500);
      // Unlike the search itself, this notification is sent on every edit with no delay.
      getPresenter().onSearchQuerySubmitted(query);
    }
  };

  /**
   * Factory method to create new instance of fragment.
   *
   * @return QuickSearchFragment
   */
  public static QuickSearchFragment newInstance(int searchType) {
    // The search type is stored under keySearchType and read back in onCreate, so it survives
    // re-creation of the fragment from its arguments.
    Bundle args = new Bundle();
    QuickSearchFragment fragment = new QuickSearchFragment();
    args.putInt("keySearchType", searchType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void clearQuery() {
    // Setting the text also fires the text watcher, which clears query and schedules its own
    // delayed search; the search below runs at once with the category flag set.
    editTextSearch.setText(null);
    hideClearButton();
    performSearch("", true);
  }

  @Override
  public void hideClearButton() {
    // Starting a delayed transition before changing visibility lets the container animate the
    // change; INVISIBLE keeps the button's space, so the layout does not shift.
    TransitionManager.beginDelayedTransition(frameLayoutButtonContainer);
    frameLayoutClose.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showClearButton() {
    TransitionManager.beginDelayedTransition(frameLayoutButtonContainer);
    frameLayoutClose.setVisibility(View.VISIBLE);
  }

  @Override
  protected Navigation createNavigation() {
    NavigationBuilder2 navigation = NavigationBuilder
        .create(R.layout.fragment_quick_search)
        .enableToolbar().asNavigation();
    // The toolbar id selects the search container inside fragment_quick_search as this screen's
    // toolbar.
    navigation.setToolbarId(R.id.layoutToolbarSearchContainer);
    return navigation;
  }

  @Override
  public void showDefaultLoadingDialog() {
    // Swaps the content for the progress layout and starts the animation; hideLoading reverses all
    // three steps.
    progressLayout.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    loadingView.startAnimation();
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // The views may already be unbound when loading ends late, so the swap back is skipped while
    // the layouts are null.
    if (progressLayout != null && contentLayout != null) {
      loadingView.stopAnimation();
      progressLayout.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.quickSearchTextViewCategoryHeadingCTA)
  void onCategoryHeadingCTAClicked() {
    getPresenter().navigateToCategory(selectedTab == null ? "" : selectedTab.getName(), query,
        selectedTab != null ? selectedTab.getCategoryUrl() : "");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on arguments being present, which newInstance guarantees.
    searchType = getArguments().getInt("keySearchType", 0);
  }

  @OnClick(R.id.layoutSearchFrameLayoutClose)
  void onSearchCloseIconClicked() {
    getPresenter().showDefaultView();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The first search covers everything for the requested search type, before any text is typed.
    getPresenter().searchAll(searchType);

    layoutListener = createLayoutListener(view);
    view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  @Override
  public void onDestroyView() {
    // Must run before super.onDestroyView, while getView() still returns the root the listener was
    // added to.
    getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    super.onDestroyView();
  }

  private void bindUIModel(QuickSearchUIModel model) {
    // Tabs are set first, then the last tab flagged as selected becomes selectedTab; if none is
    // flagged, the previous selection is kept.
    tabLayout.setTabs(model.getTabs());
    for (NisnassTabUIModel tab : model.getTabs()) {
      if (tab.isSelected()) {
        selectedTab = tab;
      }
    }
  }

  @Override
  protected void bindViews(LayoutInflater inflater, View view) {
    super.bindViews(inflater, view);

    productDisplayView.setLabelTextStyle(R.style.TextMedium_Bold_WarmGrey);
    productDisplayView.setCTAOnClickListener(ctaClickListener);
    productDisplayView.setListEnabled(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    categoryRecyclerView.setLayoutManager(linearLayoutManager);
    categoryContentLayout.setVisibility(View.GONE);
    editTextSearch.addTextChangedListener(textWatcher);
    tabLayout.setCallback(this);
  }

  private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(View rootView) {
    return () -> {
      // Keyboard height is estimated as the root height minus the visible frame height. A 2000 px
      // root with a visible frame of 0–1200 gives 800 > 500, so the keyboard counts as open; a
      // frame of 0–1900 gives 100, so it counts as closed.
      Rect r = new Rect();
      rootView.getWindowVisibleDisplayFrame(r);
      int screenHeight = rootView.getRootView().getHeight();
      int keypadHeight = screenHeight - (r.bottom - r.top);

      if (keypadHeight > 500) {
        keyboardVisible = true;
      } else {
        // The search event is logged only on the open-to-closed change, not on every layout pass
        // while the keyboard stays closed.
        if (keyboardVisible) {
          searchSource = "text";
          SearchEventsKt.logSearchEvent(getFirebaseEventsManager(), query, searchSource);
        }
        keyboardVisible = false;
      }
    };
  }

  private void setupCategoryAdapter(List<QuickSearchCategoryUiModel> categories) {
    if (categoryAdapter == null) {
      categoryAdapter = new QuickSearchCategoryAdapter(getContext());
      categoryAdapter.setListener(this);
    }
    // Items are replaced and the adapter is set on the recycler view on every call, even when the
    // adapter is reused.
    categoryAdapter.setItems(categories);
    categoryRecyclerView.setAdapter(categoryAdapter);
  }

  @Override
  public void showResults(QuickSearchUIModel uiModel) {
    // The tabs and the selected tab are bound before the sections, so later searches use the new
    // tab. Each section is shown and filled only when its list is non-empty, and the error message
    // appears only when both lists are empty.
    bindUIModel(uiModel);
    List<QuickSearchProductViewModel> products = uiModel.getProducts();
    List<QuickSearchCategoryUiModel> categories = uiModel.getCategories();
    boolean hasProducts = toggleSection(products, productDisplayView, () -> {
      bindProducts(products, uiModel.getDisplayModel());
    });
    boolean hasItems = toggleSection(categories, categoryContentLayout, () -> {
      setupCategoryAdapter(categories);
    });

    updateErrorVisibility(hasItems || hasProducts);
  }

  private void updateErrorVisibility(boolean showResult) {
    if (!showResult) {
      textViewContentError.setVisibility(View.VISIBLE);
      // Text is read from the box rather than from query, so surrounding spaces are kept. A quote
      // is appended, and the first occurrence of that text in the formatted message is made bold.
      String message = editTextSearch.getText().toString();
      message = message + "\"";
      String product =
          this.getString(R.string.fragment_quick_search_error, message);
      final StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
      SpannableHelper helper = SpannableHelper.INSTANCE;
      textViewContentError.setText(helper.applyStyleToFirstMatch(product, message, boldStyle));
      searchSource = "text";
      // Logged every time a result arrives with neither products nor categories.
      SearchEventsKt.logSearchEvent(getFirebaseEventsManager(),
          "search_no_results", query, searchSource);
    } else {
      textViewContentError.setVisibility(View.GONE);
    }
  }

  @Override
  protected String getScreenName() {
    return "Search";
  }

  private void performSearch(String query, boolean isCategorySearch) {
    // Any earlier no-results message is hidden as soon as a new search starts.
    textViewContentError.setVisibility(View.GONE);
    // Without a selected tab, the search goes out with an empty category URL.
    String categoryUrl = "";
    if (selectedTab != null) {
      categoryUrl = selectedTab.getCategoryUrl();
    }

    getPresenter().search(query, categoryUrl, isCategorySearch);
  }

  /**
   * @return true if visible and false if gone.
   */
  private boolean toggleSection(List<?> list, ViewGroup viewToToggle, Runnable action) {
    boolean hasItems = false;
    // The action runs only after the view is made visible and only for a non-empty list; otherwise
    // the view is hidden and false is returned.
    if (!CollectionUtils.isEmpty(list)) {
      viewToToggle.setVisibility(View.VISIBLE);
      action.run();
      hasItems = true;
    } else {
      viewToToggle.setVisibility(View.GONE);
    }

    return hasItems;
  }

  private void bindProducts(List<QuickSearchProductViewModel> products,
      ProductDisplayViewModel displayModel) {
    // The CTA text and label are written into the presenter's model before binding; tapping the
    // CTA reaches ctaClickListener.
    displayModel.setCtaText(getString(R.string.see_all));
    displayModel.setLabel(getString(R.string.results_by_products));
    // The PLP flag is asked from the presenter on each bind.
    productDisplayView.bindViewModel(displayModel, productClickListener, getFirebaseEventsManager(),
        wishlistHelper, getPresenter().isPlpEnabled());
  }

  @Override
  public void onCategoryClick(QuickSearchCategoryUiModel model) {
    // Tapping a category only hides the keyboard and passes its URL to the presenter's
    // trackAction.
    KeyboardUtils.hideKeyboard(getView());
    getPresenter().trackAction(model.getUrl());
  }

  @Override
  public void onTabModelSelected(NisnassTabUIModel tabModel) {
    // The selection is stored before fetching, so later searches and CTA navigation use this tab's
    // category URL.
    selectedTab = tabModel;
    getPresenter().fetchSuggestions(tabModel.getCategoryUrl());
  }
}
