/*
 * Hosts the splash screen. createFragment builds a SplashFragment and keeps the string from its
 * getInjectedPresenter as the tag. onUpdateDismissed later looks the fragment up by that tag and
 * tells it to open the next screen. showSplash adds a separate new SplashFragment, and every
 * onResume logs the screen through the injected tracker.
 */
package com.daltara.nisnass.splash;

import androidx.fragment.app.Fragment;

import app.analytics2.AnalyticsLogger;
import com.daltara.android.common.core.base.BaseFragment;
import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.splash.fragment.SplashFragment;

public class SplashActivity extends BaseActivity<SplashActivityView, SplashActivityPresenter>
        implements SplashActivityView {
    /**
     * Set by SplashActivityMembersInjector; it must be assigned before onResume, which uses it
     * without a null check.
     */
    AnalyticsLogger tracker;
    // Tag of the fragment built in createFragment()
    private String fragmentTag = "";

    @Override
    public void onUpdateDismissed() {
        SplashFragment fragment =
                (SplashFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // If no fragment is registered under the stored tag, the dismissal is ignored and no
        // navigation happens.
        if (fragment != null) fragment.openNextScreen();
    }

    @Override
    public void showSplash() {
        addFragment(SplashFragment.newInstance(), false);
    }

    @Override
    protected Fragment createFragment() {
        BaseFragment splashFragment = SplashFragment.newInstance();
        fragmentTag = splashFragment.getInjectedPresenter();
        return splashFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.logScreen(this, "Splash Screen Intro");
    }
}
