/*
 * Text view that, when inflated with XML attributes, can underline its initial text. If no
 * android:background is given, it builds a background with BackgroundParser and applies it only
 * when the parser marked it visible.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.R

open class ATDTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

  init {
    attrs?.let {

      val invalidResourceId = resources.getInteger(R.integer.invalid_resource_id)
      var a: TypedArray? = null
      try {
        a = context.obtainStyledAttributes(it, Styleable.ATDTextView)
        val underLine = a!!.getBoolean(Styleable.ATDTextView_underline, false)
        // Only the text present at construction, such as from android:text, is underlined; later
        // setText calls are not.
        if (underLine) {
          var content = text
          content = StringUtils.underline(content)
          setText(content)
        }

        // Only build a custom background when no android:background is set
        val resId = it.getAttributeResourceValue(ResourceUtils.androidNamespace, "background", invalidResourceId)
        if (resId == invalidResourceId) {
          val drawable = BackgroundParser.createDrawable(context, it)
          // createDrawable marks the drawable invisible when no background type resolved, so an
          // unstyled view keeps its theme background.
          if (drawable.isVisible) {
            background = drawable
          }
        }
      } finally {
        if (a != null) a.recycle()
      }

    }
  }

  fun setFormattedText(text: String) {
    setText(StringUtils.formatText(text))
  }
}
