/*
 * Function object that returns its argument unchanged, null included.
 */
package com.daltara.nisnass.ui

internal object IdentityFunction : (Any?) -> Any? {

    override fun invoke(`this`: Any?): Any? = `this`
}
