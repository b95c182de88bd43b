/*
 * Both functions give the screen width in pixels from the resources' current display metrics.
 */
package lib.android.common.ui.view.utils

import android.view.View
import androidx.fragment.app.Fragment

object DisplayUtils {

    fun getScreenWidth(view: View): Int = view.resources.displayMetrics.widthPixels
}

fun Fragment.screenWidth(): Int = resources.displayMetrics.widthPixels
