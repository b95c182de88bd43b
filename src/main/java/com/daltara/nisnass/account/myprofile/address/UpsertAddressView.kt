/*
 * Callbacks AddressPresenter uses to close the screen or report an update.
 */
package com.daltara.nisnass.account.myprofile.address

import com.daltara.nisnass.core.base.BaseView

interface UpsertAddressView : BaseView {
    fun goBack()
    fun closeIfSaved(it: Boolean)
    fun showAddressUpdated()
}
