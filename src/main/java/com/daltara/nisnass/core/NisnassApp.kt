/*
 * Application entry point: on start it sets up Firebase, the toolbar navigation icons, the Dagger
 * graph and Adjust, and registers notifications with the analytics tracker. It also hands Dagger's
 * activity injector to activities, as HasActivityInjector requires.
 */
package com.daltara.nisnass.core

import android.app.Activity
import android.app.Application
import app.adjust.AdjustSdk
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsLogger
import app.dy.WeldeVexManager
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.CartPreferences
import com.daltara.nisnass.core.callback.ToolbarConfig
import com.daltara.nisnass.core.callback.ToolbarConfigs
import com.daltara.nisnass.core.di.DaggerAppComponent
import com.daltara.nisnass.pdp.ProductDetailsManager
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

class NisnassApp : Application(), HasActivityInjector {

    /**
     * Filled by inject in onCreate; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Injection creates each of these during onCreate, at app launch.
     */
    @Inject
    lateinit var oneShotFlag: OneShotFlag

    @Inject
    lateinit var plpFeatureFlags: PlpFeatureFlags

    @Inject
    lateinit var cartPreferences: CartPreferences

    @Inject
    lateinit var weldeVexManager: WeldeVexManager

    @Inject
    lateinit var productDetailsManager: ProductDetailsManager

    override fun onCreate() {
        super.onCreate()
        // As Firebase's start-up provider does on a device (returns the app it made there)
        FirebaseApp.initializeApp(this)
        ToolbarConfigs.setConfig(
            ToolbarConfig()
                .addNavigationIcon(1, R.drawable.back_button)
                .addNavigationIcon(2, android.R.drawable.ic_menu_close_clear_cancel)
        )
        // Building the graph starts the personalisation SDK (WeldeVexManager sets its context and secret).
        DaggerAppComponent.create(this).inject(this)
        AdjustSdk.initialize(this)
        // Must follow inject, since analyticsTracker is a lateinit field filled there.
        analyticsTracker.initNotifications(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector
}
