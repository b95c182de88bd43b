/*
 * Screen for adding a new address, or for editing or removing an existing one. The factory methods
 * store the field definitions and an optional existing address in the arguments, and onCreate
 * reads them back. onViewCreated embeds an AddressInputFragment for the fields, then shows the add
 * button or the update and remove buttons, depending on whether an address was passed. A button
 * click asks the child fragment to submit its fields and hands the result to AddressPresenter,
 * whose results come back through the UpsertAddressView methods.
 */
package com.daltara.nisnass.account.myprofile.address

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.AddressHolder
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment
import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputMarker
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton

class UpsertAddressFragment : BaseMvpFragment<UpsertAddressView, AddressPresenter>(),
    UpsertAddressView,
    AddressInputMarker {

    companion object {

        fun newInstance(
            addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>,
            addressUIModel: AddressUIModel?
        ): UpsertAddressFragment {
            // The one-argument overload creates the arguments bundle first, so arguments is
            // non-null here. With a null model no key is stored, and the screen opens in add mode.
            val fragment: UpsertAddressFragment = newInstance(addressInputFieldUIModels)
            if (addressUIModel != null)
                fragment.arguments?.putParcelable(ADDRESS_MODEL, addressUIModel)
            return fragment
        }

        fun newInstance(addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>): UpsertAddressFragment {
            val fragment: UpsertAddressFragment =
                UpsertAddressFragment()
            fragment.arguments = bundleOf(ADDRESSES to addressInputFieldUIModels)
            return fragment
        }

        private const val ADDRESSES = "ADDRESSES"
        private const val ADDRESS_MODEL = "ADDRESS_MODEL"
    }

    private val buttonAdd by bindView<NisnassButton>(R.id.fragmentUpsertAddressButtonAddAddress)
    private val buttonUpdate by bindView<NisnassButton>(R.id.fragmentUpsertAddressButtonUpdateAddress)
    private val buttonRemove by bindView<NisnassButton>(R.id.fragmentUpsertAddressButtonRemoveAddress)
    /**
     * Holds the same instance as the child AddressInputFragment and is set in onViewCreated. Until
     * then it is null, so the submit helpers send nothing.
     */
    private var addressInput: AddressHolder? = null
    private var addresses: ArrayList<AddressInputFieldUIModel>? = null
    private var addressModel: AddressUIModel? = null

    private fun submitNewAddress() {
        addressInput?.let { presenter.addAddress(it.address) }
    }

    private fun findAddressInputFragment(): AddressInputFragment? {
        // The tag must match the one used in onViewCreated's replace. Because commit is
        // asynchronous, the lookup can return null just after the view is created, and a click
        // then does nothing.
        return childFragmentManager.findFragmentByTag("AddressInputFragment") as AddressInputFragment?
    }

    private fun addButton(): NisnassButton {
        return buttonAdd
    }

    private fun removeButton(): NisnassButton {
        return buttonRemove
    }

    private fun updateButton(): NisnassButton {
        return buttonUpdate
    }

    private fun addAddressFromInput() {
        findAddressInputFragment()?.submitFields { submitNewAddress() }
    }

    private fun removeAddress() {
        addressModel?.let { presenter.deleteAddress(it.addressId) }
    }

    private fun updateAddressFromInput() {
        addressModel?.let { address ->
            findAddressInputFragment()?.submitFields { submitUpdatedAddress(address.addressId) }
        }
    }

    private fun setButtonListeners() {
        addButton().setOnClickListener { addAddressFromInput() }
        removeButton().setOnClickListener { removeAddress() }

        updateButton().setOnClickListener { updateAddressFromInput() }
    }

    /**
     * Copies the id of the address being edited onto the address taken from the input, changing
     * that object, so saveAddress receives the existing id. If the input has no address, nothing
     * is sent.
     */
    private fun submitUpdatedAddress(addressId: Int) {
        addressInput?.let { input ->
            input.address?.let { address ->
                address.addressId = addressId
                presenter.updateAddress(address)
            }
        }
    }

    override fun createNavigation(): Navigation<*> {
        val navigation = NavigationBuilder.create(R.layout.fragment_upsert_address)
        navigation.enableToolbar()
        // 1 selects the back arrow as toolbar navigation icon
        return navigation.setTitleRes(R.string.fragment_upsert_address_title)
            .setNavigationType(1)

    }

    override fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key leaves its field null, and a null addresses list is passed unchanged to
        // AddressInputFragment.newInstance.
        arguments?.let {
            if (arguments!!.containsKey(ADDRESSES))
                addresses = arguments!!.getParcelableArrayList(ADDRESSES)
            if (arguments!!.containsKey(ADDRESS_MODEL))
                addressModel = arguments!!.getParcelable(ADDRESS_MODEL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setButtonListeners()
        // A new child fragment is created and swapped in each time the view is created, and
        // addressInput is pointed at it.
        val addressInputFragment = AddressInputFragment.newInstance(addresses, addressModel)
        addressInput = addressInputFragment
        childFragmentManager.beginTransaction().replace(R.id.fragmentUpsertAddressFrameLayoutContainer, addressInputFragment, "AddressInputFragment").commit()
        // newInstance(fields, model) gives update mode, with the update title and the update and
        // remove buttons. newInstance(fields) gives add mode, with only the add button.
        if (addressModel != null) {
            setScreenTitle(getString(R.string.fragment_upsert_address_update_title))
            hide(addButton())
            show(updateButton())
            show(removeButton())
        } else {
            hide(updateButton())
            hide(removeButton())
            show(addButton())
        }
    }

    /**
     * Called after a delete. A false result keeps the user on this screen.
     */
    override fun closeIfSaved(it: Boolean) {
        if (it)
            requireActivity().onBackPressed()
    }

    override fun showAddressUpdated() {
        showWarning(getString(R.string.fragment_my_profile_address_updated))
    }
}
