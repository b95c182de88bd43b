/*
 * Lets the presenter set the debug tools switch to a stored state.
 */
package app.debugtools

import com.daltara.nisnass.core.base.BaseView

internal interface DebugToolsView : BaseView {
    fun setChuckerEnabled(isEnabled: Boolean)
}
