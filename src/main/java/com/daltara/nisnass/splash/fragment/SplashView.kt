/*
 * Lets the splash presenter restart the launch request and show an error.
 */
package com.daltara.nisnass.splash.fragment

import com.daltara.nisnass.core.base.BaseView

interface SplashView : BaseView {
    fun loadLaunchData()

    fun showError()
}
