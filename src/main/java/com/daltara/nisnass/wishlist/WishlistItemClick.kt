/*
 * Pairs the tapped view with the product model it shows.
 */
package com.daltara.nisnass.wishlist

import android.view.View
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class WishlistItemClick(val clickedView: View, val product: PdpUIModel)
