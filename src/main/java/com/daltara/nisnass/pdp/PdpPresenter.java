/*
 * Presenter for the product detail host that is driven by EventBus: each Subscribe method reacts
 * to one event type posted elsewhere. It either asks the PdpView to show something or builds a
 * route from getNavigator and calls navigate on it. selectItem goes the other way and posts the
 * index that the image viewer returned.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.brands.BrandSelection;
import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.fullscreenimageviewer.FullscreenImageViewerState;
import com.daltara.nisnass.home.PlpFilterState;
import com.daltara.nisnass.pdp.tag.PdpEmptyMarker;
import com.daltara.nisnass.pdp.tag.PdpItemTag;
import com.daltara.nisnass.pdp.tag.PdpTextHolder;
import com.daltara.nisnass.pdp.ui.PdpIndexHolder;
import com.daltara.nisnass.shop.ShopEvent;
import com.daltara.nisnass.sizeguide.SizeGuideUrl;
import com.daltara.nisnass.videoplayer.VideoSource;
import app.account.model.OpenPageEvent;
import app.sendemail.ui.SendEmailState;

import org.greenrobot.eventbus.Subscribe;

public class PdpPresenter extends BasePresenter<PdpView> {

    /**
     * Wraps the index in PdpIndexHolder so that subscribers on the bus can react; PdpActivity
     * calls this after the image viewer returns.
     */
    public void selectItem(int position) {
        postEvent(new PdpIndexHolder(position));
    }

    @Subscribe
    public void navigateToFullScreenImageViewer(FullscreenImageViewerState state){
        getView().showFullScreenImages(state.getItems(), state.getPosition());
    }

    @Subscribe
    public void navigateToPdp(PdpItemTag pdpItemTag){
        getView().showPdp(pdpItemTag);
    }

    @Subscribe
    public void navigateToSizeGuide(SizeGuideUrl sizeGuideUrl) {
        getNavigator().openSizeGuide(sizeGuideUrl.getUrl()).navigate();
    }

    @Subscribe
    public void navigateToVideoView(VideoSource videoSource) {
        getNavigator().openVideo(videoSource.getUrl()).navigate();
    }

    @Subscribe
    public void onNavigateToBrandsEvent(BrandSelection brand) {
    }

    @Subscribe
    public void onNavigateToPlpEvent(PlpFilterState event) {
        // With a ready UI model the list page opens at once; otherwise only a loading state is
        // shown, and only while a view is attached.
        if (event.getPlpUiModel() != null)
            getNavigator().openPlpModel(event.getPlpUiModel()).navigate();
        else if (isViewAttached())
            getView().showLoading();
    }

    @Subscribe
    public void onNavigateToShopEvent(ShopEvent event) {
        getNavigator().openCategories(event.getCategory()).navigate();
    }

    @Subscribe
    public void openCartEvent(PdpEmptyMarker pdpEmptyMarker) {
        // The attachment check skips the call when the event arrives while no view is attached.
        if (isViewAttached()) getView().openCart();
    }

    @Subscribe
    public void onSendEmailResponseEvent(SendEmailState state) {
        // Only a state flagged as sending counts as a price-match success; any other state is
        // ignored.
        if (state.getSending()) {
            getView().onPriceMatchSuccess();
        }
    }

    @Subscribe
    public void openContactUs(PdpTextHolder pdpItemTag) {
        if (isViewAttached()) getView().showContactUs(pdpItemTag);
    }

    @Subscribe
    public void openRemoteContentPage(OpenPageEvent event) {
        if (isViewAttached()) getView().openRemoteContent(event.getTitle(), event.getUrl());
    }
}
