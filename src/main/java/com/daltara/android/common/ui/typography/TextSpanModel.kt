/*
 * One applyTagSpans request: the tag type, the color used for Strong, and an optional extra bold.
 */
package com.daltara.android.common.ui.typography

import androidx.annotation.ColorInt

data class TextSpanModel(
  @ColorInt val spanColor: Int,
  val type: SpanType,
  val isBold: Boolean = true
)
