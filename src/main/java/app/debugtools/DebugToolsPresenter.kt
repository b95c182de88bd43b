/*
 * Links the debug tools screen to DebugToolsManager. It reads and writes the enabled flag of the
 * manager's session, and it posts marker events for opening the headers and base URL screens.
 */
package app.debugtools

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.network.DebugToolsManager

internal class DebugToolsPresenter(private val debugToolsManager: DebugToolsManager) :
    BasePresenter<DebugToolsView>() {

    private class SetChuckerEnabledAction(private val enabled: Boolean)
        : ViewAction<DebugToolsView> {
        override fun perform(view: DebugToolsView) {
            view.setChuckerEnabled(enabled)
        }
    }

    fun onChuckerToggled(isEnabled: Boolean) {
        // When session is null the toggle is dropped and nothing is stored.
        debugToolsManager.session?.enabled = isEnabled
    }

    fun loadChuckerState() {
        // The ?. call gives null when there is no session, and orFalse turns the result into the
        // Boolean the view needs.
        val enabled = FlagConverter
            .orFalse(debugToolsManager.session?.enabled)

        runOnView(SetChuckerEnabledAction(enabled))
    }

    fun openCustomHeaders() {
        postEvent(OpenCustomHeadersAction())
    }

    fun openBaseUrl() {
        postEvent(OpenBaseUrlAction())
    }
}
