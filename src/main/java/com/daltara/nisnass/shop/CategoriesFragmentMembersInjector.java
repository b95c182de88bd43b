/*
 * Sets the image loader on a CategoriesFragment by writing its imageDownloadHelper field directly.
 */
package com.daltara.nisnass.shop;

import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;

public final class CategoriesFragmentMembersInjector {
  public static void injectImageHelper(CategoriesFragment instance, ImageLoader2 imageHelper) {
    instance.imageDownloadHelper = imageHelper;
  }
}
