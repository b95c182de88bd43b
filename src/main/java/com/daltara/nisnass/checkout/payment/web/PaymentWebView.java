package com.daltara.nisnass.checkout.payment.web;

import com.daltara.nisnass.core.base.BaseView;

/**
 * Page content is passed as a string with its MIME type and encoding rather than fetched by URL.
 */
public interface PaymentWebView extends BaseView {

    /**
     * Loads the given content into the web view.
     */
    void loadData(String html, final String mimeType, final String encoding);
}
