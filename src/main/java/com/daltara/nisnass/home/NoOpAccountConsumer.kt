/*
 * Stateless singleton callback that accepts account details and performs no action.
 */
package com.daltara.nisnass.home

import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel

object NoOpAccountConsumer : (AccountDetailsUiModel) -> Unit {
    override fun invoke(value: AccountDetailsUiModel) {
    }
}
