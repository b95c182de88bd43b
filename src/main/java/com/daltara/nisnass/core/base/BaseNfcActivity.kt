package com.daltara.nisnass.core.base

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.daltara.nisnass.checkout.OnNfcCardReadEvent
import com.daltara.nisnass.emv.nfc.EmvCardReader
import timber.log.Timber

/**
 * An activity that can read a contactless payment card held to the device: between
 * [showRetryView] and [showLoadingView] a card read is posted as an [OnNfcCardReadEvent].
 */
abstract class BaseNfcActivity<V : BaseView, P : BasePresenter<V>> : BaseActivity<V, P>(), NfcAdapter.ReaderCallback {

    private var readerEnabled = false

    /** Stops listening for cards. */
    protected fun showLoadingView() {
        readerEnabled = false
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    /** Listens for a card held to the device. */
    protected fun showRetryView() {
        readerEnabled = true
        enableReader()
    }

    override fun onResume() {
        super.onResume()
        if (readerEnabled) enableReader()
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
        super.onPause()
    }

    private fun enableReader() {
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(
            this, this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )
    }

    override fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag) ?: return
        val card = try {
            isoDep.connect()
            EmvCardReader.read { isoDep.transceive(it) }
        } catch (e: Exception) {
            Timber.e(e)
            null
        } finally {
            try {
                isoDep.close()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        if (card != null) {
            runOnUiThread { presenter.postEvent(OnNfcCardReadEvent(card)) }
        }
    }
}
