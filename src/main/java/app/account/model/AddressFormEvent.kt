/*
 * Event carrying address input fields, plus an optional existing address that defaults to null.
 */
package app.account.model

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel

class AddressFormEvent(val addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>, val address: AddressUIModel? = null)
