/*
 * Shared base for item and section rows. Its bind wires row clicks to listener, which the adapter
 * assigns right after creating the holder.
 */
package com.daltara.nisnass.ui.views.alphabeticallist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.daltara.nisnass.core.base.BaseViewHolder

abstract class AlphabeticalListViewHolder<T>(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        var listener: OnItemClickListener<T>? = null) : BaseViewHolder<T>(layoutInflater, parent, layoutId) {

    /**
     * Overrides must call super or the row stops reporting clicks.
     */
    @CallSuper
    override fun bind(item: T) {
        itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}
