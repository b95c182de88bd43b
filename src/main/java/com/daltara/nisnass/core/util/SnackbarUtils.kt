/*
 * Creates and immediately shows top snackbars in three styles: a generic yellow one with a caller
 * hook, and success and error ones that differ only in icon and background. Each path builds a
 * TSnackbar, restyles its inner snackbar_text view and then calls show(); the generic path also
 * restyles the snackbar_action view.
 */
package com.daltara.nisnass.core.util

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.daltara.android.common.ui.typography.ResourceUtils.dpToPx
import com.daltara.android.common.ui.typography.ResourceUtils.tintDrawable
import com.daltara.nisnass.R
import com.androidadvance.topsnackbar.TSnackbar

object SnackbarUtils {

    @JvmStatic
    fun makeSnackbar(
        anchorView: View,
        @StringRes messageRes: Int,
        @DrawableRes iconRes: Int,
        duration: Int,
        configure: ((TSnackbar) -> Unit)?
    ): TSnackbar {
        // configure runs before the background and text styling below, so anything it sets on
        // those same properties is replaced.
        val snackbar = TSnackbar.make(anchorView, messageRes, duration)
        snackbar.setIconLeft(iconRes, 40f)
        snackbar.setIconPadding(32)
        configure?.invoke(snackbar)

        val view = snackbar.view
        view.setBackgroundResource(R.color.yellowish)

        val textView = view.findViewById<TextView>(R.id.snackbar_text)

        // compoundDrawables[0] is the left drawable placed by setIconLeft, and it is tinted black
        // here.
        tintDrawable(anchorView.context, textView.compoundDrawables[0], R.color.black)
        TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Regular_Small)
        textView.setMaxLines(4)
        textView.setPadding(0, textView.paddingTop, 0, textView.paddingBottom)

        val actionButton = view.findViewById<Button>(R.id.snackbar_action)
        actionButton.setTextColor(ContextCompat.getColor(anchorView.context, R.color.black))
        actionButton.setPadding(0, actionButton.paddingTop, 0, actionButton.paddingBottom)

        snackbar.show()
        return snackbar
    }

    @JvmStatic
    fun showSuccess(anchorView: View, message: String, listener: View.OnClickListener?) {
        // 100 and 99 are the type codes that showSnackbar maps to the tick-and-green and
        // remove-and-red styles.
        showSnackbar(anchorView, message, listener, 100)
    }

    @JvmStatic
    fun showError(
        anchorView: View,
        message: String,
        listener: View.OnClickListener? = null
    ) {
        showSnackbar(anchorView, message, listener, 99)
    }

    private fun showSnackbar(
        anchorView: View,
        message: String,
        listener: View.OnClickListener?,
        type: Int
    ) {
        val snackbar = TSnackbar.make(anchorView, message, TSnackbar.LENGTH_LONG)
        val view = snackbar.view
        // A tap on the snackbar body only dismisses it. The caller's listener is reached through
        // the dismiss callback instead, so it runs after taps, timeouts and any other dismissal,
        // and it receives the snackbar view.
        view.setOnClickListener(SnackbarClickListener(snackbar, null))
        snackbar.setCallback(SnackbarCallback(listener, view))
        // Any other type code sets no icon and no background.
        when (type) {
            100 -> {
                snackbar.setIconLeft(R.drawable.ic_tick, 15f)
                view.setBackgroundResource(R.color.greenish_teal)
            }
            99 -> {
                snackbar.setIconLeft(R.drawable.ic_remove, 15f)
                view.setBackgroundResource(R.color.pale_red)
            }
        }

        val snackTextView = view.findViewById<TextView>(R.id.snackbar_text)

        tintDrawable(anchorView.context, snackTextView.compoundDrawables[0], R.color.white)
        TextViewCompat.setTextAppearance(snackTextView, R.style.NisnassTextAppearance_Medium_Small)
        snackTextView.setTextColor(ContextCompat.getColor(anchorView.context, R.color.white))

        // Converts 32 dp to pixels for the gap between the icon and the text.
        snackTextView.compoundDrawablePadding = dpToPx(anchorView.context, 32).toInt()
        snackTextView.setMaxLines(3)

        snackbar.show()
    }
}
