/*
 * Shows the splash layout, looks up the Google advertising id through the Adjust SDK, and then
 * hands that id, the Adjust device id and the Android id to the presenter. The presenter loads the
 * launch data and moves on to the next screen. The launch request starts only from the Adjust
 * callback, so loadLaunchData runs after that lookup returns; the presenter's retry calls it
 * again.
 */
package com.daltara.nisnass.splash.fragment

import android.os.Bundle
import android.view.View
import com.adjust.sdk.Adjust
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.helper.AnalyticsTracker
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder

class SplashFragment : BaseMvpFragment<SplashView, SplashPresenter>(), SplashView {

    lateinit var deviceHelper: AnalyticsTracker
    private var googleAdId: String? = null

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_splash)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error layout starts transparent here, and showError makes it opaque before showing
        // the message.
        setErrorLayoutTransparent(true)

        Adjust.getGoogleAdId(context) { gid ->
            googleAdId = gid
            loadLaunchData()
        }
    }

    override fun loadLaunchData() {
        val androidId = deviceHelper.androidId
        // If Adjust.getAdid throws, the Android id is used instead; the presenter also swaps in
        // the Android id when this value is empty.
        var adid = try {
            Adjust.getAdid()
        } catch (e: Exception) {
            androidId
        }

        presenter.requestLaunchData(googleAdId, adid, androidId)
    }

    fun openNextScreen() {
        presenter.openNextScreen()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns to the splash, not just the first creation.
        presenter.ensureSettingsSaved()
    }

    override fun showError() {
        setErrorLayoutTransparent(false)
        val errorMessage = getString(R.string.error_view_default_message)
        showErrorView(errorMessage)
    }

    companion object SplashFragmentCompanion {

        @JvmStatic
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }
    }
}
