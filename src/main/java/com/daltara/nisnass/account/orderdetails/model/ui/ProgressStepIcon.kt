/*
 * Enumerates the icons a progress step can show, each paired with a lowercase type string.
 */
package com.daltara.nisnass.account.orderdetails.model.ui

enum class ProgressStepIcon(val type: String) {
    PACKAGE("package"),
    SHIPPED("shipped"),
    SMILEY("smiley"),
    UNKNOWN("")
}
