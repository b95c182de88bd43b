package app.account.profile

import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.BaseView

interface AccountView : BaseView {

    /**
     * Refreshes the screen content.
     */
    fun refreshContent()

    /**
     * Shows the given account details.
     */
    fun showAccountDetails(accountDetails: AccountDetailsUiModel)

    /**
     * Deep links map "prfl" to this method, "ol" to openOrderList and "od" to openOrders.
     */
    fun openProfile()

    fun openOrderList()

    fun openOrders()
}
