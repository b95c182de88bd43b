/*
 * View contract adding one call that logs a finished login.
 */
package com.daltara.nisnass.authentication.facebook;

import com.daltara.nisnass.core.base.BaseView;

public interface SocialLoginView extends BaseView {
  void logLoginEvent();
}
