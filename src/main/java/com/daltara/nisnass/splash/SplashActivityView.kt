/*
 * Splash screen view, which its presenter asks to show the splash.
 */
package com.daltara.nisnass.splash

import com.daltara.nisnass.core.base.BaseView

interface SplashActivityView : BaseView {
    fun showSplash()
}
