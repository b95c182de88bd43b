/*
 * Binds the item at each position to its view holder. The list is held by reference. A holder is
 * set up with setData before bind is called. Subclasses still create the holders themselves.
 */
package com.daltara.nisnass.core.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items, each shown by a {@link BaseViewHolder}.
 *
 * @param <T>  the item type.
 * @param <VH> the view holder type.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<?>> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * Kept as given and never copied, so changes to the caller's list show here too. It may be
     * null after setItems(null).
     */
    protected List<T> listObjects;

    public BaseAdapter(Context context) {
        // With no list given, the adapter starts on a new empty ArrayList.
        this(context, new ArrayList<>());
    }

    public BaseAdapter(Context context, List<T> listObjects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listObjects = listObjects;
    }

    public List<T> getItems() {
        return listObjects;
    }

    public void setItems(List<T> items) {
        this.listObjects = items;
    }

    /**
     * Only swaps the list and makes no notify call, so the rows on screen change only when the
     * adapter is notified by other code.
     */
    public void submitList(List<T> list) {
        setItems(list);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder never
        // reads it.
        return listObjects == null ? 0 : listObjects.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The cast is unchecked because VH only promises BaseViewHolder<?>. setData runs before
        // bind, so getData already returns the item inside bind.
        BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
        viewHolder.setData(listObjects.get(position));
        viewHolder.bind(listObjects.get(position));
    }
}
