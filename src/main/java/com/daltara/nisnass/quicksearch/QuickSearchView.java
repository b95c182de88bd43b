/*
 * Callbacks QuickSearchPresenter uses to make the host open a product page, the wishlist fragment
 * or a category list.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.plp.ui.PdpClickInfo;

public interface QuickSearchView extends BaseView {
    void openPdp(PdpClickInfo pdpModel);
    void openPdp(ClickedProductInfo clickedProduct);

    void getEventBus();

    void showCategories(String category);
}
