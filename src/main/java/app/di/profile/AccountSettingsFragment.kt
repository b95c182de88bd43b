/*
 * Shows the account settings screen: four setting buttons whose descriptions come from
 * AccountSettingsPresenter, plus a version label. onViewCreated logs the page view, shows or hides
 * the StayOnTouch button from the presenter, wires the clicks and sets the gender description
 * once. onResume refreshes the country and language descriptions every time the screen comes back
 * to the front. Each click goes to a presenter method, and the country and language clicks also
 * log a screen view. The presenter calls back through getInternationalCountry when it needs a
 * localized label.
 */
package app.di.profile

import android.os.Bundle
import android.view.View
import app.dy.PageKind
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.AccountSettingsButton
import com.daltara.nisnass.ui.views.NisnassTextView

class AccountSettingsFragment : BaseMvpFragment<AccountSettingsView, AccountSettingsPresenter>(), AccountSettingsView {

    /**
     * Views are resolved by id through the bind delegate; buttonGender uses the ChangeOfMind id,
     * and a click on buttonStayOnTouch goes to onChangeOfMindClicked.
     */
    private val buttonCountry: AccountSettingsButton by bind(R.id.fragmentAccountSettingsButtonCountry)
    private val buttonGender: AccountSettingsButton by bind(R.id.fragmentAccountSettingsButtonChangeOfMind)
    private val buttonLanguage: AccountSettingsButton by bind(R.id.fragmentAccountSettingsButtonLanguage)
    private val buttonStayOnTouch: AccountSettingsButton by bind(R.id.fragmentAccountSettingsButtonStayOnTouch)
    private val textViewVersion: NisnassTextView by bind(R.id.fragmentAccountSettingsTextViewVersion)

    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_account_settings)
        .apply { enableToolbar() }
        .setTitleRes(R.string.fragment_account_settings_title)
        // 1 selects the back arrow as toolbar navigation icon
        .setNavigationType(1)

    private fun onGenderClicked() {
        presenter.openGenderSelection()
    }

    private fun onCountryClicked() {
        presenter.openCountryPreferences()
        // The screen view is logged under the name of the destination page, not under this
        // screen's name.
        logScreenView(SCREEN_NAME_COUNTRY_PREFERENCES)
    }

    private fun onLanguageClicked() {
        presenter.openLanguagePreferences()
        logScreenView(SCREEN_NAME_LANGUAGE_PREFERENCES)
    }

    private fun onChangeOfMindClicked() {
        presenter.openChangeOfMindPreferences()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so a country picked on the selection
        // page shows when the user returns; language is lazy in the presenter, so it keeps its
        // first value.
        buttonCountry.setDescription(presenter.getCountryCode())
        buttonLanguage.setDescription(presenter.language)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName().orEmpty(), PageKind.Other)
        // The button is visible only when isStayOnTouch is true, which is when the user is logged
        // in.
        ViewUtils.setVisible(buttonStayOnTouch, presenter.isStayOnTouch())
        bindClickListeners()

        // A stored "men" or "women" maps to its label; any other value falls back to the
        // change-your-mind description.
        val gender = when (presenter.getGender()) {
            GENDER_MEN -> getString(R.string.fragment_gender_selection_men)
            GENDER_WOMEN -> getString(R.string.fragment_gender_selection_women)
            else -> getString(R.string.fragment_account_settings_button_change_your_mind_desc)
        }

        buttonGender.setDescription(gender)
        textViewVersion.text = "v1.23.2"
    }

    private fun bindClickListeners() {
        buttonCountry.setOnClickListener { onCountryClicked() }
        buttonLanguage.setOnClickListener { onLanguageClicked() }
        buttonGender.setOnClickListener { onGenderClicked() }
        buttonStayOnTouch.setOnClickListener { onChangeOfMindClicked() }
    }

    /**
     * The presenter calls this when the stored country matches its international code, and uses
     * the returned localized label in place of the display name.
     */
    override fun getInternationalCountry(): String {
        return getString(R.string.fragment_country_selection_international)
    }

    override fun getScreenName() = SCREEN_NAME_MAIN

    companion object {

        private const val GENDER_MEN = "men"

        private const val GENDER_WOMEN = "women"
        private const val SCREEN_NAME_MAIN = "My Account Settings Main"
        private const val SCREEN_NAME_COUNTRY_PREFERENCES = "My Account Settings Country Preferences"
        private const val SCREEN_NAME_LANGUAGE_PREFERENCES = "My Account Settings Language Preferences"

        fun newInstance() = AccountSettingsFragment()
    }
}
