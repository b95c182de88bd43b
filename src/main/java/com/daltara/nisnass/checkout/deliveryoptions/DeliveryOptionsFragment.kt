package com.daltara.nisnass.checkout.deliveryoptions

import androidx.fragment.app.Fragment

/**
 * The delivery options screen of checkout, injected through its own subcomponent.
 */
class DeliveryOptionsFragment : Fragment()
