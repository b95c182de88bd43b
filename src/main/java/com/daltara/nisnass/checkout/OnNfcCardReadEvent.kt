package com.daltara.nisnass.checkout

import com.daltara.nisnass.core.base.NfcCard

internal data class OnNfcCardReadEvent(val readCard: NfcCard)
