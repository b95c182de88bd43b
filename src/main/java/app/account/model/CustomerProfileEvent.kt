/*
 * Event wrapping a single customer profile UI model for its receivers.
 */
package app.account.model

import com.daltara.nisnass.account.myprofile.model.ui.CustomerProfileUIModel

class CustomerProfileEvent(val customerProfileUIModel: CustomerProfileUIModel)
