/*
 * Holds one AmberUIModel, which stays null until it is assigned.
 */
package app.account.profile

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel

class AmberUiHolder {

    var amberUiModel: AmberUIModel? = null

}
