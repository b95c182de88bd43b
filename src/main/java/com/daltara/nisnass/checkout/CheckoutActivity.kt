/*
 * Runs checkout as a stack of fragments: most CheckoutView callbacks add the next screen
 * (delivery, payment, web payment, COD verification, OTP, confirmation or order details), while
 * the others store state, show loading or retry views, recreate the activity or pop the back
 * stack. The cart arrives as a Parcelable intent extra and is read in onCreate. showCart can
 * replace it, and it feeds createFragment, the view analytics and the cart tracking on payment
 * success. An order id saved by showError waits until onActivityResult sees request code 431 with
 * RESULT_OK, then opens that order's details. All three view events are logged through
 * trackCheckoutView with cart id, city and SLA.
 */
package com.daltara.nisnass.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.amber.AmberAccountFragment
import app.account.amber.signin.AmberSignInFragment
import app.account.model.OpenAmberOtpPageEvent
import app.analytics2.logDynamicSlaEvent
import app.orderdetails.OrderDetailsFragment
import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartFragment
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.codverification2.CODVerificationFragment
import com.daltara.nisnass.checkout.confirmation.ConfirmationFragment
import com.daltara.nisnass.checkout.delivery.DeliveryInformationFragment
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.checkout.factory.PaymentFragment
import com.daltara.nisnass.checkout.cod.verification.event.OpenCODVerificationPageEvent
import com.daltara.nisnass.checkout.payment.web.PaymentWebViewFragment
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.base.BaseNfcActivity
import com.daltara.nisnass.core.network.ErrorResponse
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment

class CheckoutActivity : BaseNfcActivity<CheckoutView, CheckoutPresenter>(), CheckoutView {

    companion object {

        /**
         * Creates an Intent for this activity.
         */
        @JvmStatic
        fun createIntent(context: Context, model: CartUiModel?): Intent {
            // The extra key must equal the one onCreate reads; a null model stores a null extra,
            // so cartModel starts out null.
            val intent = Intent(context, CheckoutActivity::class.java)
            intent.putExtra("cartUiModel", model)

            return intent
        }
    }

    /**
     * Cart used by createFragment and the confirmation analytics; it is set from the intent in
     * onCreate and overwritten by showCart.
     */
    private var cartModel: CartUiModel? = null

    /**
     * Stays empty until showError stores an id; onActivityResult opens order details with whatever
     * value is here, even the empty default.
     */
    private var orderId: String = ""

    override fun showLoading3() {
        showLoadingView()
    }

    override fun hideLoading4() {
        // recreate() runs onCreate again, which re-reads the cart from the same launching intent,
        // so a cart stored by showCart is replaced.
        recreate()
    }

    override fun showEmptyState() {
        // Re-adds the delivery fragment already registered under its tag; if none is found,
        // nothing happens.
        val fragment =
            supportFragmentManager.findFragmentByTag(DeliveryInformationFragment.getTag())

        if (fragment != null) {
            addFragment(fragment, false)
        }
    }

    override fun showCheckout(
        cartUiModel: CartUiModel,
        phoneNumber: String,
        model: GuestCheckoutUIModel?,
        list: ArrayList<AddressInputFieldUIModel>?,
        addressUIModel: AddressUIModel
    ) {
        // Tracked with the passed cart; the stored cartModel is left unchanged by this method.
        trackCheckoutView("checkoutPaymentView", cartUiModel)
        addFragment(
            PaymentFragment.newInstance(
                cartUiModel,
                phoneNumber,
                model,
                list,
                addressUIModel
            )
        )
    }

    override fun showCart(cartUiModel: CartUiModel) {
        this.cartModel = cartUiModel
        trackCheckoutView("checkoutDeliveryView", cartUiModel)
    }


    override fun hideCart() {
        addFragment(AmberSignInFragment.newInstance(false))
    }

    override fun showCartSummary(cartUIModel: CartUiModel) {
        addFragment(CartFragment.createWithCartModel(cartUIModel), false)
    }

    override fun showRetry() {
        showRetryView()
    }


    override fun showError(orderId: String) {
        this.orderId = orderId
    }

