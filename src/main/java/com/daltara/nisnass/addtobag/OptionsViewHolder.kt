/*
 * Gives size option view holders a shared base bound to OptionsUIModel, passing inflater, parent
 * and layout resource to BaseViewHolder.
 */
package com.daltara.nisnass.addtobag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.daltara.nisnass.core.base.BaseViewHolder

abstract class OptionsViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : BaseViewHolder<OptionsUIModel>(layoutInflater, parent, layoutRes)
