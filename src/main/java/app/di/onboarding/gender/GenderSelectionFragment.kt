/*
 * Shows a two-option gender picker, marking the chosen row by swapping the text styles of the two
 * labels and showing only that row's indicator image. On view creation it first attaches tap
 * listeners to the two row containers, then restores the marking from the presenter's stored
 * value. The restore calls the show methods directly, so it never reaches the presenter. A tap
 * updates the marking first and then passes "men" or "women" to the presenter, which ignores a
 * value that already matches storage.
 */
package app.di.onboarding.gender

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

class GenderSelectionFragment : BaseMvpFragment<GenderSelectionView, GenderSelectionPresenter>(), GenderSelectionView {

  private val textViewWomen: NisnassTextView by bindView(R.id.fragmentSettingsGenderSelectionTextViewWomen)

  private val imageViewWomen: NisnassImageView by bindView(R.id.fragmentSettingsGenderSelectionImageViewWomen)

  private val textViewMen: NisnassTextView by bindView(R.id.fragmentSettingsGenderSelectionTextViewMen)

  private val imageViewMen: NisnassImageView by bindView(R.id.fragmentSettingsGenderSelectionImageViewMen)

  companion object {
    fun newInstance(): GenderSelectionFragment {
      return GenderSelectionFragment().apply {
        // An empty arguments bundle is attached, so the fragment needs no extra input to be
        // created.
        arguments = bundleOf()
      }
    }
  }

  private fun notifyGenderSelected(selectedGender: String) {
    presenter.selectGender(selectedGender)
  }

  /**
   * Both labels are restyled every time, so switching from women to men leaves only one label in
   * the selected style.
   */
  private fun showMenSelected() {
    TextViewCompat.setTextAppearance(textViewWomen, R.style.LanguageSelection)
    TextViewCompat.setTextAppearance(textViewMen, R.style.LanguageSelection_Selected)
    imageViewWomen.hide()
    imageViewMen.show()
  }

  private fun showWomenSelected() {
    TextViewCompat.setTextAppearance(textViewWomen, R.style.LanguageSelection_Selected)
    TextViewCompat.setTextAppearance(textViewMen, R.style.LanguageSelection)
    imageViewMen.hide()
    imageViewWomen.show()
  }

  private fun onMenClicked() {
    showMenSelected()
    notifyGenderSelected("men")
  }

  private fun onWomenClicked() {
    showWomenSelected()
    notifyGenderSelected("women")
  }

  private fun setupClickListeners() {
    // Relies on the fragment's view already existing, so this must only run from onViewCreated or
    // later.
    view!!.findViewById<NisnassConstraintLayout>(ViewIds.fragmentSettingsGenderSelectionLinearLayoutWomen)
      .setOnClickListener { onWomenClicked() }

    view!!.findViewById<NisnassConstraintLayout>(ViewIds.fragmentSettingsGenderSelectionLinearLayoutMen)
      .setOnClickListener { onMenClicked() }
  }

  /**
   * The layout resource given here is the one whose views the bound fields and click targets are
   * looked up in.
   */
  override fun createNavigation(): Navigation<*> {
    return NavigationBuilder.create(R.layout.fragment_settings_gender_selection)
      .apply { enableToolbar() }
      .setTitleRes(R.string.fragment_settings_gender_selection_title)
      // back navigation icon
      .setNavigationType(1)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Listeners are attached before the stored choice is drawn, but drawing it does not go through
    // the click handlers, so no selection is sent.
    setupClickListeners()

    // There is no else branch, so any other stored value leaves both rows in their layout
    // defaults.
    when (presenter.getSelectedGender()) {
      "men" -> showMenSelected()
      "women" -> showWomenSelected()
    }
  }

}
