/*
 * Displays a customer profile (name, phone, email, birth date and a list of addresses) and passes
 * edit and add-address taps to a presenter. A host reached through ProfileFragmentCallbacks holds
 * a profile and an integer navigation result shared between screens. When the view is created, the
 * fragment either redraws the profile kept in the host and the view state, or asks the presenter
 * to load it, with a shimmer list shown until showProfile swaps it for the scroll view. The view
 * state mirrors the current profile, and both onViewCreated and showProfile reset the navigation
 * result to 99 after reading it.
 */
package com.daltara.nisnass.account.myprofile

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import app.ViewIds
import com.daltara.nisnass.core.util.CollectionUtils as ListUtils
import com.daltara.android.common.utils.StringUtils

class ProfileFragment : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileView {

    private val animatedRecyclerView by bindView<ShimmerRecyclerView>(R.id.fragmentMyProfileAnimatedRecyclerView)
    private val scrollViewRoot by bindView<ScrollView>(R.id.fragmentMyProfileScrollViewRoot)

    private val textViewFullName by bindView<NisnassTextView>(R.id.fragmentMyProfileTextViewFullName)
    private val textViewMobileNumber by bindView<NisnassTextView>(R.id.fragmentMyProfileTextViewMobileNumber)
    private val textViewEmail by bindView<NisnassTextView>(R.id.fragmentMyProfileTextViewEmail)
    private val textViewDateOfBirth by bindView<NisnassTextView>(R.id.fragmentMyProfileTextViewDateOfBirth)

    private val linearLayoutEmptyAddressArea by bindView<ConstraintLayout>(R.id.fragmentMyProfileLinearLayoutEmptyAddressArea)
    private val linearLayoutAddressContainer by bindView<LinearLayout>(R.id.fragmentMyProfileLinearLayoutAddressContainer)
    private val layoutShippingAddressArea by bindView<ConstraintLayout>(R.id.fragmentMyProfileConstraintLayoutShippingAddressArea)

    /**
     * Casts the base class's current view state to ProfileViewState, or gives null when none is
     * set.
     */
    private val profileState: ProfileViewState?
        get() = getCurrentViewState() as ProfileViewState?

    private val addressInputFields: ArrayList<AddressInputFieldUIModel>?
        get() = customerProfile?.addressInputFields

    /**
     * Set in onInjectionComplete. Every use is null-safe, so without a host the fragment takes the
     * load branch in onViewCreated and the host calls do nothing.
     */
    private var callbacks: ProfileFragmentCallbacks? = null
    /**
     * Holds the last profile passed to showProfile. Saving, adding an address and editing an
     * address all do nothing while it or its input fields are null.
     */
    private var customerProfile: CustomerProfileUIModel? = null

    companion object {
        fun create() = ProfileFragment()
    }

    override fun onInjectionComplete() {
        super.onInjectionComplete()
        callbacks = findListener<ProfileFragmentCallbacks>(ProfileFragmentCallbacks::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_my_profile)
        builder.enableToolbar()
        return builder
                .setTitleRes(R.string.fragment_my_profile_title)
                .setNavigationType(1) // back arrow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        animatedRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Redrawing from stored data needs a host profile, a result other than 2, and a view state
        // that already holds a profile. For example, result 0 with both present shows the
        // added-address warning and redraws without calling the presenter.
        val profile = callbacks?.getProfile()
        val navigationResult = callbacks?.getNavigationResult()
        val profileViewState = profileState

        // result 2: an address was removed, the profile has to be reloaded
        if (profile != null && navigationResult != 2 &&
                profileViewState != null && profileViewState.customerProfile != null) {
            // result 0: an address was added
            if (navigationResult == 0) {
                showWarning(getString(R.string.fragment_my_profile_address_added))
            }
            profileState?.customerProfile = customerProfile
            showProfile(profile)
        } else {
            if (navigationResult != 2) {
                // Starts the shimmer, then asks the presenter for the profile.
                logScreenViewOnResume()
            } else {
                // Unlike the call in logScreenViewOnResume, this loads with true and starts no
                // shimmer.
                presenter.loadProfile(true)
            }
        }

        // result 99: nothing pending
        callbacks?.setNavigationResult(99)
    }

