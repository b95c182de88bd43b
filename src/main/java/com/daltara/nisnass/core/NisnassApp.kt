package com.daltara.nisnass.core

import android.app.Activity
import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsLogger
import app.dy.WeldeVexManager
import com.daltara.nisnass.cart.CartPreferences
import com.daltara.nisnass.pdp.ProductDetailsManager
import com.daltara.nisnass.plp.PlpFeatureFlags
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

class NisnassApp : Application(), HasActivityInjector {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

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

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector
}
