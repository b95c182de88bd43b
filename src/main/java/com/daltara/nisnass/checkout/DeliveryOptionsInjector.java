package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.deliveryoptions.DeliveryOptionsFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injects DeliveryOptionsFragment; the nested factory creates one injector per fragment
 * instance.
 */
public interface DeliveryOptionsInjector extends AndroidInjector<DeliveryOptionsFragment> {

    interface DeliveryOptionsInjectorBuilder extends AndroidInjector.Factory<DeliveryOptionsFragment> {}
}
