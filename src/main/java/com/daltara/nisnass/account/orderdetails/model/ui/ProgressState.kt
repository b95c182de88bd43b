/*
 * Enumerates the progress states of an order step, each paired with a lowercase string.
 */
package com.daltara.nisnass.account.orderdetails.model.ui

enum class ProgressState(val state: String) {
    COMPLETE("complete"),
    PROCESSING("processing"),
    PENDING("pending"),
    UNKNOWN("")
}
