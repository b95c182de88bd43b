/*
 * Routes an incoming deep link to the right screen. navigateToSource first checks that a country
 * is chosen and then that a gender is set, and only then dispatches by source. Parsed NOTIFICATION
 * or ADJUST links go straight to the view, WEB data goes through openPath, and NONE shows home.
 * openPath resolves a path and maps the model type it gets back to a view method. openUrl loads a
 * listing through the helper interactor, and the inner observer forwards its callbacks to the
 * view.
 */
package com.daltara.nisnass.deeplink.navigator

import app.deeplink.data.DeepLinkInteractor
import app.deeplink.data.DeepLinkParser
import app.deeplink.data.DeepLinkSource
import app.deeplink.data.DeepLinkUiModel
import app.deeplink.data.PageType
import app.deeplink.handler.BaseActionHandler
import app.deeplink.handler.HelperInteractor
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel

class DeeplinkNavigatorPresenter(
    private val deepLinkInteractor: DeepLinkInteractor,
    private val applicationSettingsStorage: ApplicationSettings,
    private val navigationHelperInteractor: HelperInteractor,
) : BasePresenter<DeeplinkNavigatorView>() {
    fun openPath(path: String) {
        runOnView { view ->
            if (path == "/") {
                view.showHome()
            } else {
                call(deepLinkInteractor.resolveDeepLink(path)) {
                    // Any other result type, or a DeepLinkUiModel whose routeType is not SIS,
                    // opens nothing.
                    when (it) {
                        is PlpUiModel -> view.showPlp(it)
                        is PdpUIModel -> view.showPdp(it)
                        is BrandsUIModel -> view.showBrands(it)
                        is ShopUIModel -> view.showShop(it)
                        is DeepLinkUiModel -> if (it.routeType == PageType.SIS) {
                            view.showShopAction(it.data)
                        }
                    }
                }
            }
        }
    }

    fun openUrl(url: String) {

        var userSort = ""
        try {
            if (url.contains("sortBy"))
                // For a URL containing ?sortBy=new&page=2 this yields new; with no following & the
                // rest of the URL is taken.
                userSort = url.substringAfter("sortBy=").substringBefore("&")

        } catch (ex: Exception) {

        }

        // A new observer is made per call, so its dispatches reach this presenter's view.
        val observer = NavigationHelperObserver()

        call(
            navigationHelperInteractor.loadPlp(url, observer), true, onSuccess = {
                if (userSort.isNotEmpty()) {
                    // Only the first option whose value equals the URL's sort is marked; with no
                    // match the selection is unchanged.
                    it.sortByUiModels.find { it.value == userSort }?.selected = true
                }
                observer.handlePlpUiModel(it)
            },
            onRetry = { openUrl(url) }
        )
    }

    fun navigateToSource(deeplinkSourceUIModel: DeeplinkSourceUIModel) {
        // Country selection is checked before gender, and both redirects carry the source model
        // with them.
        if (!applicationSettingsStorage.isCountrySelected) {
            navigator.openCountrySelectionFromDeeplink(deeplinkSourceUIModel).navigate()
        } else {
            if (applicationSettingsStorage.selectedGender.isBlank()) {
                navigator.openOnboarding(deeplinkSourceUIModel).navigate()
            } else {
                runOnView {
                    when (deeplinkSourceUIModel.deepLinkSource) {
                        DeepLinkSource.NOTIFICATION, DeepLinkSource.ADJUST ->
                            it.showDeeplinkTarget(
                                DeepLinkParser.parse(deeplinkSourceUIModel.rawDataForDeepLink)
                            )
                        DeepLinkSource.NONE -> it.showHome()
                        // Raw data from a web source is treated as a path.
                        DeepLinkSource.WEB -> openPath(deeplinkSourceUIModel.rawDataForDeepLink)
                    }
                }
            }
        }
    }

    fun openTab(index: Int) {
        navigator.openHomeTab(index).navigate()
    }

    /**
     * Declared inner so its callbacks can use the presenter's runOnView.
     */
    inner class NavigationHelperObserver : BaseActionHandler() {
        override fun dispatchPlpUiModel(plpUiModel: PlpUiModel) {
            runOnView {
                it.showPlp(plpUiModel)
            }
        }

        override fun dispatchShopAction(action: String, shopUiModel: ShopUIModel) {
            runOnView {
                it.showShopAction(action)
            }

        }

        override fun dispatchActionLink(action: String) {
            runOnView {
                it.showAction(action)
            }
        }

        /**
         * A loaded listing shows a snackbar with the view's locale and does not show the listing
         * itself.
         */
        override fun dispatchPlpLoaded(plpUiModel: PlpUiModel) {
            runOnView {
                it.showSnackbar(it.locale)
            }
        }
    }
}
