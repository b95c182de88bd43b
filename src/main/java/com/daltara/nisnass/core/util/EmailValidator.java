package com.daltara.nisnass.core.util;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.daltara.nisnass.R;

/**
 * Utility for email validation operations.
 */
public final class EmailValidator {

  /**
   * Validates if the given {@linkplain CharSequence} is a valid Email or not.
   *
   * @param source value to be validated.
   * @return {@code true} if the given value is a valid Email, {@code false} otherwise.
   */
  public static boolean isValidEmail(CharSequence source) {
    // Null and "" are rejected before the regex; matches() requires the whole string to fit the
    // pattern.
    return !TextUtils.isEmpty(source) && Patterns.EMAIL_ADDRESS.matcher(source)
      .matches();
  }

  /**
   * Validates if the given {@linkplain CharSequence} is a valid Password or not.
   *
   * @param source value to be validated.
   * @return {@code true} if the given value is a valid Password, {@code false} otherwise.
   */
  public static boolean isValidPassword(CharSequence source) {
    // Counts characters, so "abcde" fails and "abcdef" passes. Unlike isValidEmail, the source
    // must be non-null.
    return source.length() >= 6; // Min password length
  }

  /**
   * Returns the validation message for the given limit type.
   *
   * @param limit limit type, {@link Limits#EMAIL} for email limitation, {@link Limits#PASSWORD} for password limitation, any other value gives an empty message
   * @return appropriate validation message.
   */
  @StringRes
  public static int getValidationMessage(int limit) {
    // Values other than EMAIL and PASSWORD return R.string.empty_string.
    switch (limit) {
      case Limits.EMAIL:
        return R.string.error_validation_mail;
      case Limits.PASSWORD:
        return R.string.error_validation_password;
      default:
        return R.string.empty_string;
    }
  }


  /**
   * Contains limitaion for EMAIL and PASSWORD Value.
   */
  @IntDef(value = {Limits.EMAIL, Limits.PASSWORD})
  @interface Limits {
    // These values are the cases matched in getValidationMessage.
    int EMAIL = 0;
    int PASSWORD = 1;
  }

}
