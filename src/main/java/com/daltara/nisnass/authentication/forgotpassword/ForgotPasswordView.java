package com.daltara.nisnass.authentication.forgotpassword;

import com.daltara.nisnass.core.base.BaseView;

public interface ForgotPasswordView extends BaseView {
  void hideLoading3();
  void showLoading2();
  void showError();
}
