/*
 * Static setters that write a ToggleFlag and an ImageLoader2 straight into fields of a
 * CardInputFragment, which must therefore be visible from this package.
 */
package com.daltara.nisnass.checkout.cardselection;

import com.daltara.nisnass.core.state.ToggleFlag;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;

public final class CheckoutMembersInjector {
    public static void setSession(CardInputFragment cardInputFragment, ToggleFlag nfcManager) {
        cardInputFragment.nfcManager = nfcManager;
    }

    public static void setImageLoader(CardInputFragment cardInputFragment, ImageLoader2 imageLoader) {
        cardInputFragment.imageDownloadHelper = imageLoader;
    }
}
