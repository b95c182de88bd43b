package com.daltara.nisnass.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;

import butterknife.ButterKnife;

/**
 * A view holder that inflates its own layout and shows one item.
 *
 * @param <T> the item type.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /** The item shown, set by the adapter before {@link #bind}. */
    protected T listObject;

    protected final TransitionHelper transitionHelper = new TransitionHelper();

    public BaseViewHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutRes) {
        super(inflater.inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected ImageLoader2 getImageLoader() {
        return new ImageLoader2(getContext());
    }

    public T getData() {
        return listObject;
    }

    protected void setData(T item) {
        listObject = item;
    }

    /** Shows the item in the view. */
    public void bind(T item) {
    }

    /** Names the views that take part in a shared-element transition. */
    public static final class TransitionHelper {

        public void applyTransitionName(String name, View view) {
            ViewCompat.setTransitionName(view, name);
        }
    }
}
