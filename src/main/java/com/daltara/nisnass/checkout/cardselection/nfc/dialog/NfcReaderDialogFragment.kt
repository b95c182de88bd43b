/*
 * Shows an NFC reader dialog with a pulsing animation and tells an NfcDismissListener when it goes
 * away. A dialogShown flag makes show a no-op while the dialog is already shown, and makes each
 * dismiss variant a no-op unless it is shown. The listener is looked up in onPostAttach and is
 * also notified from onDestroyView. One dismissal can therefore reach the listener twice: once
 * from dismiss and again from the view teardown that removing the fragment triggers.
 */
package com.daltara.nisnass.checkout.cardselection.nfc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltara.android.common.ui.ripple.ATDRipplePulseLayout
import com.daltara.nisnass.R
import com.daltara.nisnass.checkout.cardselection.nfc.NfcDismissListener
import com.daltara.nisnass.ui.dialogs.BaseDialogFragment

class NfcReaderDialogFragment : BaseDialogFragment() {

    /**
     * Stays null when no NfcDismissListener is found; every notification then does nothing.
     */
    private var dismissListener: NfcDismissListener? = null
    /**
     * Guards show and dismiss so repeated calls do not stack dialogs or notify the listener again.
     */
    private var dialogShown = false

    override fun onPostAttach() {
        dismissListener = findListener(NfcDismissListener::class.java)
    }

    /**
     * Replaces the default dialog with the inner NfcReaderDialog, which supplies its own layout
     * and style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        NfcReaderDialog(requireContext())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Allows back-press cancelling. Touches outside the dialog are still ignored because of
        // setCanceledOnTouchOutside(false) in NfcReaderDialog.
        isCancelable = true

        return view
    }

    override fun onDestroyView() {
        // A back-press cancel goes through DialogFragment's internal dismissal, not the overridden
        // dismiss methods, so this is where that path reaches the listener.
        dismissListener?.onNfcDialogDismissed()
        super.onDestroyView()
    }

    override fun dismiss() {
        if (dialogShown) {
            super.dismiss()
            dismissListener?.onNfcDialogDismissed()
            dialogShown = false
        }
    }

    override fun dismissAllowingStateLoss() {
        if (dialogShown) {
            super.dismissAllowingStateLoss()
            dismissListener?.onNfcDialogDismissed()
            dialogShown = false
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!dialogShown) {
            super.show(manager, tag)
            dialogShown = true
        }
    }

    companion object {
    }

    /**
     * An inner class, so it can use the enclosing fragment's resources while the dialog is built.
     */
    inner class NfcReaderDialog(context: Context) : Dialog(context, R.style.NisnassDialog_NFC) {

        init {
            layoutInflater.inflate(R.layout.layout_nfc_card_reader, null)
                .also { view ->
                    setContentView(view)
                    // Starts the pulse as soon as the content is set, before the dialog is shown.
                    view.findViewById<ATDRipplePulseLayout>(R.id.nfcReaderDialogFragmentLayoutPulse).startPulse()
                }
            setCanceledOnTouchOutside(false)
        }
    }
}
