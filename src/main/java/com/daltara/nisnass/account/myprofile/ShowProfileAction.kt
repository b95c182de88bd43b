/*
 * Queued by ProfilePresenter through runOnView. It renders the loaded profile, then hides the
 * loading indicator.
 */
package com.daltara.nisnass.account.myprofile

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel

class ShowProfileAction(
    private val customerProfile: CustomerProfileUIModel
) : BasePresenter.ViewAction<ProfileView> {

    override fun perform(view: ProfileView) {
        view.showProfile(customerProfile)
        view.hideLoading()
    }
}
