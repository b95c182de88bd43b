/*
 * View contract for the forgot-password screen: clear or show the mail error, and confirm a reset
 * link was sent.
 */
package com.daltara.nisnass.authentication.forgotpassword;

import com.daltara.nisnass.core.base.BaseView;

public interface ForgotPasswordView extends BaseView {
  void clearMailError();
  void showMailError();
  void showResetLinkSent();
}
