/*
 * Keeps an in-memory set of wishlist entries and answers membership queries by style color id or
 * by SKU, depending on the persisted enableStyleColors flag. replaceItems rebuilds the whole set,
 * and the add and remove methods change one entry at a time. Because the set is copy-on-write,
 * readers iterate a snapshot while other threads write.
 */
package com.daltara.nisnass.wishlist

import android.app.Application
import com.daltara.android.common.extensions.orFalse
import com.daltara.nisnass.core.createPreference
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import java.util.concurrent.CopyOnWriteArraySet

class WishlistManager(app: Application) {

    @Volatile
    private var wishlistItems: CopyOnWriteArraySet<WishListItem> =
        CopyOnWriteArraySet()

    private val enableStyleColorsPreference = app.applicationContext.createPreference(
        "enableStyleColors",
        true
    )

    var enableStyleColors: Boolean by enableStyleColorsPreference

    fun replaceItems(wishlistItemList: List<PdpUIModel>) {
        // Clearing and refilling are separate writes, so a reader that runs between them sees an
        // empty set.
        wishlistItems.clear()
        // A sizeless model keeps no SKU, so it becomes WishListItem(id, null, true).
        wishlistItems.addAll(wishlistItemList.map { model ->
            if (model.isSizeless) WishListItem(model.styleColorId, isSizeless = true) else WishListItem(
                model.styleColorId,
                model.sku,
                false
            )
        })
    }

    fun getWishlistItems(): CopyOnWriteArraySet<WishListItem> = wishlistItems


    fun removeBySku(sku: String) {
        wishlistItems.find { it.sku == sku }?.let { wishlistItems.remove(it) }
    }

    /**
     * With style colors on, a SKU match on a sizeless entry does not count. For example, an entry
     * (id, "A1", true) makes containsSku("A1") return false, but it returns true when style colors
     * are off.
     */
    fun containsSku(sku: String): Boolean {
        return if (enableStyleColors) {
            val item = wishlistItems.find { it.sku == sku }
            // Sizeless entries never count as a SKU match
            if (item?.isSizeless.orFalse()) {
                false
            } else item != null
        } else {
            wishlistItems.find { it.sku == sku } != null
        }
    }

    /**
     * Removes at most one entry: the first match by style color id when style colors are on,
     * otherwise the first match by SKU. Input with no match changes nothing.
     */
    fun removeItem(styleColorId: String, sku: String) {
        val itemToRemove: WishListItem? = if (enableStyleColors) {
            wishlistItems.find { it.styleColorId == styleColorId }
        } else {
            wishlistItems.find { it.sku == sku }
        }
        itemToRemove?.let { wishlistItems.remove(it) }
    }

    fun containsItem(styleColorId: String, sku: String): Boolean {
        return if (enableStyleColors) {
            wishlistItems.find { it.styleColorId == styleColorId } != null
        } else {
            wishlistItems.find { it.sku == sku } != null
        }
    }

    /**
     * A null sku marks the entry as sizeless, so addItem("X") stores ("X", null, true).
     */
    fun addItem(styleColorId: String, sku: String? = null) {
        val isSizeless = sku == null
        val wishlistItem = WishListItem(styleColorId, sku, isSizeless)
        if (!wishlistItems.contains(wishlistItem)) {
            wishlistItems.add(wishlistItem)
        }
    }

    /**
     * The entry has no style color id, so containsItem finds it only when style colors are off.
     */
    fun addItemBySku(sku: String) {
        val wishlistItem = WishListItem(null, sku, false)
        if (!wishlistItems.contains(wishlistItem)) {
            wishlistItems.add(wishlistItem)
        }
    }
}
