/*
 * Runs the guest order-tracking screen, where a visitor types an email and an order number or
 * chooses to sign in instead. onViewCreated logs a page view and wires both buttons: show-order
 * runs validation of the two input layouts with submitTrackOrder as its callback, which hands the
 * current text to the presenter, and sign-in goes through the presenter and logs an analytics
 * event. onStart sends users who are already logged in home through the presenter, so only guests
 * are meant to stay on this form.
 */
package app.trackorder.guest

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.ViewIds
import app.analytics2.signInFromTrackOrderGuest
import app.dy.PageKind
import app.user.UserManager
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.validation.DefaultValidationRule
import com.daltara.android.common.ui.validation.ValidationRule as MailValidationRule
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.util.ValidationUtil
import com.daltara.nisnass.core.validation.validateTextInputLayouts
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextInputLayout
import javax.inject.Inject

class TrackOrderFragment : BaseMvpFragment<TrackOrderView, TrackOrderPresenter>(), TrackOrderView {

    @Inject lateinit var userManager: UserManager

    private val inputLayoutMail: NisnassTextInputLayout by bindView(R.id.fragmentTrackOrderInputLayoutMail)
    private val inputLayoutOrderNumber: NisnassTextInputLayout by bindView(R.id.fragmentTrackOrderInputLayoutOrderNumber)
    private val buttonShowOrder: Button by bindView(R.id.fragmentTrackOrderButtonOrderStatus)
    private val editTextMail: EditText by bindView(R.id.fragmentTrackOrderEditTextMail)
    private val editTextOrderNumber: EditText by bindView(R.id.fragmentTrackOrderEditTextOrderNumber)

    /**
     * Reads the field anew on each access, so submitTrackOrder sends whatever is typed at the
     * moment it runs, not a cached value.
     */
    private val mailText: String
        get() = editTextMail.text.toString()

    private val orderNumberText: String
        get() = editTextOrderNumber.text.toString()

    /**
     * Sets up the screen with the track-order layout, a toolbar and the track-your-order title.
     */
    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_track_order)
        builder.enableToolbar()
        return builder.setTitleRes(R.string.fragment_my_account_track_your_order)
            // back navigation icon
            .setNavigationType(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getScreenName returns a non-null constant here, so the empty-string fallback is never
        // used on this screen.
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        setupClickListeners()
    }

    override fun getScreenName(): String? = "My Account Order Tracking Guest"

    /**
     * Pairs each input layout with its rule: the order number gets the default rule, and the mail
     * gets one built from the mail error message and a container message formatted with the mail
     * field's hint.
     */
    private fun validateInputs() {
        val rulesArray = listOf(
            inputLayoutOrderNumber to DefaultValidationRule(),
            inputLayoutMail to MailValidationRule(
                // 0 selects the mail validator
                getString(ValidationUtil.getErrorMessageRes(ValidationUtil.Validator.MAIL)),
                getString(R.string.fragment_address_input_validation_container, inputLayoutMail.hint)
            )
        )
        validateTextInputLayouts(rulesArray, { submitTrackOrder() })
    }

    /**
     * Navigation to sign-in is requested before the analytics event is logged.
     */
    private fun goToSignIn() {
        presenter.navigateToSignIn()
        firebaseEventsManager.signInFromTrackOrderGuest()
    }

    private fun submitTrackOrder() {
        presenter.trackOrder(
            mail = mailText,
            orderNumber = orderNumberText
        )
    }

    private fun setupClickListeners() {
        buttonShowOrder.setOnClickListener { validateInputs() }
        // Found by a ViewIds id rather than bindView; view is non-null at this point because this
        // runs from onViewCreated after the super call.
        view!!.findViewById<NisnassButton>(ViewIds.fragmentTrackOrderButtonSignIn).setOnClickListener { goToSignIn() }
    }

    companion object {
        fun newInstance() = TrackOrderFragment()
    }

    /**
     * Runs on every start, so a user who signed in from this screen and comes back to it is sent
     * home instead of seeing the guest form.
     */
    override fun onStart() {
        super.onStart()
        if (userManager.isLoggedIn) {
            presenter.navigateToHome()
        }
    }
}
