/*
 * A placeholder row that inflates the empty layout and binds nothing. bind ignores its item,
 * including null.
 */
package com.daltara.nisnass.component.componentfragment.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder

class EmptyViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<Any>(layoutInflater, parent, R.layout.item_empty_layout) {
    override fun bind(item: Any?) {
    }
}