    override fun createFragment(): Fragment {
        // Logs the delivery view with the stored cart, which may be null, in which case
        // trackCheckoutView sends empty strings.
        trackCheckoutView("checkoutDeliveryView", cartModel)
        return DeliveryInformationFragment.newInstance(cartModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the result code and request code 431 must match; any other result is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 431) {
            addFragment(OrderDetailsFragment.newInstanceForOrderId(orderId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so cartModel is already set for anything the base class does
        // during its own onCreate.
        cartModel = intent.getParcelableExtra("cartUiModel")
        super.onCreate(savedInstanceState)
    }

    override fun showPaymentInfo(
        paymentInformationUIModel: PaymentInformationUIModel,
        guestCheckoutUIModel: GuestCheckoutUIModel?
    ) {
        addFragment(PaymentWebViewFragment.newInstance(paymentInformationUIModel, guestCheckoutUIModel))
    }

    // track analytics when payment was done successfully
    override fun showPaymentSuccess(
        paymentSuccessUIModel: PaymentSuccessUIModel,
        guestCheckoutUIModel: GuestCheckoutUIModel?
    ) {
        trackCheckoutView("orderConfirmationView", cartModel)
        // trackCart runs only when a cart is known, using the currency currently selected for this
        // context.
        cartModel?.let {
            presenter.trackCart(it, CurrencyStore.getSelectedCurrency(this))
        }
        addFragment(ConfirmationFragment.newInstance(paymentSuccessUIModel, guestCheckoutUIModel))
    }

    /**
     * Shows a snack bar error for network errors and pops the back stack.
     */
    override fun showNetworkError(errorResponse: ErrorResponse) {
        showSnackbar(errorResponse.errorMessage)
        supportFragmentManager.popBackStack()
    }

    override fun showMessage(title: String, url: String) {
        addFragment(RemoteContentFragment.newInstance(title, url))
    }

    override fun showOrder(orderUIModel: OrderUIModel, hideActions: Boolean) {
        // The fragment's flag is the inverse of hideActions: passing true here gives the fragment
        // false.
        addFragment(OrderDetailsFragment.newInstance(orderUIModel, !hideActions))
    }

    override fun showFailure(openAmberEvent: OpenAmberOtpPageEvent) {
        addFragment(
            AmberOtpFragment.newInstance(
                openAmberEvent.country,
                openAmberEvent.phoneNumber,
                false
            ), false
        )
    }

    override fun showAmberOtp(amber: AmberUIModel) {
        // pop everything above the payment fragment
        supportFragmentManager.popBackStack(PaymentFragment::class.java.name, 0)
        // The named pop matches only an entry recorded under the payment fragment's class name and
        // removes nothing if none exists; the account fragment is then added on top of whatever
        // remains.
        addFragment(AmberAccountFragment.newInstance(amber))
    }

    /**
     * Example: a dropdown label of "" with a region value of "North" gives location "North", and
     * both null gives "". A null model sends an empty sku, location and sla.
     */
    private fun trackCheckoutView(eventName: String, model: CartUiModel?) {
        // falls back to the region value when there is no dropdown label
        val city = model?.deliveryType?.dropdownLabel?.takeIf { it.isNotEmpty() }
            ?: model?.deliveryType?.regionsValueForNoCityPicker ?: ""

        // The cart id is sent in the sku field.
        firebaseEventsManager.logDynamicSlaEvent(
            type = eventName,
            sku = model?.cartId ?: "",
            location = city,
            sla = model?.slaForAnalytics ?: ""
        )
    }

    /**
     * Shows the CodVerificationFragment
     */
    override fun showStep(event: OpenCODVerificationPageEvent) {
        // Each event field is passed by name; the expiry time and the seconds count are forwarded
        // unchanged.
        addFragment(
            CODVerificationFragment.newInstance(
                phoneNumber = event.phoneNumber,
                addressInputFields = event.addressInputFieldUIModels,
                expiryTime = event.codVerificationExpiry,
                seconds = event.secondsForExpiry,
                guestCheckout = event.guestCheckoutUIModel
            )
        )
    }

}
