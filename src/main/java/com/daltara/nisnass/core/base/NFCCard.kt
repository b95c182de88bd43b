/*
 * Immutable card data in which only the holder name may be null.
 */
package com.daltara.nisnass.core.base

import java.util.Date

data class NFCCard (
    val cardHolderName: String?,
    val cardNumber: String,
    val expireDate: Date
)
