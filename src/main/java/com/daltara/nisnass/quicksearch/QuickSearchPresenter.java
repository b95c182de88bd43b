/*
 * Subscribes to greenrobot EventBus events and turns each into navigation. Item tags and filter
 * states are sent through the navigator. Shop events, AboutEvent and product click events are
 * forwarded to the attached QuickSearchView.
 */
package com.daltara.nisnass.quicksearch;

import android.text.TextUtils;

import app.account.model.AboutEvent;
import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.home.PlpFilterState;
import com.daltara.nisnass.pdp.tag.PdpItemTag;
import com.daltara.nisnass.plp.ui.PdpClickInfo;
import com.daltara.nisnass.shop.ShopEvent;

import org.greenrobot.eventbus.Subscribe;

public class QuickSearchPresenter extends BasePresenter<QuickSearchView> {

    public QuickSearchPresenter(LocaleHelper localeHelper) {
    }

    /**
     * The three navigateToPdp overloads handle different events because EventBus dispatches by the
     * parameter's event type, not by method name.
     */
    @Subscribe
    public void navigateToPdp(PdpItemTag event) {
        if (isViewAttached()) {
            getNavigator().openPdp(event.getName()).navigate();
        }
    }

    @Subscribe
    public void navigateToPlp(PlpFilterState filterState) {
        // Branches are tried in priority order: sort order, then filter tag, then PLP model. A
        // state with both a sort order and a filter tag opens the sorted list and ignores the tag.
        // A state with none of the three does nothing.
        if (!TextUtils.isEmpty(filterState.getSortOrder()))
            getNavigator().openPlp(filterState.getCategoryId(), filterState.getSearchQuery(),
                    filterState.getSortOrder()).navigate();
        else if (!TextUtils.isEmpty(filterState.getFilterTag()))
            getNavigator().openPlpWithFilters(filterState.getCategoryId(),
                    filterState.getFilterTag(), filterState.getSearchQuery()).navigate();
        else if (filterState.getPlpUiModel() != null) {
            getNavigator().openPlpModel(filterState.getPlpUiModel()).navigate();
        }
    }

    @Subscribe
    public void navigateToShopEvent(ShopEvent shopEvent) {
        if (isViewAttached()) {
            getView().showCategories(shopEvent.getCategory());
        }
    }

    @Subscribe
    public void onOpenWishlistPageEvent(AboutEvent aboutEvent) {
        getView().getEventBus();
    }

    @Subscribe
    public void navigateToPdp(PdpClickInfo pdpModel) {
        if (isViewAttached()) {
            getView().openPdp(pdpModel);
        }
    }

    @Subscribe
    public void navigateToPdp(ClickedProductInfo clickedProduct) {
        if (isViewAttached()) {
            getView().openPdp(clickedProduct);
        }
    }
}
