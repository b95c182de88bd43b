/*
 * Shows the contact-us screen. When the view is created, it asks the presenter to load contact
 * details. When the presenter hands back a model, the fragment fills the description and email,
 * keeps the model and reveals the root layout. Tapping the call button passes the stored phone
 * number back to the presenter to dial.
 */
package app.account.factory

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.account.help.callus.model.ui.ContactUsUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView

class CallUsFragment : BaseMvpFragment<CallUsView, CallUsPresenter>(), CallUsView {

    private val linearLayoutRoot: LinearLayout by bindView(R.id.fragmentCallUsLinearLayoutRoot)
    private val textViewDescription: NisnassTextView by bindView(R.id.fragmentCallUsTextViewDescription)
    private val textViewEmail: NisnassTextView by bindView(R.id.fragmentCallUsTextViewEmail)
    private val buttonCallUs: NisnassButton by bindView(R.id.fragmentCallUsButtonStart)

    /**
     * Stays null until showContactDetails runs. While it is null, the call button does nothing.
     */
    private var contactUsModel: ContactUsUIModel? = null

    // navigation icon 1 is the back arrow
    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_call_us)
        .enableToolbar()
        .setTitleRes(R.string.fragment_call_us_title).setNavigationType(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before loading starts, so taps can arrive before any model
        // exists. callContactNumber handles that case by checking for null.
        buttonCallUs.setOnClickListener { callContactNumber() }
        presenter.loadContactDetails()
    }

    override fun showContactDetails(model: ContactUsUIModel) {
        contactUsModel = model
        textViewDescription.text = model.textToShow
        textViewEmail.text = model.email
        // The root is shown only after the fields hold the loaded text.
        linearLayoutRoot.visibility = View.VISIBLE
    }

    private fun callContactNumber() {
        contactUsModel?.let {
            presenter.dialPhoneNumber(it.phoneNumber)
        }
    }

    companion object CallUsFactory {
        fun createInstance(): CallUsFragment {
            return CallUsFragment().apply {
                // Gives the fragment an empty, non-null arguments bundle.
                arguments = bundleOf()
            }
        }
    }
}
