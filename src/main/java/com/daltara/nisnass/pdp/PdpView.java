/*
 * Navigation actions that PdpPresenter asks of its view. PdpActivity implements each one by adding
 * a fragment or starting an activity, and implements onPriceMatchSuccess by popping the back stack
 * and showing a message.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.pdp.tag.PdpItemTag;
import com.daltara.nisnass.pdp.tag.PdpTextHolder;
import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel;

import java.util.List;

public interface PdpView extends BaseView {
    void showPdp(PdpItemTag pdpItemTag);

    void showContactUs(PdpTextHolder pdpItemTag);

    void openCart();

    void showFullScreenImages(List<ImageViewerPagerItemModel> items, int position);

    void onPriceMatchSuccess();

    void openRemoteContent(String title, String url);
}
