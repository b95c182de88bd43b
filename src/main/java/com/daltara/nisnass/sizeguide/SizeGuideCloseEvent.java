/*
 * Empty marker event; posting one makes SizeGuideActivityPresenter close its activity.
 */
package com.daltara.nisnass.sizeguide;

public class SizeGuideCloseEvent {

    public SizeGuideCloseEvent() {
    }
}
