package app.common.core.android.extensions.nfc

import android.content.Context
import android.nfc.NfcAdapter

object NfcSupport {

    /** Whether the device has an NFC reader (switched on or not). */
    fun isSupported(context: Context?): Boolean = context != null && NfcAdapter.getDefaultAdapter(context) != null
}
