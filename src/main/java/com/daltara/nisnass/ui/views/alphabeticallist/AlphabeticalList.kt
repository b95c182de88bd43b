package com.daltara.nisnass.ui.views.alphabeticallist

import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import java.util.Locale

/**
 * Puts a list in alphabetical order with a section item before each first letter, and gives the
 * fast scroller its letters.
 */
class AlphabeticalList<T : AlphabeticalListItem> {

    fun sort(items: ArrayList<T>) {
        items.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.text.trim() })
    }

    /**
     * Inserts a section item (a copy of the first item of the letter, [AlphabeticalListItem.selected])
     * before each new first letter of the sorted [items] and adds the letter with its position to [alphabetItems].
     */
    @Suppress("UNCHECKED_CAST")
    fun buildAlphabetItems(items: ArrayList<T>?, alphabetItems: ArrayList<NisAlphabetItem>) {
        if (items == null) return
        val sorted = ArrayList(items)
        items.clear()
        var letter = ""
        for (item in sorted) {
            val first = item.text.trim().take(1).uppercase(Locale.getDefault())
            if (first != letter) {
                letter = first
                alphabetItems.add(NisAlphabetItem(items.size, letter, false))
                items.add((item.copy() as T).apply {
                    text = letter
                    selected = true
                })
            }
            items.add(item)
        }
    }
}
