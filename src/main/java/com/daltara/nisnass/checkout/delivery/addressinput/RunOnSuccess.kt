/*
 * Wraps an optional callback and runs it, if present, when invoked.
 */
package com.daltara.nisnass.checkout.delivery.addressinput

internal class RunOnSuccess(private val onSuccess: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onSuccess?.invoke()
    }
}
