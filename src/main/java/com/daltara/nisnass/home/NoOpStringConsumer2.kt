/*
 * Stateless String callback with an empty block body that ignores every value passed.
 */
package com.daltara.nisnass.home

object NoOpStringConsumer2 : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
