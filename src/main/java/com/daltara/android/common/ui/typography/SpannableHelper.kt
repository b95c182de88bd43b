/*
 * Builds SpannableStringBuilder text with color, bold, style or click spans. The substring helpers
 * span only the first occurrence and leave the text unstyled when there is no match. applyTagSpans
 * takes each TextSpanModel in turn, finds its first opening and closing tag, styles the text
 * between them and deletes both tags. The vararg helpers share buildSpannedContent, which places
 * the spans before appending and then widens them over the whole length.
 */
package com.daltara.android.common.ui.typography

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

object SpannableHelper {

  fun colorFirstMatch(
    fullString: String,
    stringToSpan: String,
    @ColorInt color: Int
  ): SpannableStringBuilder {
    val spannedText = SpannableStringBuilder(fullString)
    if (fullString.contains(stringToSpan)) {
      val startIndex = fullString.indexOf(stringToSpan)
      // The end is exclusive, so "sale" in "Big sale now" spans indexes 4 to 8.
      val endIndex = startIndex + stringToSpan.length
      spannedText.setSpan(ForegroundColorSpan(color), startIndex, endIndex, SPAN_INCLUSIVE_INCLUSIVE)
    }

    return spannedText
  }

  fun colorMatchToEnd(
    fullString: String,
    stringToSpan: String,
    @ColorInt color: Int
  ): SpannableStringBuilder {
    val spannedText = SpannableStringBuilder(fullString)
    if (fullString.contains(stringToSpan)) {
      val startIndex = fullString.indexOf(stringToSpan)
      // Colors from the first match through the end of the string, not just the match itself.
      val endIndex = fullString.length
      spannedText.setSpan(ForegroundColorSpan(color), startIndex, endIndex, SPAN_INCLUSIVE_INCLUSIVE)
    }

    return spannedText
  }
  
  /**
   * Places each span at 0 with zero length; finishSpans resets its range after the content is
   * appended.
   */
  private fun Spannable.attachSpans(spans: Array<out Any>) {
    spans.forEach { span ->
      setSpan(span, 0, 0, SPAN_INCLUSIVE_EXCLUSIVE)
    }
  }

  // Styles the text between each <tag> and </tag> pair, then strips the tags.
  fun applyTagSpans(
    fullString: String,
    spans: List<TextSpanModel>
  ): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(fullString)
    spans.forEach {
      val type = it.type
      val isBold = it.isBold
      // The indexes come from the current builder, so tags removed for earlier models are already
      // gone.
      val startIndex = spannableStringBuilder.indexOf("<${type.type}>")
      val endIndex = spannableStringBuilder.indexOf("</${type.type}>")

      fun applyColoringSpan() {
        spannableStringBuilder.setSpan(
          ForegroundColorSpan(it.spanColor),
          startIndex,
          endIndex,
          SPAN_INCLUSIVE_INCLUSIVE
        )
      }

      fun applyDefaultBoldStyling() {
        spannableStringBuilder.setSpan(
          StyleSpan(BOLD),
          startIndex,
          endIndex,
          SPAN_INCLUSIVE_INCLUSIVE
        )
      }

      // Both tags must exist; if either is missing, this model is skipped and its text and tags
      // stay unchanged.
      if (startIndex >= 0 && endIndex >= 0) {
        when (type) {
          SpanType.Strong -> applyColoringSpan()
          SpanType.Bold -> applyDefaultBoldStyling()
        }
        // isBold defaults to true, so Strong gets both color and bold unless the model opts out,
        // and Bold gets a second bold span.
        if (isBold) applyDefaultBoldStyling()
        // The closing tag is removed first so that startIndex stays valid; its length is the name
        // plus 3. Example: "a <b>x</b>" gives start 2 and end 6. Removing 6..10 and then 2..5
        // leaves "a x", and the span shrinks to cover just "x".
        spannableStringBuilder.replace(
          endIndex,
          endIndex + type.type.length + 3,
          ""
        )

        // The opening tag's length is the name plus 2, for '<' and '>'.
        spannableStringBuilder.replace(
          startIndex,
          startIndex + type.type.length + 2,
          ""
        )


      }

    }

    return spannableStringBuilder
  }

  fun applyStyleToFirstMatch(
    fullString: String,
    stringToSpan: String,
    style: StyleSpan
  ): SpannableStringBuilder {
    val spannedText = SpannableStringBuilder(fullString)
    if (fullString.contains(stringToSpan)) {
      val startIndex = fullString.indexOf(stringToSpan)
      val endIndex = startIndex + stringToSpan.length
      spannedText.setSpan(style, startIndex, endIndex, SPAN_INCLUSIVE_INCLUSIVE)
    }

    return spannedText
  }

  /**
   * Each call creates a new StyleSpan, so two results never share a span object.
   */
  fun boldContent(vararg content: CharSequence): SpannableStringBuilder {
    return buildSpannedContent(content, StyleSpan(BOLD))
  }

  fun colorContent(@ColorInt color: Int,
                   vararg content: CharSequence): SpannableStringBuilder {
    return buildSpannedContent(content, ForegroundColorSpan(color))
  }

  fun clickableContent(clickableSpan: ClickableSpan,
                       vararg content: CharSequence): SpannableStringBuilder {
    return buildSpannedContent(content, clickableSpan)
  }

  // Appends all content and applies the same span objects over the whole result.
  private fun buildSpannedContent(content: Array<out CharSequence>,
                                  vararg spans: Any): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.attachSpans(spans)
    content.forEach(builder::append)
    builder.finishSpans(spans)
    return builder
  }

  /**
   * Widens each span to 0..length as EXCLUSIVE_EXCLUSIVE; if nothing was appended, the span is
   * removed instead.
   */
  private fun Spannable.finishSpans(spans: Array<out Any>) {
    val end = length
    spans.forEach { span ->
      if (end > 0) {
        setSpan(span, 0, end, SPAN_EXCLUSIVE_EXCLUSIVE)
      } else {
        removeSpan(span)
      }
    }
  }
}
