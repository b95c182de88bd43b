/*
 * Implements a suspend function that takes a coroutine scope and returns the mapped cart and
 * wishlist as a pair. It awaits the move-to-cart call, then starts the cart update on that scope,
 * then maps both parts of the response and passes the new wishlist to the interactor.
 */
package com.daltara.nisnass.wishlist.interactor

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.coroutines.CoroutineUtils
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.wishlist.model.api.MoveWishListItemToCartRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Moves a wishlist item to the cart and maps the server response.
 */
internal class MoveToCartContinuation(
    private val interactor: WishlistInteractor,
    private val itemId: String,
    private val sku: String
) : suspend (CoroutineScope) -> Pair<CartUiModel, List<PdpUIModel>> {

    override suspend fun invoke(scope: CoroutineScope): Pair<CartUiModel, List<PdpUIModel>> {
        // await suspends until the call completes, and a failure there propagates before anything
        // is launched, mapped or notified.
        val serverResult = interactor.nisnassApi.moveWishListItemToCartAsync(
            itemId,
            MoveWishListItemToCartRequest(sku)
        ).await()
        CoroutineUtils.launch(scope, cartUpdate(this, serverResult))
        val cartResponse = interactor.cartMapper.toCartUiModel(serverResult.cartResponse)
        val wishlistResponse = interactor.wishlistMapper.mapToPdpModels(serverResult.wishListResponse)
        interactor.notifyWishlist(wishlistResponse)
        return Pair(cartResponse, wishlistResponse)
    }
}
