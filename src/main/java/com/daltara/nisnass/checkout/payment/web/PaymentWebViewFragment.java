/*
 * Shows a payment page in a WebView and turns JavaScript callbacks from that page into presenter
 * calls. The fragment arguments carry the payment information and guest checkout models. onCreate
 * reads them back, and onViewCreated asks the presenter to load the payment HTML. loadData places
 * content in the WebView. bindViews enables JavaScript, registers the callback bridge under the
 * name CallJavaAdapter and attaches a progress listener.
 */
package com.daltara.nisnass.checkout.payment.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.checkout.GuestCheckoutUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.network.ProgressWebChromeClient;

public class PaymentWebViewFragment extends BaseMvpFragment<PaymentWebView, PaymentWebPresenter>
        implements PaymentWebView, ProgressWebChromeClient.ProgressListener {

    @BindView(R.id.fragmentPaymentWebView)
    WebView webView;
    private PaymentInformationUIModel paymentInformation;
    private GuestCheckoutUIModel guestCheckout;

    private Object createJavascriptInterface() {
        return new Object() {
            @JavascriptInterface
            public void cybersourceWebPaymentSuccessful(String paymentInfo) {
                paymentSuccess(paymentInfo);
            }

            @JavascriptInterface
            public void cybersourceWebPaymentFailed(String reasonCode) {
                paymentError(reasonCode);
            }

            // Hands the raw error string to the presenter for parsing. Like every bridge method,
            // it is invoked on a WebView background thread, not the UI thread.
            @JavascriptInterface
            public void paymentError(String error) {
                getPresenter().parsePaymentResponse(error);
            }

            @JavascriptInterface
            public void paymentSuccess(String response) {
                // Passes along guestCheckout as read in onCreate; it is null if that argument was
                // absent.
                getPresenter().onPaymentSuccess(response, guestCheckout);
            }
        };
    }

    /**
     * Stores both models as Parcelables under the keys that onCreate reads back; either may be
     * null.
     */
    public static PaymentWebViewFragment newInstance(PaymentInformationUIModel paymentInformation, GuestCheckoutUIModel guestCheckout) {
        Bundle args = new Bundle();
        args.putParcelable("keyPaymentInformation", paymentInformation);
        args.putParcelable("keyGuestCheckout", guestCheckout);
        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Navigation createNavigation() {
        NavigationBuilder builder = NavigationBuilder.create(R.layout.fragment_payment_web_view);
        builder.enableToolbar();
        return ((NavigationBuilder) builder.setTitleRes(R.string.fragment_payment_payment_method)).setNavigationType(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked separately, so a missing key leaves only that field null instead of
        // failing.
        if (getArguments() != null) {
            if (getArguments().containsKey("keyPaymentInformation")) {
                paymentInformation = getArguments().getParcelable("keyPaymentInformation");
            }

            if (getArguments().containsKey("keyGuestCheckout")) {
                guestCheckout = getArguments().getParcelable("keyGuestCheckout");
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and passes paymentInformation as read in onCreate, which
        // may be null.
        getPresenter().loadPaymentHtml(paymentInformation);
    }

    @Override
    protected void bindViews(LayoutInflater inflater, View view) {
        super.bindViews(inflater, view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Expose the payment callbacks to the page's JavaScript
        webView.addJavascriptInterface(createJavascriptInterface(), "CallJavaAdapter");
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // Returning false lets this WebView load every navigated URL itself, instead of handing
        // the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void onProgress(WebView view, int progress) {
        // Skips progress callbacks that arrive after the fragment is detached, when getString
        // would throw.
        if (getActivity() != null && isAdded()) {
            // Any value below 100, for example 40, shows the loading toast again; 100 hides the
            // loading indicator.
            if (progress < 100) {
                showToast(getString(R.string.fragment_payment_web_loading_message));
            } else {
                hideLoading();
            }
        }
    }

}
