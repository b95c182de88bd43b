/*
 * Stateless singleton String callback whose invoke returns Unit without doing anything.
 */
package com.daltara.nisnass.home

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
