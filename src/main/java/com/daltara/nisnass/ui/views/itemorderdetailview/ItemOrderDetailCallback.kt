/*
 * Receives the three tap events that ItemOrderDetailView forwards.
 */
package com.daltara.nisnass.ui.views.itemorderdetailview

interface ItemOrderDetailCallback {

    fun onImageClicked()

    fun onDescriptionClicked()

    fun onPriceMatchClicked()
}
