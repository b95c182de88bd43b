package app.analytics

import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import timber.log.Timber

/**
 * Notes the push notification the user opened; OneSignal itself then opens the app.
 */
class HomePlaceholder : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult) {
        Timber.d("Notification opened: %s", result.notification?.payload?.notificationID)
    }
}
