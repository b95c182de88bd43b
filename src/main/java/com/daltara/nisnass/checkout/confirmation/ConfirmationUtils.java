/*
 * Declares ConfirmationUtils, an empty final class with no members.
 */
package com.daltara.nisnass.checkout.confirmation;

public final class ConfirmationUtils {
}
