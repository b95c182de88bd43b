/*
 * Image URL, title and sku for one quick-search product row.
 */
package com.daltara.nisnass.ui.views.quicksearchproductview

data class QuickSearchProductViewModel(
    var imageUrl: String = "",
    var title: String = "",
    var sku: String = ""
)
