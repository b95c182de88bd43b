/*
 * The profile screen's view contract. showProfile receives each loaded profile.
 */
package com.daltara.nisnass.account.myprofile

import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel
import com.daltara.nisnass.core.base.BaseView

interface ProfileView : BaseView {
    
    fun showProfile(profile: CustomerProfileUIModel?)
    
}
