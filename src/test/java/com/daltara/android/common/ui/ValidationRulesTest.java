/*
 * Checks the field rules at their edges: the required rule fails only on empty text, each length
 * rule turns from failing to passing exactly at its minimum, and the two-message ValidationRule
 * accepts an e-mail address but rejects one without a dotted domain or without the at sign.
 */
package com.daltara.android.common.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltara.android.common.ui.validation.DefaultValidationRule;
import com.daltara.android.common.ui.validation.LengthRule;
import com.daltara.android.common.ui.validation.MinLengthRule;
import com.daltara.android.common.ui.validation.ValidationRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the form fields (sign in, sign up, addresses, cards) are checked with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidationRulesTest {

    @Test
    public void requiredFieldNeedsSomeText() {
        DefaultValidationRule rule = new DefaultValidationRule("", "");
        assertFalse(rule.validate(""));
        assertTrue(rule.validate("a"));
    }

    @Test
    public void lengthRulesAcceptTextFromTheirMinimumLength() {
        // A minimum of 3 rejects 2 characters and accepts 3, and a minimum of 8 likewise splits 7
        // from 8, so each minimum is inclusive.
        assertFalse(new LengthRule(3, "", "").validate("12"));
        assertTrue(new LengthRule(3, "", "").validate("123"));
        assertFalse(new MinLengthRule(8, "too short", "required").validate("1234567"));
        assertTrue(new MinLengthRule(8, "too short", "required").validate("12345678"));
    }

    @Test
    public void mailRuleAcceptsOnlyEmailAddresses() {
        ValidationRule rule = new ValidationRule("invalid", "required");
        assertTrue(rule.validate("jane.doe@example.com"));
        assertFalse(rule.validate("jane.doe@example"));
        assertFalse(rule.validate("jane.doe.example.com"));
    }
}
