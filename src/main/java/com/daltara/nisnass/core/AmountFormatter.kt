/*
 * Formats a Double as a comma-grouped amount with at most two decimals, whatever the device
 * locale, and returns an empty string for NaN.
 */
package com.daltara.nisnass.core

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object AmountFormatter {
    fun format(amount: Double, showDecimals: Boolean = true): String {
        if (amount.isNaN())
            return ""

        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH).apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
        // Fractional amounts, or any amount when showDecimals is set, use the two-decimal pattern;
        // for example, 1234.5 becomes "1,234.5", and optional # digits print no trailing zeros.
        val decimalFormat: DecimalFormat = if (amount - amount.toInt() != 0.0 || showDecimals) {
            DecimalFormat("#,###.##", decimalFormatSymbols).apply {
                maximumFractionDigits = 2
            }
        } else {
            DecimalFormat("#,###", decimalFormatSymbols)
        }

        return decimalFormat.format(amount)
    }

}
