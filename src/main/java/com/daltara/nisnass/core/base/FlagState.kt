/*
 * Holds one mutable boolean, which is false until set.
 */
package com.daltara.nisnass.core.base

class FlagState {
    var flag: Boolean = false
}
