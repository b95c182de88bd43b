/*
 * Makes the screen a bottom sheet: onCreateDialog returns a BottomSheetDialog built on the
 * fragment's context and theme, in place of a plain dialog.
 */
package com.daltara.nisnass.core.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A [BaseDialogFragment] shown as a bottom sheet.
 */
abstract class AddToBagPresenter<V : BaseView, P : BasePresenter<V>> : BaseDialogFragment<V, P>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
