/*
 * A single shared view action that hides the loading indicator on whichever gender view it runs
 * against.
 */
package app.di.onboarding.gender

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object HideLoadingAction : ViewAction<GenderSelectionView> {
  override fun perform(view: GenderSelectionView) {
    view.hideLoading()
  }
}
