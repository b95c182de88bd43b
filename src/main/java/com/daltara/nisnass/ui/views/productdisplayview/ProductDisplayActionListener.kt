/*
 * Callback contract with two actions, each receiving one string value.
 */
package com.daltara.nisnass.ui.views.productdisplayview

interface ProductDisplayActionListener {
    fun onPrimaryAction(value: String)
    fun onSecondaryAction(value: String)
}
