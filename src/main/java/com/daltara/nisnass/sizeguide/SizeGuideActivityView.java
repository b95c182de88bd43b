/*
 * View contract that lets the activity presenter ask its activity to close.
 */
package com.daltara.nisnass.sizeguide;

import com.daltara.nisnass.core.base.BaseView;

public interface SizeGuideActivityView extends BaseView {
    void closeActivity();
}
