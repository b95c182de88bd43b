/*
 * Moves the custom header map between DebugToolsManager and the headers view. Loading sends one
 * AddHeaderAction per entry, and saving replaces the manager's map and posts HeadersSavedAction.
 */
package app.debugtools.headers

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.network.DebugToolsManager

internal class HeadersPresenter(private val debugToolsManager: DebugToolsManager) :
    BasePresenter<HeadersView>() {

    private class AddHeaderAction(private val entry: Map.Entry<String, String>)
        : ViewAction<HeadersView> {
        override fun perform(view: HeadersView) {
            view.addHeader(entry.key, entry.value)
        }
    }

    fun saveHeaders(headerMap: HashMap<String, String>) {
        // The whole map is replaced, so any header left out of the rows on Done is gone
        // afterwards.
        debugToolsManager.headerMap = headerMap
        postEvent(HeadersSavedAction())
    }

    fun loadHeaders() {
        val map = debugToolsManager.headerMap
        map.entries.forEach { runOnView(AddHeaderAction(it)) }
    }
}
