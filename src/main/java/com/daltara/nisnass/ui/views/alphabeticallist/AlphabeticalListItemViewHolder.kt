/*
 * Marker base for plain item rows; the adapter builds one through createItemViewHolder for view
 * type 0.
 */
package com.daltara.nisnass.ui.views.alphabeticallist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class AlphabeticalListItemViewHolder<T>(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        @LayoutRes layoutId: Int) : AlphabeticalListViewHolder<T>(layoutInflater, parent, layoutId)
