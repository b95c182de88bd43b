/*
 * Defines the callbacks a checkout screen implements on top of BaseView. Through them the screen
 * receives cart data, payment information and results, address input fields, order, error and
 * loading-state updates, and events that open the COD verification or Amber OTP pages. Guest
 * details travel with the checkout, payment info and payment success calls as a
 * GuestCheckoutUIModel.
 */
package com.daltara.nisnass.checkout;

import app.account.model.OpenAmberOtpPageEvent;
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel;
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel;
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel;
import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel;
import com.daltara.nisnass.checkout.cod.verification.event.OpenCODVerificationPageEvent;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel;
import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.core.network.ErrorResponse;

import java.util.ArrayList;

public interface CheckoutView extends BaseView {

    /**
     * Delivers everything the checkout screen needs in one call: the cart, the selected payment
     * method as a string, guest details, address input field models and an address model.
     */
    void showCheckout(CartUiModel cartUiModel, String paymentMethodSelected, GuestCheckoutUIModel guestModel, ArrayList<AddressInputFieldUIModel> inputFields, AddressUIModel model);

    void showStep(OpenCODVerificationPageEvent event);

    void showPaymentInfo(PaymentInformationUIModel info, GuestCheckoutUIModel guestModel);

    void showPaymentSuccess(PaymentSuccessUIModel info, GuestCheckoutUIModel guestModel);

    void showLoading3();

    void hideLoading4();

    void showNetworkError(ErrorResponse err);

    void showFailure(OpenAmberOtpPageEvent event);

    /**
     * Takes a cart identifier alongside the message text, so the implementation knows which cart
     * the message belongs to.
     */
    void showMessage(String cartID, String message);

    void showCart(CartUiModel cart);

    void hideCart();

    void showCartSummary(CartUiModel cart);

    void showRetry();

    void showError(String errString);

    void showEmptyState();

    void showAmberOtp(AmberUIModel amberUIModel);

    /**
     * Receives a flag alongside the order model, so the same callback serves both values of
     * isAmberEnrollerForm.
     */
    void showOrder(OrderUIModel order, boolean isAmberEnrollerForm);
}
