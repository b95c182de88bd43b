package com.daltara.nisnass.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that keeps the items itself and gives its view holders an inflater.
 *
 * @param <VH> the view holder type.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final LayoutInflater layoutInflater;

    public BaseRecyclerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }
}
