/*
 * Edit text that shows its delayedHint attribute 150 ms after gaining focus and clears the hint on
 * losing focus. It listens to its own focus changes and forwards each one to any listener set from
 * outside.
 */
package com.daltara.android.common.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View

class DelayedHintEditText @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : ATDEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener {

  private var mFocusChangeListener: OnFocusChangeListener? = null
  var delayedHint: String? = null

  init {
    readAttributes(context, attrs, defStyleAttr)
    // Registered through super so the override below stores outside listeners instead of replacing
    // this one.
    super.setOnFocusChangeListener(this)
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    val a = context.theme.obtainStyledAttributes(attrs, Styleable.DelayedHintEditText, defStyleAttr, 0)
    if (a.length() == 0) {
      return
    }
    try {
      this.delayedHint = a.getString(Styleable.DelayedHintEditText_delayedHint)
    } finally {
      a.recycle()
    }
  }

  override fun onFocusChange(v: View, hasFocus: Boolean) {
    if (hasFocus) {
      // Handler() binds to the looper of the thread calling onFocusChange, the UI thread for focus
      // events.
      Handler().postDelayed({
        try {
          setHint(delayedHint)
        } catch (e: Exception) {
        }
      }, 150)
    } else {
      setHint(null)
    }
    mFocusChangeListener?.onFocusChange(v, hasFocus)
  }

  override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
    mFocusChangeListener = l
  }

}
