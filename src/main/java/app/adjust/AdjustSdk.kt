/*
 * Wires the Adjust attribution SDK into the app. initialize builds a config that depends on the
 * build environment, starts the SDK, and registers lifecycle callbacks that report resume and
 * pause, while teardown unregisters them. The companion holds one shared callbacks instance, so
 * initialize is expected to run once, before any event or push token calls, with teardown after
 * it.
 */
package app.adjust

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.daltara.nisnass.R
import com.daltara.nisnass.core.util.AppEnvironment

class AdjustSdk {
    companion object {
        /**
         * Created when the companion is first loaded; teardown sets it to null, so a second
         * teardown finds nothing to unregister.
         */
        var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = AdjustLifecycleCallbacks()

        fun initialize(application: Application) {
            val logLevel: LogLevel
            val apiEnv: String

            // Production builds suppress SDK logging and report to the production environment; any
            // other build logs verbosely to the sandbox.
            if (AppEnvironment.isProd()) {
                logLevel = LogLevel.SUPRESS
                apiEnv = AdjustConfig.ENVIRONMENT_PRODUCTION
            } else {
                logLevel = LogLevel.VERBOSE
                apiEnv = AdjustConfig.ENVIRONMENT_SANDBOX
            }

            val config = AdjustConfig(
                application,
                application.getString(R.string.adjust_app_token),
                apiEnv
            )
            config.setLogLevel(logLevel)
            // Adjust app secret: secret id followed by its four info parts
            val secretId = 0L
            val info1 = 0L
            val info2 = 0L
            val info3 = 0L
            val info4 = 0L
            config.setAppSecret(secretId, info1, info2, info3, info4)

            // The SDK is started before the callbacks are registered, so the first resume it
            // receives already has a configuration.
            Adjust.onCreate(config)

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }

        fun teardown(application: Application) {
            lifecycleCallbacks?.let {
                application.unregisterActivityLifecycleCallbacks(it)
                lifecycleCallbacks = null
            }
        }

        fun setPushToken(token: String, context: Context?) {
            Adjust.setPushToken(token, context)
        }

        /**
         * Nothing is sent when contentId is empty; otherwise the event token gets the content id
         * and a fixed "product" type as partner parameters.
         */
        fun trackEvent(event: String, contentId: String) {
            if (contentId.isNotEmpty()) {
                val adjustEvent = AdjustEvent(event)
                adjustEvent.addPartnerParameter("fb_content_id", contentId)
                adjustEvent.addPartnerParameter("fb_content_type", "product")
                Adjust.trackEvent(adjustEvent)
            }
        }

    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle methods are left empty.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

}
