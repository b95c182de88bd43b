package com.daltara.nisnass.core.util;

import android.text.TextUtils;

/**
 * Utility for checking application environment.
 */
public final class AppEnvironment {

  /**
   * Checks the build type of this variant.
   *
   * @return {@code true} if the build type is {@code debug}, {@code false} otherwise.
   */
  public static boolean isDebug() {
    // Compares two fixed literals, so this always returns false.
    return TextUtils.equals("release", "debug");
  }

  /**
   * Checks the environment of this variant.
   *
   * @return {@code true} if this is not a debug build and the environment is {@code prod}, {@code false} otherwise.
   */
  public static boolean isProd() {
    // Since isDebug is false, this depends only on the environment property.
    return !isDebug() && TextUtils.equals(getEnvironment(), "prod");
  }

  /**
   * Returns the current environment.
   *
   * @return current environment: {@code prod} unless the Java system property {@code environment} names another.
   */
  public static String getEnvironment() {
    // Falls back to "prod" when the property is unset. The comparison in isProd is case-sensitive.
    return System.getProperty("environment", "prod");
  }
}
