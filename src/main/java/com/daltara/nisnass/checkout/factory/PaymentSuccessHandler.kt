/*
 * Handles a successful payment by hiding the loading indicator, then either navigating to the
 * checkout step the result names or posting a success event.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.payment.web.PaymentSuccessResult
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel

class PaymentSuccessHandler(
    private val presenter: GuestCheckoutPresenter,
    private val guestCheckoutUIModel: GuestCheckoutUIModel?
) : (PaymentSuccessUIModel) -> Unit {

    override fun invoke(paymentSuccess: PaymentSuccessUIModel) {
        presenter.runOnView(BasePresenter.ViewAction<CheckoutView> { view ->
            view.hideLoading()

            // Only when navigateToStep returns false is the result posted, together with the guest
            // details, which may be null.
            if (!presenter.navigateToStep(paymentSuccess.navigateToPage, paymentSuccess.cartUiModelForNavigation)) {
                presenter.postEvent(PaymentSuccessResult(paymentSuccess, guestCheckoutUIModel))
            }
        })
    }
}
