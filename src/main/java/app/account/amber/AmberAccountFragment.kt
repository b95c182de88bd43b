/*
 * Shows a read-only summary of an Amber account that is passed in as a parcelable model.
 * newInstance stores the model in the arguments under "MODEL", and onCreate reads it back from
 * that same key. onViewCreated then logs a page view and copies the model's balance, name, email,
 * tier and card number into the bound text views, along with a fixed card drawable. Nothing here
 * loads data or takes updates from the presenter, so everything shown comes from the arguments
 * given at creation.
 */
package app.account.amber

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import app.dy.PageKind

class AmberAccountFragment : BaseMvpFragment<AmberAccountView, AmberAccountPresenter>(),
    AmberAccountView {
    /**
     * Null until onCreate finds a "MODEL" argument; while it stays null, onViewCreated leaves
     * every bound view as the layout defines it.
     */
    private var amberModel: AmberUIModel? = null

    private val imageCardView: NisnassImageView by bind(R.id.fragmentAmberImageViewCard)

    private val pointsBalanceView: NisnassTextView by bind(R.id.fragmentAmberTextViewPointsBalance)

    private val fullNameView: NisnassTextView by bind(R.id.fragmentAmberTextViewFullName)

    private val emailView: NisnassTextView by bind(R.id.fragmentAmberTextViewEmail)

    private val tierView: NisnassTextView by bind(R.id.fragmentAmberTextViewTier)

    private val cardNumberView: NisnassTextView by bind(R.id.fragmentAmberTextViewCardNumber)

    companion object {
        fun newInstance(amber: AmberUIModel): AmberAccountFragment {
            return AmberAccountFragment().apply {
                // The value is read back with getParcelable under this exact key, so the key and
                // the Parcelable type must stay in step with onCreate.
                arguments = bundleOf("MODEL" to amber)
            }
        }
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_amber)
            .enableToolbar()
            .setTitleRes(R.string.fragment_amber_title)
            .setNavigationType(1) // back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            if (containsKey("MODEL")) {
                amberModel = getParcelable("MODEL")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName().orEmpty(), PageKind.Other)

        // Skipped entirely when no model was passed, so a fragment created without newInstance
        // shows only the layout's defaults and still logs its page view.
        amberModel?.apply {
            imageCardView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_amber_card))
            pointsBalanceView.text = this.currentPointsBalance
            fullNameView.text = this.fullName
            emailView.text = this.email
            tierView.text = this.amberTier
            cardNumberView.text = this.amberCardNumber
        }
    }

    override fun getScreenName() = "My Account Amber"
}
