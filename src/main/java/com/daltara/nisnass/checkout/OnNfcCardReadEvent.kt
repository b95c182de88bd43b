/*
 * Event carrying the NFCCard that was read, as readCard.
 */
package com.daltara.nisnass.checkout

import com.daltara.nisnass.core.base.NFCCard

data class OnNfcCardReadEvent(val readCard: NFCCard)
