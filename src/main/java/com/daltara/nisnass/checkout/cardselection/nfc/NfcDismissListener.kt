/*
 * Declares one callback that NfcReaderDialogFragment calls when its dialog is dismissed or its
 * view is destroyed.
 */
package com.daltara.nisnass.checkout.cardselection.nfc

interface NfcDismissListener {

    fun onNfcDialogDismissed()
}
