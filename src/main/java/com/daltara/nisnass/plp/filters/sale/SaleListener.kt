/*
 * Callback through which the sale filter reports each checkbox change.
 */
package com.daltara.nisnass.plp.filters.sale

interface SaleListener {
    fun onSaleChanged(isChecked: Boolean)
}
