package com.daltara.nisnass.core.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that inflates its own layout and shows one item.
 *
 * @param <T> the item type.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutRes) {
        super(inflater.inflate(layoutRes, parent, false));
    }

    /** Shows the item in the view. */
    public void bind(T item) {
    }
}
