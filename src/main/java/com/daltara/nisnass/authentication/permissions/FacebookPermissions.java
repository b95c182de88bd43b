/*
 * Fixed Facebook read permissions requested at login: public_profile and email.
 */
package com.daltara.nisnass.authentication.permissions;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {

  public static final List<String> permissions = Arrays.asList("public_profile", "email");
}
