package app.debugtools

import app.common.util.FlagConverter
import com.daltara.android.common.mvp.MvpPresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.network.DebugToolsManager

internal class DebugToolsPresenter(private val debugToolsManager: DebugToolsManager) :
    BasePresenter<DebugToolsView>() {

    private class SetChuckerEnabledAction(private val enabled: Boolean)
        : ViewAction<DebugToolsView> {
        override fun apply(view: DebugToolsView) {
            view.setChuckerEnabled(enabled)
        }
    }

    fun onChuckerToggled(isEnabled: Boolean) {
        debugToolsManager.getSession()?.a(isEnabled)
    }

    fun loadChuckerState() {
        val enabled = FlagConverter
            .toBoolean(debugToolsManager.getSession()?.a())

        runAction(SetChuckerEnabledAction(enabled))
    }

    fun openCustomHeaders() {
        postEvent(OpenCustomHeadersAction())
    }

    fun openBaseUrl() {
        postEvent(OpenBaseUrlAction())
    }
}
