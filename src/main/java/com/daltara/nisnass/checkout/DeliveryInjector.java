package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.delivery.DeliveryInformationFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injects DeliveryInformationFragment; the nested factory creates one injector per
 * fragment instance.
 */
public interface DeliveryInjector extends AndroidInjector<DeliveryInformationFragment> {

    interface DeliveryInjectorBuilder extends AndroidInjector.Factory<DeliveryInformationFragment> {}
}
