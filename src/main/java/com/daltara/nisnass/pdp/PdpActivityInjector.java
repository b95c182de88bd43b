/*
 * Field injector that assigns the ProductDetailsManager to the package-private navigator field of
 * PdpActivity.
 */
package com.daltara.nisnass.pdp;

public final class PdpActivityInjector {

    public static void injectNavigator(PdpActivity activity, ProductDetailsManager instance) {
        activity.navigator = instance;
    }

}
