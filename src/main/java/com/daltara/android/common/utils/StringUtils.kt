package com.daltara.android.common.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import androidx.core.text.HtmlCompat
import java.security.MessageDigest
import java.util.Locale

/**
 * Null-safe string checks and text formatting.
 */
object StringUtils {

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** True when the text holds something other than whitespace. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    fun isNotBlank(text: String?): Boolean = hasText(text)

    fun isValid(text: String?): Boolean = hasText(text)

    fun nullToEmpty(text: String?): String = text ?: ""

    fun orEmpty(text: String?): String = text ?: ""

    /** The text, which must hold something other than whitespace. */
    fun requireText(text: String?): String {
        require(hasText(text)) { "Text required" }
        return text!!
    }

    /** The text with its runs of whitespace made single spaces, trimmed. */
    fun normalize(text: String): String = text.trim().replace(WHITESPACE, " ")

    /** SHA-256 (hex) of the trimmed, lower-case text, e.g. an e-mail address. */
    fun hash(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(text.trim().lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The text's HTML markup rendered as styles. */
    fun formatText(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun formatLabel(text: String): Spanned = formatText(text)

    fun toDisplayText(text: String): Spanned = formatText(text)

    fun underline(text: CharSequence): CharSequence = withSpan(text, UnderlineSpan())

    fun strikeThrough(text: CharSequence): CharSequence = withSpan(text, StrikethroughSpan())

    /** Text of something that can't be chosen: struck through. */
    fun toDisabledStyle(text: CharSequence): CharSequence = strikeThrough(text)

    private fun withSpan(text: CharSequence, span: Any): CharSequence {
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private val WHITESPACE = Regex("\\s+")
}
