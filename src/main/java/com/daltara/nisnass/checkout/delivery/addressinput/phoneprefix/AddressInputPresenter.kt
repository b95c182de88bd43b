package com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix

import com.daltara.nisnass.core.base.BaseView

/**
 * The view of the calling code selection.
 */
interface AddressInputPresenter : BaseView
