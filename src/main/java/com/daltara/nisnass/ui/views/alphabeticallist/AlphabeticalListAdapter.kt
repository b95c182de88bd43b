/*
 * Base RecyclerView adapter for alphabetical lists that mix section rows and item rows; subclasses
 * supply both kinds of holder. The view type comes from each item's selected flag. Every created
 * holder reports clicks back to the adapter, which forwards them to the optional
 * onItemClickListener.
 */
package com.daltara.nisnass.ui.views.alphabeticallist

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter
import com.viethoa.RecyclerViewFastScroller

/**
 * Adapter whose item texts provide the section title for the [RecyclerViewFastScroller].
 */
abstract class AlphabeticalListAdapter<T : AlphabeticalListItem,
        S : AlphabeticalListSectionViewHolder<T>,
        I : AlphabeticalListItemViewHolder<T>> @JvmOverloads constructor(
        context: Context,
        var onItemClickListener: ((item: T) -> Unit)? = null) :
        BaseAdapter<T, AlphabeticalListViewHolder<T>>(context),
        RecyclerViewFastScroller.BubbleTextGetter,
        AlphabeticalListViewHolder.OnItemClickListener<T> {

    companion object {}

    /**
     * Selected items are the section rows and get type 1; all others get 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.selected) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlphabeticalListViewHolder<T> {

        // Any type other than 0 builds a section holder.
        val viewHolder: AlphabeticalListViewHolder<T> = when (viewType) {
            0 -> createItemViewHolder(parent)
            else -> createSectionViewHolder(parent)
        }

        // Setting the adapter as listener routes every row click through onItemClick.
        viewHolder.listener = this

        return viewHolder
    }

    abstract fun createItemViewHolder(parent: ViewGroup): I

    abstract fun createSectionViewHolder(parent: ViewGroup): S

    /** Implements [RecyclerViewFastScroller.BubbleTextGetter]. */
    override fun getTextToShowInBubble(position: Int): String? {
        if (position in 0 until items.size) {
            val text = items[position].text
            // Text made only of spaces or control characters yields null; otherwise the untrimmed
            // text is returned, so " B" stays " B".
            if (text.trim { it <= ' ' }.isNotEmpty()) return text
        }

        return null
    }

    /** Implements [AlphabeticalListViewHolder.OnItemClickListener]. */
    override fun onItemClick(model: T) {
        this.onItemClickListener?.invoke(model)
    }
}
