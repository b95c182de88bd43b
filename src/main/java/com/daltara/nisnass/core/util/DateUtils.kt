/*
 * Builds Calendar values from year/month/day numbers or a dash-separated date string, and formats
 * them as long month-name dates, ISO dates, ISO timestamps and MM/yyyy expiry text. Each Calendar
 * comes from Calendar.getInstance(), so any field that is not set, such as the time of day, keeps
 * the current moment.
 */
package com.daltara.nisnass.core.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Keeps only the text before the first space, splits it on '-', and uses the parts only when
     * there are exactly three. The month is 1-based here, so part "3" becomes Calendar index 2.
     * Null, blank or other-shaped input leaves today's date, and a non-numeric part throws
     * NumberFormatException.
     */
    private fun parseCalendar(date: String?): Calendar {
        val clnd = Calendar.getInstance()
        if (date != null && !TextUtils.isEmpty(date)) {
            val simpleDate = date.trim({ it <= ' ' }).split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].trim({ it <= ' ' })
            val y_m_d = simpleDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (y_m_d.size == 3) {
                val year = y_m_d[0].toInt()
                val month = y_m_d[1].toInt()
                val day = y_m_d[2].toInt()
                clnd.set(year, month - 1, day)
            }
        }
        return clnd
    }

    @JvmStatic
    fun formatLongDate(date: String?): String {
        val cal = parseCalendar(date)
        val formatter = SimpleDateFormat("MMMM d, yyyy")
        return formatter.format(cal.time)
    }

    @JvmStatic
    fun formatIsoTimestamp(year: Int, month: Int, day: Int): String {
        val clnd = Calendar.getInstance()

        clnd.set(Calendar.YEAR, year)
        clnd.set(Calendar.MONTH, month)
        clnd.set(Calendar.DAY_OF_MONTH, day)

        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
        return formatter.format(clnd.time)
    }

    @JvmStatic
    fun formatLongDate(year: Int, month: Int, day: Int): String {
        return formatDate("MMMM d, yyyy", year, month, day)
    }

    @JvmStatic
    fun formatIsoDate(year: Int, month: Int, day: Int): String {
        return formatDate("yyyy-MM-dd", year, month, day)
    }

    private fun formatDate(datePattern: String, year: Int, month: Int, day: Int): String {
        val formatter = SimpleDateFormat(datePattern, Locale.ENGLISH)
        val clnd = Calendar.getInstance()

        clnd.set(Calendar.YEAR, year)
        clnd.set(Calendar.MONTH, month)
        clnd.set(Calendar.DAY_OF_MONTH, day)

        return formatter.format(clnd.time)
    }

    @JvmStatic
    fun formatExpiry(expiryYear: Int, expiryMonth: Int): String {
        return padTwoDigits(expiryMonth) + "/" + expiryYear
    }

    @JvmStatic
    fun formatExpiryDate(expireDate: Date): String {
        val format = SimpleDateFormat("MM/yyyy", Locale.US)
        return format.format(expireDate)
    }

    // Returns current time in seconds
    @JvmStatic
    val currentTimeSeconds: Long
        get() = Date().time.let { TimeUnit.MILLISECONDS.toSeconds(it) }

    /**
     * Adds a zero only when the result is one character long: 7 gives "07", 12 stays "12".
     */
    fun padTwoDigits(digit: Int): String {
        return if (digit.toString().length == 1) "0$digit" else "$digit"
    }
}