    override fun createViewState(): ViewState<ProfileView> {
        return ProfileViewState();
    }

    /**
     * Stores the profile in the field and the view state first, so later taps and state restores
     * use this profile.
     */
    override fun showProfile(profile: CustomerProfileUIModel?) {
        customerProfile = profile
        profileState?.customerProfile = customerProfile
        // Null fields become empty strings, which clears text left from an earlier profile.
        textViewFullName.text = profile?.firstName ?: ""
        textViewMobileNumber.text = profile?.phone ?: ""
        textViewEmail.text = profile?.email ?: ""
        textViewDateOfBirth.text = profile?.birthDate ?: ""

        // Only one of the two address areas is visible at a time.
        if (ListUtils.isListEmpty(profile?.addresses)) {
            hide(layoutShippingAddressArea)
            show(linearLayoutEmptyAddressArea)
        } else {
            hide(linearLayoutEmptyAddressArea)
            show(layoutShippingAddressArea)
            profile?.addresses?.let(this::renderAddresses)
        }

        // Runs on every call, including the redraw path where no shimmer was started, so the
        // scroll view always ends up visible.
        animatedRecyclerView.hideShimmerAdapter()
        hide(animatedRecyclerView)
        show(scrollViewRoot)

        val navigationResult = callbacks?.getNavigationResult()
        if (navigationResult == 2) {
            showWarning(getString(R.string.fragment_my_profile_address_removed))

        }

        callbacks?.setNavigationResult(99)
    }

    /**
     * Clears the container before adding rows, so repeated showProfile calls don't duplicate
     * addresses.
     */
    private fun renderAddresses(addresses: ArrayList<AddressUIModel>) {
        linearLayoutAddressContainer.removeAllViews()
        addresses.forEach {
            // With a null parent, layout parameters set on the item's root element are not
            // applied.
            val item = layoutInflater.inflate(R.layout.item_profile_address, null)
            val textViewStreet = item.findViewById<NisnassTextView>(R.id.itemProfileAddressTextViewStreet)
            val textViewRegion = item.findViewById<NisnassTextView>(R.id.itemProfileAddressTextViewRegion)
            var region = it.region
            // A non-blank country is appended after a space. For example, region "Dubai" with
            // country "UAE" shows "Dubai UAE". A blank country leaves the region unchanged.
            if (StringUtils.isNotBlank(it.countryName)) {
                region += " ${it.countryName}"
            }
            textViewStreet.text = it.street
            textViewRegion.text = region
            // Each row's listener captures its own address. The tap is ignored while the profile
            // has no input fields.
            item.setOnClickListener { _ ->
                presenter.openEditAddress(it, addressInputFields ?: return@setOnClickListener)
            }
            linearLayoutAddressContainer.addView(item)
        }
    }

    private fun logScreenViewOnResume() {
        animatedRecyclerView.showShimmerAdapter()
        presenter.loadProfile()
    }

    private fun submitAddressInputs() {
        presenter.openAddAddress(addressInputFields ?: return)
    }

    /**
     * Hands the same profile to the host and then to the presenter.
     */
    private fun saveProfile() {
        val profile = customerProfile ?: return
        callbacks?.saveProfile(profile)
        presenter.saveProfile(profile)
    }

    /**
     * Uses view!!, so this must run only after the view exists, as it does from onViewCreated.
     */
    private fun bindClickListeners() {
        view!!.findViewById<NisnassTextView>(ViewIds.fragmentMyProfileTextViewEdit)
                .setOnClickListener {
                    saveProfile()
                }
        view!!.findViewById<NisnassButton>(ViewIds.fragmentMyProfileButtonAddAddress)
                .setOnClickListener {
                    submitAddressInputs()
                }
    }

    /**
     * Implemented by the host that keeps the profile between screens and the integer result this
     * fragment reads and resets.
     */
    interface ProfileFragmentCallbacks {

        fun getProfile(): CustomerProfileUIModel?

        fun getNavigationResult(): Int

        fun saveProfile(profile: CustomerProfileUIModel?)

        fun setNavigationResult(result: Int)

    }

}
