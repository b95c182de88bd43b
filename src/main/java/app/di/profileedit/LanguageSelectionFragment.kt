/*
 * Shows an English/Arabic picker. A tap restyles the two rows and, once setup is done, asks the
 * presenter to switch language. onViewCreated attaches listeners and replays the click handler for
 * the stored language to draw the first marking. Only after that does it set ready, so the replay
 * never calls changeLanguage. navigateBack closes the screen through the host activity; the
 * presenter uses it when the tapped language is already active.
 */
package app.di.profileedit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import app.ViewIds
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class LanguageSelectionFragment : BaseMvpFragment<LanguageSelectionView, LanguageSelectionPresenter>(), LanguageSelectionView {

  companion object {
    fun newInstance(): LanguageSelectionFragment {
      return LanguageSelectionFragment().apply {
        arguments = bundleOf()
      }
    }
  }

  // set once the initial selection is shown, so only user clicks change the language
  private var ready: Boolean = false

  private val textViewEnglish: NisnassTextView by bindView(R.id.fragmentLanguageSelectionTextViewEnglish)

  private val imageViewEnglish: NisnassImageView by bindView(R.id.fragmentLanguageSelectionImageViewEnglish)

  private val textViewArabic: NisnassTextView by bindView(R.id.fragmentLanguageSelectionTextViewArabic)

  private val imageViewArabic: NisnassImageView by bindView(R.id.fragmentLanguageSelectionImageViewArabic)

  private fun setupClickListeners() {
    view!!.findViewById<NisnassConstraintLayout>(ViewIds.fragmentLanguageSelectionLinearLayoutEnglish)
      .setOnClickListener { onEnglishClicked() }

    view!!.findViewById<NisnassConstraintLayout>(ViewIds.fragmentLanguageSelectionLinearLayoutArabic)
      .setOnClickListener { onArabicClicked() }
  }

  /**
   * Serves both as the tap handler and as the initial draw for a stored "ar", which is why the
   * presenter call is guarded.
   */
  private fun onArabicClicked() {
    TextViewCompat.setTextAppearance(textViewEnglish, R.style.LanguageSelection)
    TextViewCompat.setTextAppearance(textViewArabic, R.style.LanguageSelection_Selected)
    imageViewEnglish.hide()
    imageViewArabic.show()

    if (ready) {
      presenter.changeLanguage("ar")
    }
  }

  private fun onEnglishClicked() {
    TextViewCompat.setTextAppearance(textViewEnglish, R.style.LanguageSelection_Selected)
    TextViewCompat.setTextAppearance(textViewArabic, R.style.LanguageSelection)
    imageViewArabic.hide()
    imageViewEnglish.show()

    if (ready) {
      presenter.changeLanguage("en")
    }
  }

  override fun createNavigation(): Navigation<*> {
    return NavigationBuilder.create(R.layout.fragment_language_selection)
      .apply { enableToolbar() }
      .setTitleRes(R.string.fragment_language_selection_title)
      // back navigation icon
      .setNavigationType(1)
  }

  override fun navigateBack() {
    // When the fragment is detached, activity is null and nothing happens.
    activity?.onBackPressed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupClickListeners()

    // Any stored value other than "ar" is drawn as English. For example, a stored "fr" marks the
    // English row.
    when (presenter.getCurrentLanguage()) {
      "ar" -> onArabicClicked()
      else -> onEnglishClicked()
    }

    // This must stay after the when. If ready were set first, the replay for a stored "ar" would
    // call changeLanguage("ar"), which matches the current value and closes the screen at once.
    ready = true
  }

}
