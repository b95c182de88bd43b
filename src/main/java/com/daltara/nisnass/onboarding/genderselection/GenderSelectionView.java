/*
 * Lets the gender selection screen report its optional deeplink source and log that the selection
 * was shown.
 */
package com.daltara.nisnass.onboarding.genderselection;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;

public interface GenderSelectionView extends BaseView {
    DeeplinkSourceUIModel getDeeplinkSource();

    void trackSelectionShown();
}
