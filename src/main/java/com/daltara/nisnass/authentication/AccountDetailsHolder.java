/*
 * Wraps one AccountDetailsUiModel. There is no setter, so the reference cannot change after
 * construction, and null is stored and returned as given.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel;

public final class AccountDetailsHolder {
    private AccountDetailsUiModel accountDetails;

    public  AccountDetailsHolder(AccountDetailsUiModel accountDetails) {
        this.accountDetails = accountDetails;
    }

    public AccountDetailsUiModel getAccountDetails() {
        return accountDetails;
    }
}
