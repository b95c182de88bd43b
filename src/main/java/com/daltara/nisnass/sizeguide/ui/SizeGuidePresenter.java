/*
 * Turns a size guide path into a full URL for the fragment and reports close clicks as an event.
 */
package com.daltara.nisnass.sizeguide.ui;

import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.sizeguide.SizeGuideCloseEvent;

public class SizeGuidePresenter extends BasePresenter<SizeGuideFragmentView> {
    private CdnUrlStorage urlProvider;

    public SizeGuidePresenter(CdnUrlStorage cdnUrlStorage) {
        this.urlProvider = cdnUrlStorage;
    }

    public void loadPage(String path) {
        // Base URL and path are joined with no separator added, so the path must already fit the
        // base URL's trailing slash.
        getView().loadUrl(this.urlProvider.getBaseUrl() + path);
    }

    public void onCloseClicked() {
        postEvent(new SizeGuideCloseEvent());
    }
}
