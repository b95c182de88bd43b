/*
 * Sets the package-visible userManager field of a DeliveryInformationFragment to the given
 * instance.
 */
package com.daltara.nisnass.checkout.delivery;

import app.user.UserManager;

public final class DeliveryInformationBinder {

    public static void bindReference(DeliveryInformationFragment fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }
}
