package com.daltara.nisnass.ui.views.alphabeticallist

/**
 * A true selected flag makes the adapter render this item through createSectionViewHolder.
 */
abstract class AlphabeticalListItem(
        var text: String = "",
        /** Whether this item is a section item. `false` by default. */
        var selected: Boolean = false) {

    abstract fun copy(): AlphabeticalListItem
}
