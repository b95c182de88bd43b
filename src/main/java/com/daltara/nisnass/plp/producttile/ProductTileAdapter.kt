/*
 * Shows product tiles from the BaseAdapter list and, while a flag is set, one extra loading row
 * after them. Row counts, view types and change notifications all follow from the product count
 * plus that flag. getTileViewType turns the view type into a grid span: 1 for a tile, 2 for the
 * loading row.
 */
package com.daltara.nisnass.plp.producttile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.wishlist.WishlistManager

/**
 * The products of a listing, two a row, with a full-width loading row while the next page loads.
 */
class ProductTileAdapter(
    context: Context,
    products: ArrayList<ProductTileModel>,
    private val callbacks: ProductTileCallbacks,
    private val wishlistManager: WishlistManager,
    private val wishlistEnabled: Boolean
) : BaseAdapter<ProductTileModel, ProductTileBaseViewHolder>(context, products) {

    /**
     * When set, adds one row at index super.getItemCount(). For example, ten products with loading
     * on give eleven rows, the last at position 10.
     */
    private var loading = false

    override fun getItemCount(): Int = super.getItemCount() + if (loading) 1 else 0

    /** The layout of the row: view types stay clear of the home component types they share a list with. */
    override fun getItemViewType(position: Int): Int =
        if (position < super.getItemCount()) R.layout.item_product_tile else R.layout.item_product_tile_loading

    /** Grid columns the item at [position] takes. */
    fun getTileViewType(position: Int): Int = if (getItemViewType(position) == R.layout.item_product_tile) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTileBaseViewHolder =
        if (viewType == R.layout.item_product_tile) {
            ProductTileViewHolder(layoutInflater, parent, callbacks, wishlistManager, wishlistEnabled)
        } else {
            LoadingViewHolder(layoutInflater, parent)
        }

    /**
     * The loading row has no model, so binding is skipped for it.
     */
    override fun onBindViewHolder(holder: ProductTileBaseViewHolder, position: Int) {
        if (getItemViewType(position) == R.layout.item_product_tile) super.onBindViewHolder(holder, position)
    }

    /**
     * New rows are announced from the old product count, so with the loading row showing they land
     * before it.
     */
    fun appendItems(products: List<ProductTileModel>) {
        val start = super.getItemCount()
        listObjects = ArrayList(listObjects).apply { addAll(products) }
        notifyItemRangeInserted(start, products.size)
    }

    /**
     * Drops the products and the loading row together with one full refresh.
     */
    fun clear() {
        listObjects = ArrayList()
        loading = false
        notifyDataSetChanged()
    }

    override fun setItems(items: List<ProductTileModel>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * The flag check keeps repeated calls from announcing a second loading row.
     */
    fun showLoading() {
        if (!loading) {
            loading = true
            notifyItemInserted(super.getItemCount())
        }
    }

    fun hideLoading() {
        if (loading) {
            loading = false
            notifyItemRemoved(super.getItemCount())
        }
    }

    private class LoadingViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        ProductTileBaseViewHolder(layoutInflater, parent, R.layout.item_product_tile_loading)
}
