/*
 * Loads a brand list through BrandsInteractor, narrows it by a text query and passes the result to
 * the attached BrandsView through small ViewAction classes run by runOnView. loadCategory fetches
 * the brands, hides loading and hands the model to applyFilter, which either shows every brand or
 * shows only the matches. Selecting a brand builds one action controller on the event bus the
 * first time and keeps it in a field for later selections. It then passes that controller, with
 * the brand url, to DeepLinkNavigator.
 */
package com.daltara.nisnass.brands

import app.account.model.AboutEvent
import app.deeplink.handler.ActionDispatcher
import app.deeplink.handler.BaseActionHandler
import app.deeplink.handler.DeepLinkNavigator
import app.deeplink.handler.HelperInteractor
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.brands.factory.BrandsInteractor
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.core.base.BasePresenter
import java.util.Locale

class BrandsPresenter(
    private val brandsInteractor: BrandsInteractor,
    private val helperInteractor: HelperInteractor
) : BasePresenter<BrandsView>() {
    /**
     * Stays null until the first brand selection, then is reused, so its callbacks are registered
     * once per presenter.
     */
    private var controller: BaseActionHandler? = null
    fun loadInitial() {
        postEvent(AboutEvent())
    }

    fun loadCategory(categoryUrl: String?, query: String) {
        // On failure the retry callback repeats the request with the same category and query, so
        // the filter still applies to the new result.
        call(
            brandsInteractor.loadBrands(categoryUrl),
            onError = null,
            onRetry = {
                loadCategory(categoryUrl, query)
            }
        ) { brandsUiModel: BrandsUIModel ->
            runOnView(ViewAction<BrandsView> { view: BrandsView ->
                view.hideLoading()
                // The query captured when the request started is used here, so a query typed while
                // the request runs is not applied.
                applyFilter(brandsUiModel, query)
            })
        }
    }

    /**
     * Filtering is allowed only while a view is attached.
     */
    fun shouldFilterBrands(): Boolean = isViewAttached

    fun applyFilter(brandsUiModel: BrandsUIModel?, query: String) {
        // A blank query such as "  " shows the whole model instead of an empty match list, and a
        // null model is passed on unchanged.
        if (query.trim().length == 0) {
            runOnView(ShowAllBrandsAction(brandsUiModel))
            return
        }
        val list = filterBrands(brandsUiModel, query)
        runOnView(ShowFilteredBrandsAction(brandsUiModel, list))
    }

    private fun filterBrands(
        brandsUiModel: BrandsUIModel?,
        query: String
    ): MutableList<BrandItemUIModel> {
        val list = mutableListOf<BrandItemUIModel>()
        // A null model or a null item list gives an empty list, which is still shown through the
        // filtered path.
        if (brandsUiModel != null && brandsUiModel.brandItems != null) {
            for (model in brandsUiModel.brandItems!!) {
                val text = model.text
                // Matching is a case-insensitive substring test on trimmed text in the default
                // locale, so the query " Nik " becomes "nik" and matches "Nike". An item whose
                // text is null throws here.
                val lowerCase = text!!.trim().lowercase(Locale.getDefault())
                val lowerCase1 = query.trim().lowercase(Locale.getDefault())
                if (lowerCase.contains(lowerCase1)) {
                    list.add(model)
                }
            }
        }
        return list
    }

    fun onBrandSelected(brandItemUIModel: BrandItemUIModel) {
        // Ensures the controller exists before navigating, building it only on the first call.
        initController()
        val controller = this.controller
        if (controller != null) {
            DeepLinkNavigator.navigateDeepLink(
                this,
                helperInteractor,
                controller,
                brandItemUIModel.url,
                ""
            )
        }
    }


    private fun initController() {
        if (controller == null) {
            // The builder takes the presenter's event bus, and its before-action and plp-loaded
            // callbacks each post a view action.
            val builder = ActionDispatcher.builder(eventBus)
            builder.setOnBeforeAction {
                runOnView(
                    HideLoadingAction()
                )
            }
            builder.setOnPlpLoaded {
                runOnView(
                    ShowErrorAction()
                )
            }
            controller = builder.build()
        }
    }

    private class HideLoadingAction : ViewAction<BrandsView> {
        override fun perform(element: BrandsView) {
            element.hideLoading()
        }
    }

    private class ShowErrorAction : ViewAction<BrandsView> {
        override fun perform(view: BrandsView) {
            view.showLoading()
        }
    }

    private class ShowAllBrandsAction(private val brands: BrandsUIModel?) :
        ViewAction<BrandsView> {
        override fun perform(element: BrandsView) {
            element.showBrands(brands)
        }
    }

    private class ShowFilteredBrandsAction(
        private val brands: BrandsUIModel?,
        private val items: List<BrandItemUIModel>
    ) : ViewAction<BrandsView> {
        override fun perform(element: BrandsView) {
            element.showBrandItems(brands, items)
        }
    }
}
