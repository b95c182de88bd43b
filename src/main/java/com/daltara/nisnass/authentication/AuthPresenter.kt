/*
 * Turns EventBus events into AuthView calls. Each @Subscribe handler wraps its event in a
 * ViewAction and hands it to runOnView, whose perform calls one AuthView method. Actions that need
 * no data are singleton objects, and the others keep the event for perform to read. A successful
 * login also posts a UserAvailableToRegisterEvent after queuing the finish action.
 */
package com.daltara.nisnass.authentication

import app.account.model.AmberDetailsEvent
import app.account.model.OpenAmberOtpPageEvent
import app.account.model.OpenPageEvent
import app.account.model.ToggleEvent
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.checkout.UserAvailableToRegisterEvent
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.authentication.events.OpenSignInEvent
import com.daltara.nisnass.authentication.events.OpenSignUpEvent
import org.greenrobot.eventbus.Subscribe

class AuthPresenter : BasePresenter<AuthView>() {


    private class NavigateRemoteContentAction(internal var event: OpenPageEvent) :
        ViewAction<AuthView> {
        override fun perform(view: AuthView) {
            view.showRemoteContent(event.title, event.url)
        }
    }

    @Subscribe
    fun navigateRemoteContentEvent(event: OpenPageEvent) {
        // Only the page title and url reach the view.
        runOnView(NavigateRemoteContentAction(event))
    }

    private class AmberPageAction(internal var event: AmberDetailsEvent) :
        ViewAction<AuthView> {
        override fun perform(view: AuthView) {
            // The event's showDetails flag is passed as popToAccount, so it decides whether the
            // back stack is popped to the account screen.
            view.showAmberDetails(event.amber, event.showDetails)
        }
    }

    @Subscribe
    fun onAmberPageEvent(event: AmberDetailsEvent) {
        runOnView(AmberPageAction(event))
    }

    private object AmberSignInPageAction :
        ViewAction<AuthView> {
        override fun perform(view: AuthView) {
            view.showAmberSignIn()
        }
    }

    @Subscribe
    fun onAmberSignInPageEvent(event: ToggleEvent) {
        // Every ToggleEvent opens Amber sign-in, whatever the event holds.
        runOnView(AmberSignInPageAction)
    }

    private object OpenSignInAction :
        ViewAction<AuthView> {
        override fun perform(view: AuthView) {
            view.showSignIn()
        }
    }

    @Subscribe
    fun onEventOpenSignIn(event: OpenSignInEvent) {
        runOnView(OpenSignInAction)
    }

    private object OpenSignUpAction :
        ViewAction<AuthView> {
        override fun perform(view: AuthView) {
            view.showSignUp()
        }
    }

    @Subscribe
    fun onEventOpenSignUp(event: OpenSignUpEvent) {
        runOnView(OpenSignUpAction)
    }


    @Subscribe
    fun onLoginSuccess(event: AccountDetailsHolder) {
        // The finish action is handed to runOnView before the registration event is posted.
        runOnView(LoginSuccessAction(event))
        postEvent(UserAvailableToRegisterEvent())
    }

    private class LoginSuccessAction(event: AccountDetailsHolder) :
        ViewAction<AuthView> {
        var event = event
        override fun perform(view: AuthView) {
            view.finishWithResult(event.accountDetails)
        }
    }

    private class AmberOtpAction(event: OpenAmberOtpPageEvent) :
        ViewAction<AuthView> {
        var event = event
        override fun perform(view: AuthView) {
            view.showAmberOtp(event)
        }
    }

    @Subscribe
    fun onOpenAmberOtpPageEvent(event: OpenAmberOtpPageEvent) {
        runOnView(AmberOtpAction(event))
    }
}
