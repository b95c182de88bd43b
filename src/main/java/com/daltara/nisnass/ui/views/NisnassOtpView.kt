/*
 * Shows a one-time code as a row of four boxes backed by a single EditText. Typing goes into the
 * EditText, and a text-change listener refreshes the boxes from it. The listener also reports to
 * onOtpReadyFunc on every change whether all boxes are filled. Touching a box does not edit that
 * box. It refocuses the EditText, moves the cursor to the end and opens the keyboard, so input
 * always appends or deletes at the tail. Selection, long press and the context menu are disabled,
 * so text can only be typed.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.daltara.android.common.ui.ATDDrawable
import com.daltara.android.common.ui.typography.binding.ViewClickBinder
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.nisnass.R
import com.daltara.nisnass.core.util.KeyboardUtils

class NisnassOtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    NisnassConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The four box views are matched to text positions by their order in this list, so index i
     * shows character i.
     */
    private val editText: EditText by ViewBinder.bindView(this, R.id.otpEditText)
    private val textViews: List<NisnassTextView> by ViewBinder.bindViews(
        this,
        R.id.otpTextView1,
        R.id.otpTextView2, R.id.otpTextView3,
        R.id.otpTextView4
    )
    val otp: String
        get() = editText.text.toString()
    /**
     * Each read builds a new drawable, so every box gets its own border instance.
     */
    private val activeBorder: Drawable
        get() = ATDDrawable.Builder(context).setBackgroundColorResId(R.color.white)
            .setBorderColorResId(R.color.black).setBorderWidth(resources.getDimension(R.dimen.border_height))
            .build()
    private val passiveBorder: Drawable
        get() = ATDDrawable.Builder(context).setBackgroundColorResId(R.color.white)
            .setBorderColorResId(R.color.dusty_lavender).setBorderWidth(resources.getDimension(R.dimen.border_height))
            .build()

    private var onOtpReadyFunc: ((Boolean, String) -> Unit)? = null

    init {
        View.inflate(context, R.layout.layout_otp, this)
        editText.setCustomSelectionActionModeCallback(EmptyActionModeCallback())
        editText.setLongClickable(false)
        editText.setTextIsSelectable(false)
        setLongClickable(false)
        // Ready means the text length equals the box count. For example, "123" reports (false,
        // "123") and "1234" reports (true, "1234") and hides the keyboard. The callback fires
        // before updateBoxes runs.
        ViewClickBinder.bindTextChanged(editText) { s ->
            val otpReady = s.length == textViews.size
            if (otpReady) KeyboardUtils.hideKeyboard(editText)
            onOtpReadyFunc?.invoke(otpReady, otp)
            updateBoxes()
        }

        for (tvOtpBox in textViews) {
            // Returning true from handleTouchEvent means the boxes consume every touch event
            // themselves.
            tvOtpBox.setOnTouchListener { view, event -> handleTouchEvent(event) }
        }
    }

    private fun updateBoxes() {
        val otpValue = editText.text.toString()
        // For the text "12", boxes 0 and 1 get the active border and show "1" and "2", and boxes 2
        // and 3 are reset by the next loop. Empty text makes this range empty.
        for (i in 0..otpValue.length - 1) {
            val textView = textViews.get(i)
            textView.setBackground(activeBorder)
            textView.text = otpValue[i].toString()
        }

        // Boxes past the typed length get the passive border and blank text, so deleting a
        // character clears its box.
        for (i in otpValue.length..textViews.size - 1) {
            val textView = textViews.get(i)
            textView.setBackground(passiveBorder)
            textView.text = ""
        }
    }

    fun setOnOtpReadyFunc(onOtpReady: (Boolean, String) -> Unit) {
        onOtpReadyFunc = onOtpReady
    }

    private fun handleTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Placing the cursor at the end keeps edits at the tail even when the user taps a
            // middle box.
            editText.setSelection(editText.text?.length ?: 0)
            editText.requestFocus()
            KeyboardUtils.showKeyboard(editText)
        }
        return true
    }

    /**
     * The boxes are blanked first, and then the backing text is emptied.
     */
    fun clear() {
        for (textView in textViews) {
            textView.setText("")
        }
        editText.setText("")
    }

    /**
     * Empty callback for the EditText.setCustomSelectionActionModeCallback so that we can totally disable
     * opening the context menu
     */
    private class EmptyActionModeCallback : ActionMode.Callback {

        /**
         * Returning false aborts the action mode, so no copy or paste toolbar can appear.
         */
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {
        }
    }
}
