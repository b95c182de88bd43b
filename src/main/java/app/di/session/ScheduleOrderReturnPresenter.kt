/*
 * Routes the return screen's actions: schedule opens the given URL as a web page, and copy asks
 * the view to copy the code.
 */
package app.di.session

import com.daltara.nisnass.core.base.BasePresenter

class ScheduleOrderReturnPresenter : BasePresenter<ScheduleOrderReturnView>() {

    fun submitReturn(dhlReturnUrl: String) {
        navigator.openWebPage(dhlReturnUrl).navigate()
    }

    fun onCopyClicked() {
        // This does nothing while view is null.
        view?.copyCode()
    }
}
