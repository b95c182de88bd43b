/*
 * Hosts the quick-search screen. createFragment builds a QuickSearchFragment from the page id that
 * createIntent put into the launching intent. The QuickSearchView callbacks then start a product
 * page transition from the clicked view, or add a wishlist or category fragment on top.
 */
package com.daltara.nisnass.quicksearch;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.pdp.PdpActivity;
import com.daltara.nisnass.plp.ui.PdpClickInfo;
import com.daltara.nisnass.quicksearch.ui.QuickSearchFragment;
import com.daltara.nisnass.shop.CategoriesFragment;
import com.daltara.nisnass.wishlist.ui.WishlistFragment;

public class QuickSearchActivity extends BaseActivity<QuickSearchView, QuickSearchPresenter> implements QuickSearchView {

    /**
     * This one extra key is shared by createIntent and createFragment, so both sides read and
     * write the same value.
     */
    private static String SEARCH_TYPE = "searchType";
    @Override
    protected Fragment createFragment() {
        // Falls back to 0 when the intent has no such extra, for example if the activity was
        // started without createIntent.
        return QuickSearchFragment.newInstance(getIntent().getIntExtra(SEARCH_TYPE, 0));
    }

    public static Intent createIntent(Context context, int pageId) {
        return new Intent(context, QuickSearchActivity.class)
                .putExtra(SEARCH_TYPE, pageId);
    }

    @Override
    public void openPdp(PdpClickInfo pdpModel) {
        // Both openPdp overloads build the product intent from a UI model and animate from the
        // view that was tapped. They differ only in which click event type they unpack.
        startProductTransition(PdpActivity.createModelIntent(this, pdpModel.getPdpUiModel()), pdpModel.getClickedView());
    }

    @Override
    public void openPdp(ClickedProductInfo clickedProduct) {
        startProductTransition(PdpActivity.createModelIntent(this, clickedProduct.getPdpUIModel()), clickedProduct.getClickedView());
    }

    @Override
    public void getEventBus() {
        // QuickSearchPresenter calls this when it receives an AboutEvent.
        addFragment(WishlistFragment.newInstance(), true);
    }

    @Override
    public void showCategories(String category) {
        addFragment(CategoriesFragment.newInstanceForCategory(category), true);
    }

}
