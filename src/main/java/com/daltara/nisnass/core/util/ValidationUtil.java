package com.daltara.nisnass.core.util;

import androidx.annotation.StringRes;

/**
 * The messages of the input checks of {@link EmailValidator}.
 */
public final class ValidationUtil {

    public enum Validator {
        MAIL, PASSWORD
    }

    @StringRes
    public static int getErrorMessageRes(Validator validator) {
        return EmailValidator.getValidationMessage(
                validator == Validator.MAIL ? EmailValidator.Limits.EMAIL : EmailValidator.Limits.PASSWORD);
    }
}
