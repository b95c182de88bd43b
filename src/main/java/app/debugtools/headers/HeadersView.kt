/*
 * Lets the presenter add one editable key-value row to the view.
 */
package app.debugtools.headers

import com.daltara.nisnass.core.base.BaseView

internal interface HeadersView : BaseView {
    fun addHeader(key: String, value: String)
}
