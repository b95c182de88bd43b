/*
 * A no-op string callback for places that require a handler.
 */
package com.daltara.nisnass.checkout.factory

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(value: String) {
        // ignore
    }
}
