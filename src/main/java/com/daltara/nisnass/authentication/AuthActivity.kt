/*
 * Hosts the login, sign-up and Amber account screens as fragments. The first fragment is chosen
 * from the authType extra, and later screens are added when AuthPresenter calls the AuthView
 * methods. The authType, showDetails and accountDetails fields keep what those later calls and the
 * final result need. finishWithResult returns the flow type and any account details to the caller.
 */
package com.daltara.nisnass.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daltara.android.common.extensions.orTrue
import app.account.profile.AccountFragment
import app.account.amber.AmberAccountFragment
import app.account.model.OpenAmberOtpPageEvent
import app.account.amber.signin.AmberSignInFragment
import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.authentication.login.LoginFragment
import com.daltara.nisnass.authentication.signup.SignUpFragment
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment

class AuthActivity : BaseActivity<AuthView, AuthPresenter>(),
    AuthView {

    private var accountDetails: AccountDetailsUiModel? = null
    private var showDetails: Boolean = false
    private var authType: Int = 0
    private var email: String = ""

    override fun createFragment(): Fragment {
        // Cached in the field because getFragmentTag, showSignIn and finishWithResult read it
        // later. A missing extra reads as 0, which means a plain login. Types 1 and 2 both open
        // sign-up, type 3 opens login at the password step without details, and type 4 opens Amber
        // sign-in.
        authType = extras.getInt("authType")
        // An absent EMAIL extra becomes empty, and only type 0 passes the email on.
        email = extras.getString("EMAIL") ?: ""
        return when (authType) {
            0 -> {
                LoginFragment.newInstance(openPasswordOnStart = false, showDetails = showDetails, email = email)
            }
            1 -> {
               SignUpFragment.newInstance()
            }
            3 -> {
                LoginFragment.newInstance(openPasswordOnStart = true, showDetails = false)
            }
            4 -> {
                AmberSignInFragment.newInstance(showDetails)
            }
            2 -> {
                SignUpFragment.newInstance()
            }
            else -> {
                throw IllegalStateException("No such authentication flow")
            }
        }
    }

    /**
     * Repeats the mapping in createFragment and must stay in step with it, for example 3 gives
     * "LoginFragment". Because it reads the cached field, it only gives the right tag after
     * createFragment has run.
     */
    fun getFragmentTag(): String {
        return when (authType) {
            0 -> {
                "LoginFragment"
            }
            1 -> {
                "SignUpFragment"
            }
            3 -> {
                "LoginFragment"
            }
            4 -> {
                "AmberSignInFragment"
            }
            2 -> {
                "SignUpFragment"
            }
            else -> {
                throw IllegalStateException("No such authentication flow")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to true when the extra is absent or there are no extras at all.
        showDetails = extras?.getBoolean("SHOW_DETAILS", true).orTrue()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to every attached fragment, whichever fragment started the request.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Leaving a visible Amber account page returns the stored account details as the result
        val amberAccountFragment = supportFragmentManager.findFragmentByTag(AmberAccountFragment::class.java.name)
        if (amberAccountFragment?.isVisible == true) {
            // accountDetails is null here unless showAmberDetails stored it earlier.
            finishWithResult(accountDetails)
        } else {
            super.onBackPressed()
        }
    }

    override fun showAmberSignIn() {
        addFragment(AmberSignInFragment.newInstance(showDetails))
    }

    override fun showAmberDetails(amber: AmberUIModel, popToAccount: Boolean) {
        // Kept so that a back press on the Amber account page can return it.
        accountDetails = amber.accountDetailsUiModel
        if (popToAccount) {
            supportFragmentManager.popBackStack(AccountFragment::class.java.name, 0)
        }
        addFragment(AmberAccountFragment.newInstance(amber))
    }

    override fun showRemoteContent(title: String, url: String) {
        addFragment(RemoteContentFragment.newInstance(title, url))
    }

    override fun showSignUp() {
        // Flag 1 pops the entry named after the SignUpFragment class along with everything above
        // it, and then a new sign-up screen is added.
        supportFragmentManager.popBackStack(SignUpFragment::class.java.name, 1)
        addFragment(SignUpFragment.newInstance())
    }

    override fun showSignIn() {
        supportFragmentManager.popBackStack(LoginFragment::class.java.name, 1)
        // Authentication type 3 reopens the login at the password step.
        addFragment(LoginFragment.newInstance(openPasswordOnStart = authType == 3, showDetails = showDetails))
    }

    override fun showAmberOtp(amberOtp: OpenAmberOtpPageEvent) {
        addFragment(AmberOtpFragment.newInstance(amberOtp.country, amberOtp.phoneNumber, showDetails), false)
    }

    /**
     * The result is always RESULT_OK, even when accountDetails is null. authTypeReturn tells the
     * caller which flow produced the result.
     */
    override fun finishWithResult(accountDetails: AccountDetailsUiModel?) {
        val intent = Intent()
        intent.putExtra("authTypeReturn", authType)
        intent.putExtra("authAccountDetailResponse", accountDetails)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Leaves EMAIL unset, so a login opened this way starts with an empty email.
         */
        @JvmStatic
        fun createIntentWithDetails(context: Context, authType: Int, showAmberDetailsAfterLogin: Boolean): Intent =
            Intent(
                context,
                AuthActivity::class.java
            )
                .putExtra("authType", authType)
                .putExtra("SHOW_DETAILS", showAmberDetailsAfterLogin)

        /**
         * Leaves SHOW_DETAILS unset, so onCreate falls back to true.
         */
        @JvmStatic
        fun createIntentWithEmail(
            context: Context,
            authType: Int,
            email: String
        ): Intent =
            Intent(
                context,
                AuthActivity::class.java
            )
                .putExtra("authType", authType)
                .putExtra("EMAIL", email)
    }
}
