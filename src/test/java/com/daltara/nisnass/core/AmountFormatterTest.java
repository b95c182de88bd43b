package com.daltara.nisnass.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices show grouped thousands, at most two decimals, and whole amounts without a fraction. */
public class AmountFormatterTest {

    @Test
    public void formatsAmounts() {
        assertEquals("1,234,567.5", AmountFormatter.INSTANCE.format(1234567.5, true));
        // 99.994 rounds to two decimals, giving 99.99.
        assertEquals("99.99", AmountFormatter.INSTANCE.format(99.994, true));
        assertEquals("1,250", AmountFormatter.INSTANCE.format(1250.0, false));
        assertEquals("12.5", AmountFormatter.INSTANCE.format(12.5, false));
        // NaN formats as an empty string rather than throwing.
        assertEquals("", AmountFormatter.INSTANCE.format(Double.NaN, true));
    }
}
