/*
 * Immutable wrapper around one DeeplinkSourceUIModel: the constructor stores the reference as
 * given, null included, and getDeeplinkSource returns that same reference.
 */
package com.daltara.nisnass.countryselection;

import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;

public final class DeeplinkSourceHolder {

    private final DeeplinkSourceUIModel deeplinkSource;

    public DeeplinkSourceHolder(DeeplinkSourceUIModel deeplinkSourceModel) {
        this.deeplinkSource = deeplinkSourceModel;
    }

    public DeeplinkSourceUIModel getDeeplinkSource() {
        return deeplinkSource;
    }
}
