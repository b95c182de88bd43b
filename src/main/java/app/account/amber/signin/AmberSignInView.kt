/*
 * View contract for Amber sign-in; the presenter delivers the loaded phone prefixes through
 * showPrefixList.
 */
package app.account.amber.signin

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BaseView

interface AmberSignInView : BaseView {
    fun showPrefixList(prefixList: ArrayList<PhonePrefixUIModel>)
}
