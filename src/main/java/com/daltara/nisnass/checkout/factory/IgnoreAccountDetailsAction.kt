package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel

/**
 * A no-op account-details callback for places that require a handler.
 */
object IgnoreAccountDetailsAction : (AccountDetailsUiModel) -> Unit {
    override fun invoke(details: AccountDetailsUiModel) {
        // ignore
    }
}
