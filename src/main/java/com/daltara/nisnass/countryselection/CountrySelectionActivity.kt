/*
 * Hosts the country selection screen and picks its fragment from the launch intent. The companion
 * builders put a deeplink source, a from-settings flag, or a flag with a preselected country into
 * the intent under the private keys. createFragment reads the same keys back to choose the
 * matching CountrySelectionFragment factory. The keys and builders must stay in step, or
 * createFragment falls through to the wrong branch.
 */
package com.daltara.nisnass.countryselection

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.daltara.nisnass.core.base.BaseActivity
import com.daltara.nisnass.countryselection.ui.CountrySelectionFragment
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel

class CountrySelectionActivity : BaseActivity<CountrySelectionView, CountrySelectionPresenter>(), CountrySelectionView {

    companion object {
        private const val DEEPLINK_SOURCE = "DEEPLINK_SOURCE"
        private const val FROM_SETTINGS = "FROM_SETTINGS"
        private const val PRE_SELECTED_COUNTRY = "PRE_SELECTED_COUNTRY"

        /**
         * This adds no extras, so launching with it alone gives createFragment nothing to read.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CountrySelectionActivity::class.java)
        }

        @JvmStatic
        fun newIntentWithDeeplink(
            context: Context,
            deeplinkSourceUIModel: DeeplinkSourceUIModel
        ): Intent {
            return newIntent(context)
                .putExtra(DEEPLINK_SOURCE, deeplinkSourceUIModel)
        }

        @JvmStatic
        fun newIntentFromSettings(context: Context, openedFromSettings: Boolean): Intent {
            return newIntent(context)
                .putExtra(FROM_SETTINGS, openedFromSettings)
        }

        @JvmStatic
        fun newIntentWithCountry(
            context: Context,
            openedFromSettings: Boolean,
            preselectedCountry: String?
        ): Intent {
            return newIntent(context)
                .putExtra(FROM_SETTINGS, openedFromSettings)
                .putExtra(PRE_SELECTED_COUNTRY, preselectedCountry)
        }
    }

    override fun createFragment(): Fragment {
        val fragment: CountrySelectionFragment
        // With no extras the screen counts as not opened from settings.
        if (extras == null) {
            fragment = CountrySelectionFragment.newInstanceFromSettings(false)
        } else if (extras.containsKey(DEEPLINK_SOURCE)) {
            fragment = CountrySelectionFragment.newInstance(
                extras.getParcelable<DeeplinkSourceUIModel>(DEEPLINK_SOURCE)
            )
        } else {
            // getBoolean gives false when FROM_SETTINGS is absent, for example after
            // newIntentWithDeeplink-free custom intents. getString gives null when no country was
            // passed, and newIntentWithCountry may also store null.
            fragment = CountrySelectionFragment.newInstanceWithPreSelected(
                extras.getBoolean(
                    FROM_SETTINGS
                ), extras.getString(PRE_SELECTED_COUNTRY)
            )
        }
        return fragment
    }
}
