/*
 * Event carrying an Amber model and whether its details should show.
 */
package app.account.model

import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel

class AmberDetailsEvent(val amber: AmberUIModel, val showDetails: Boolean)
