/*
 * Bottom sheet that gets a CartUiModel through its arguments and shows the bag's itemModifiedTitle
 * when there is one. Its button posts a CartNavigationEvent with that bag to the hosting
 * activity's presenter, then closes the sheet.
 */
package com.daltara.nisnass.checkout.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.main.CartNavigationEvent
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.ui.views.NisnassTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells that the bag changed since checkout began (items sold out or their quantity lowered) and
 * takes the user back to the bag to review it.
 */
class ReviewYourBagBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_CART = "keyCartUiModel"

        /**
         * The bag goes into the arguments so it survives the fragment being recreated; a null bag
         * is stored as null.
         */
        fun newInstance(cartUiModel: CartUiModel?) = ReviewYourBagBottomSheet().apply {
            arguments = bundleOf(KEY_CART to cartUiModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_review_your_bag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cart = arguments?.getParcelable<CartUiModel>(KEY_CART)
        // An empty or missing title leaves the layout's own message in place.
        cart?.itemModifiedTitle?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<NisnassTextView>(R.id.reviewYourBagTextViewMessage).text = it
        }
        view.findViewById<View>(R.id.reviewYourBagButton).setOnClickListener {
            // Nothing is posted when the bag is null or the host is not a BaseActivity, yet the
            // sheet still dismisses.
            cart?.let { (activity as? BaseActivity<*, *>)?.presenter?.postEvent(CartNavigationEvent(it)) }
            dismiss()
        }
    }
}
