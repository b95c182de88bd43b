/*
 * Changes RetrofitUrlManager's global domain, either to a typed string or to the host URL that
 * HostUrlHelper gives for the stored locale code. It then posts BaseUrlChangedAction.
 */
package app.debugtools.baseurl

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.core.helper.HostUrlHelper
import com.daltara.nisnass.core.storage.ApplicationSettings
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

internal class BaseUrlPresenter(
    private val applicationSettingsStorage: ApplicationSettings,
    private val hostUrlHelper: HostUrlHelper
) : BasePresenter<BaseView>() {

    fun setBaseUrl(baseUrl: String) {
        try {
            RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
        } catch (e: RuntimeException) {
            // A RuntimeException from setGlobalDomain ends the call without posting
            // BaseUrlChangedAction.
            return
        }
        postEvent(BaseUrlChangedAction())
    }

    fun loadBaseUrl() {
        val locale = applicationSettingsStorage.localeCode
        val baseUrl = hostUrlHelper.getHostUrl(locale)
        // Exceptions from this call are not caught, so they leave loadBaseUrl before the event is
        // posted.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl.toString())
        postEvent(BaseUrlChangedAction())
    }
}
