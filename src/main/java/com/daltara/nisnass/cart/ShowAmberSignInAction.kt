/*
 * View action holding an AmberUIModel. It hides the loading indicator first, then shows the
 * sign-in built from that model.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel

internal class ShowAmberSignInAction(
    private val amber: AmberUIModel
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.hideLoading()
        view.showAmberSignIn(amber)
    }
}
