/*
 * Lets the presenter ask the screen to copy its AWB code to the clipboard.
 */
package app.di.session

import com.daltara.nisnass.core.base.BaseView

interface ScheduleOrderReturnView : BaseView {
    fun copyCode()
}
