/*
 * Data for one category row; value fills the item-count string and defaults to -1.
 */
package com.daltara.nisnass.ui.views.quicksearchcategoryview

import android.text.SpannableString

data class QuickSearchCategoryUiModel(
    var name: SpannableString = SpannableString(""),
    var url: String = "",
    var value: Int = -1
)
