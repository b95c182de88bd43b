/*
 * Two callbacks: an SKU and colour id pair, or a chosen colour with its SKU id and a reset flag.
 */
package com.daltara.nisnass.colorandsize.viewholder;

public interface ColorSizeCallbacks {
    void onSizeUnavailable(String skuId, String colorId);

    void onColorSizeSelected(String colorName, String colorHexa, String skuId, boolean reset);
}
