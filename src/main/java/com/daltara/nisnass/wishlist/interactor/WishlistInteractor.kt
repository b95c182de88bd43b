/*
 * Runs the wishlist network calls and keeps local wishlist state in step with each reply. Every
 * add, remove, update or fetch picks between the sku-based endpoints and the style-color endpoints
 * by reading wishListManager.enableStyleColors when the call runs. It maps the response to
 * PdpUIModel items and passes that list to notifyWishlist. notifyWishlist replaces the manager's
 * items and then publishes the item count. Each method returns a Deferred started from this
 * holder's coroutine scope, so callers await the mapped list.
 */
package com.daltara.nisnass.wishlist.interactor

import com.daltara.nisnass.cart.BagBadgeCounter
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.wishlist.WishlistManager
import com.daltara.nisnass.wishlist.model.api.AddToWishlist2Request
import com.daltara.nisnass.wishlist.model.api.AddToWishlistRequest
import com.daltara.nisnass.wishlist.model.api.MoveWishListItemToCartRequest
import com.daltara.nisnass.wishlist.model.api.UpdateWishListItemRequest
import app.account.profile.WishlistObserver
import app.analytics.AnalyticsTracker
import app.dy.WeldeVexManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class WishlistInteractor(
    private val nisnassAPI: NisnassApiService,
    private val wishlistMapper: WishlistPdpMapper,
    private val bagBadgeCounter: BagBadgeCounter,
    private val wishListManager: WishlistManager,
    private val wishlistObserver: WishlistObserver,
    private val pushManager: AnalyticsTracker,
    private val dyManager: WeldeVexManager,
    private val cartMapper: CartMapper,
) : CoroutineScopeHolder() {

    /**
     * In style-color mode this sends only styleColorId and itemId, with no sku. In sku mode only
     * sku is sent.
     */
    fun removeFromWishlistByStyleColorIdAsync(styleColorId: String, sku: String, itemId: String? = null): Deferred<List<PdpUIModel>> = async {
        return@async (if (!wishListManager.enableStyleColors) {
            nisnassAPI.removeFromWishlistAsync(sku).await()
        } else {
            nisnassAPI.removeFromWishlist2Async(styleColorId, itemId = itemId).await()
        }).let { wishlistMapper.mapToPdpModels(it) }.also { notifyWishlist(it) }
    }

    /**
     * Same as the method above, except that style-color mode also sends sku along with
     * styleColorId and itemId.
     */
    fun removeFromWishlistAsync(styleColorId: String, sku: String, itemId: String? = null): Deferred<List<PdpUIModel>> = async {
        return@async (if (!wishListManager.enableStyleColors) {
            nisnassAPI.removeFromWishlistAsync(sku).await()
        } else {
            nisnassAPI.removeFromWishlist2Async(styleColorId, sku, itemId).await()
        }).let { wishlistMapper.mapToPdpModels(it) }.also { notifyWishlist(it) }
    }

    /**
     * In style-color mode the request carries styleColorId alone. This is the only add path that
     * logs to dyManager.
     */
    fun addToWishlistByStyleColorIdAsync(styleColorId: String, sku: String): Deferred<List<PdpUIModel>> = async {
        return@async (if (!wishListManager.enableStyleColors) {
            nisnassAPI.addToWishlistAsync(AddToWishlistRequest(sku)).await()
        } else {
            nisnassAPI.addToWishlist2Async(AddToWishlist2Request(styleColorId)).await()
        }).let { wishlistMapper.mapToPdpModels(it) }.also {
            // sku is a non-null String here, so the value logged is sku.
            dyManager.logAddToWishList(sku ?: styleColorId)

            notifyWishlist(it)
        }
    }

    /**
     * In style-color mode the request carries both styleColorId and sku. No dyManager logging
     * happens on this path.
     */
    fun addToWishlistAsync(styleColorId: String, sku: String): Deferred<List<PdpUIModel>> = async {
        return@async (if (!wishListManager.enableStyleColors) {
            nisnassAPI.addToWishlistAsync(AddToWishlistRequest(sku)).await()
        } else {
            nisnassAPI.addToWishlist2Async(AddToWishlist2Request(styleColorId, sku)).await()
        }).let { wishlistMapper.mapToPdpModels(it) }.also {
            notifyWishlist(it)
        }
    }

    fun updateWishlistItemAsync(itemId: String, sku: String, styleColorId: String) = async {
        // An empty sku is sent as null, so a blank value never reaches the server as "".
        return@async nisnassAPI.updateWishListItemAsync(itemId, UpdateWishListItemRequest(sku.takeIf { it.isNotEmpty() }, styleColorId)).await()
            .let { wishlistMapper.mapToPdpModels(it) }
            .also {
                notifyWishlist(it)
            }
    }

    fun getWishlistAsync() = async {
        return@async nisnassAPI.getWishlistAsync().await()
            .let { wishlistMapper.mapToPdpModels(it) }
            .also {
                notifyWishlist(it)
            }
    }

    fun moveToCartAsync(itemId: String, sku: String): Deferred<Pair<CartUiModel, List<PdpUIModel>>> = async {
        val response = nisnassAPI.moveWishListItemToCartAsync(itemId, MoveWishListItemToCartRequest(sku)).await()
        // The badge is set in its own coroutine. For example, itemsQty 3 becomes the text "3".
        launch {
            val quantity = response.cartResponse.itemsQty
            bagBadgeCounter.setBagBadgeCount(quantity.toString())
        }

        // If the reply has no wishListResponse, the second value is an empty list. notifyWishlist
        // is skipped, so the manager keeps its old items.
        return@async cartMapper.toCartUiModel(response.cartResponse) to (response.wishListResponse?.let { wishlistMapper.mapToPdpModels(it).also { notifyWishlist(it) } } ?: emptyList())
    }

    /**
     * Items are replaced at once, while the counts are set later in a launched coroutine. Both
     * counts use the list size, so four products set 4 in each.
     */
    private fun notifyWishlist(products: List<PdpUIModel>) {
        wishListManager.replaceItems(products)
        launch() {
            wishlistObserver.setWishlistCount(products.size)
            pushManager.setWishlistCount(products.size)
        }
    }
}
