package com.daltara.nisnass.home

import app.home.model.HomePlaceholder
import com.daltara.android.common.mvp.BasePresenter

/** Shows the given [HomePlaceholder] on the view. */
class ViewCategoryBinder(private val placeholder: HomePlaceholder) : BasePresenter.ViewAction<HomeView> {
    override fun perform(view: HomeView) {
        view.showCategory(placeholder)
    }
}
