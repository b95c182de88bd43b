/*
 * Holds a boolean that takeFlag returns and then resets to false, so a set value is read only
 * once.
 */
package com.daltara.nisnass.core

class OneShotFlag {
    private var flag: Boolean = false

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    fun takeFlag(): Boolean {
        val temp = flag
        flag = false
        return temp
    }
}
