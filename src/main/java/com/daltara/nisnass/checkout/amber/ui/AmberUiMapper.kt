/*
 * Turns Amber API models into AmberUIModel for display, giving each missing field a default value.
 */
package com.daltara.nisnass.checkout.amber.ui

import app.account.model2.AmberModel
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberResponse
import com.daltara.nisnass.core.base.ValidationHelper

class AmberUiMapper : ValidationHelper() {
    fun toUiModel(amberSoftLoginModel: AmberResponse): AmberUIModel =
        toUiModel(amberSoftLoginModel.amber)

    /**
     * A null model yields AmberUIModel() with that class's own defaults, and a missing tier
     * becomes "not-linked".
     */
    fun toUiModel(amberModel: AmberModel?): AmberUIModel = amberModel?.run {
        // Arguments are positional and must follow the constructor order; the full name joins both
        // parts with a space, so a null firstName and lastName "Smith" give " Smith".
        AmberUIModel(
            amberCardNumber ?: "",
            amberTier ?: "not-linked",
            email ?: "",
            firstName ?: "",
            lastName ?: "",
            "${firstName ?: ""} ${lastName ?: ""}",
            currentPointsBalance ?: "",
            currentPointsValue ?: "",
            pointsToBeAwardedOnPurchase ?: "",
            arrayListMessage?.let { ArrayList(it) } ?: ArrayList(),
            authStatus ?: ""
        )
    } ?: AmberUIModel()
}
