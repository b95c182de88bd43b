/*
 * Base fragment for sign-in screens that remembers whether a login went through email (the
 * default), Facebook or amber, and reports that type through logLoginEvent. loginWithFacebook and
 * loginWithAmber each set the type first, then hand off to the presenter. Facebook SDK results
 * travel from onActivityResult into the callback manager and on to onSuccess, onCancel or onError.
 * The manager is created in onViewCreated, so it must exist before any result arrives.
 */
package com.daltara.nisnass.authentication.facebook;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.daltara.nisnass.R;
import app.account.model.ToggleEvent;
import app.analytics2.AuthEvents;
import com.daltara.nisnass.authentication.permissions.FacebookPermissions;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;

import java.util.Set;

public abstract class SocialLoginFragment<V extends SocialLoginView, P extends SocialLoginPresenter<V>> extends BaseMvpFragment<V, P> implements SocialLoginView, FacebookCallback<LoginResult> {

  // Login method reported with the login event: "email", "facebook" or "amber"
  private String loginType = "email";
  /**
   * Registered with LoginManager in onViewCreated; forwarding to it in onActivityResult is how
   * Facebook results reach this fragment.
   */
  protected CallbackManager facebookCallbackManager;
  protected CredentialsClient googleCredentialsClient;
  protected static int FACEBOOK_REQUEST_CODE = 149;
  protected static int GOOGLE_REQUEST_CODE = 147;

  protected void loginWithFacebook() {
    loginType = "facebook";

    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // A new login starts when there is no cached token, it has expired, or it lacks email. For
    // example, a valid token granted only public_profile still asks again for public_profile and
    // email.
    if (accessToken == null || accessToken.isExpired() || !hasEmailPermission(accessToken.getPermissions())) {
      LoginManager.getInstance().logInWithReadPermissions(this, FacebookPermissions.permissions);
    } else {
      getPresenter().loginWithFacebook(accessToken);
    }
  }

  @Override
  public void logLoginEvent() {
    AuthEvents.logLogIn(firebaseEventsManager, loginType);
    applicationSettingsStorage.saveUserLoginType(loginType);
  }

  /**
   * Sets the reported type to amber and passes rememberMe to the presenter wrapped in a
   * ToggleEvent.
   */
  protected void loginWithAmber(boolean rememberMe) {
    loginType = "amber";
    getPresenter().loginWithAmber(new ToggleEvent(rememberMe));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    facebookCallbackManager = CallbackManager.Factory.create();
    LoginManager.getInstance().registerCallback(facebookCallbackManager, this);

    // From Android O the credentials client forces the save dialog; older versions get default
    // options.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CredentialsOptions.Builder builder = new CredentialsOptions.Builder();
      builder.forceEnableSaveDialog();
      CredentialsOptions options = builder.build();
      googleCredentialsClient = Credentials.getClient(requireActivity(), options);
    } else {
      googleCredentialsClient = Credentials.getClient(requireActivity());
    }
  }

  /**
   * A cancelled Facebook login is ignored, with no message and no presenter call.
   */
  @Override
  public void onCancel() {
  }

  /**
   * Case-insensitive scan of the granted permissions; an empty set returns false.
   */
  private boolean hasEmailPermission(Set<String> set) {
    for (String permission : set) {
      if (permission.equalsIgnoreCase("email")) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    // The user can refuse email in the Facebook dialog even though it was requested. In that case
    // only the permission_facebook_mail snackbar shows and the presenter is not called.
    if (hasEmailPermission(loginResult.getAccessToken().getPermissions())) {
      getPresenter().loginWithFacebook(loginResult.getAccessToken());
    } else {
      showSnackbar(getString(R.string.permission_facebook_mail));
    }
  }

  @Override
  public void onError(FacebookException error) {
    // Every SDK error shows a snackbar with the getLocale() text.
    showSnackbar(getLocale());
  }


}
