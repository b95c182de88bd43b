/*
 * Connects the sign-in screen to AmberSignInInteractor. loadPrefixes forwards the country codes to
 * the view as a ShowPrefixesAction. When the sign-in call returns through call, submitSignIn hides
 * the loading state and posts an OpenAmberOtpPageEvent carrying the prefix, number and
 * show-details flag.
 */
package app.account.amber.signin

import amber.signin.AmberSignInInteractor
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.BasePresenter
import app.account.model.OpenAmberOtpPageEvent

class AmberSignInPresenter(private val interactor: AmberSignInInteractor) :
    BasePresenter<AmberSignInView>() {
    fun loadPrefixes() {
        interactor.getCountryCodes().call {
            runOnView(ShowPrefixesAction(it))
        }
    }

    fun submitSignIn(country: String, phoneNumber: String, showAmberDetailsAfterLogin: Boolean) {
        interactor.signIn(country, phoneNumber).call {
            runOnView(HideProgressAction)
            postEvent(OpenAmberOtpPageEvent(country, phoneNumber, showAmberDetailsAfterLogin))
        }
    }

    class ShowPrefixesAction(private val list: ArrayList<PhonePrefixUIModel>) : ViewAction<AmberSignInView> {
        override fun perform(view: AmberSignInView) {
            // Sorts the list in place by name, so the view receives and caches the sorted object
            // itself; a list of zero or one entry is left as it is.
            if (list.size > 1) {
                list.sortWith(PrefixComparator<PhonePrefixUIModel>())
            }
            view.showPrefixList(list)
            view.hideLoading()
        }

        class PrefixComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T): Int {
                // If a name is null, compareValues places it before every non-null name.
                return compareValues((o1 as PhonePrefixUIModel).name, (o2 as PhonePrefixUIModel).name)
            }
        }
    }

    object HideProgressAction : ViewAction<AmberSignInView> {
        override fun perform(view: AmberSignInView) {
            view.hideLoading()
        }
    }
}
