/*
 * Lists the three ways an item can be aligned, each holding a private integer code.
 */
package com.daltara.nisnass.ui.c

enum class Alignment constructor(private val value: Int) {
    CENTER(0), START(1), END(2);

    companion object {
    }
}
