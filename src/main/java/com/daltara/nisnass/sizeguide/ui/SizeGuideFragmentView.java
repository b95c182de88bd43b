/*
 * View contract the size guide presenter uses to have the fragment load a URL.
 */
package com.daltara.nisnass.sizeguide.ui;

import com.daltara.nisnass.core.base.BaseView;

public interface SizeGuideFragmentView extends BaseView {
    void loadUrl(String url);
}
