/*
 * View contract for the language picker; it adds a way to close the screen.
 */
package app.di.profileedit

import com.daltara.nisnass.core.base.BaseView

interface LanguageSelectionView : BaseView {
  fun navigateBack()
}
