/*
 * Closes the size guide activity when the fragment posts a SizeGuideCloseEvent.
 */
package com.daltara.nisnass.sizeguide;

import com.daltara.nisnass.core.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class SizeGuideActivityPresenter extends BasePresenter<SizeGuideActivityView> {
    public SizeGuideActivityPresenter() {
    }

    /**
     * Called by EventBus for each posted SizeGuideCloseEvent.
     */
    @Subscribe
    public void finishActivityEvent(SizeGuideCloseEvent sizeGuideCloseEvent) {
        getView().closeActivity();
    }
}
