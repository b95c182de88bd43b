package app.di.onboarding.gender

import com.daltara.android.common.mvp.view.ViewAction

internal object HideLoadingAction : ViewAction<GenderSelectionView> {
  override fun apply(view: GenderSelectionView) {
    view.hideLoading()
  }
}
