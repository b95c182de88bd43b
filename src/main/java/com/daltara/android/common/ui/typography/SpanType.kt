/*
 * Tag names that applyTagSpans finds as <name>...</name> markers.
 */
package com.daltara.android.common.ui.typography

enum class SpanType(val type: String) {
  Strong("strong"), Bold("b")
}
