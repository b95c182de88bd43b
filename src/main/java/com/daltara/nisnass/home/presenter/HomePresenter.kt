/*
 * Drives the home screen. It fetches home components either directly or by submitting
 * questionnaire answers, fills their product lists from cache and renders them. When the
 * recommendation flag is on, it then refreshes each widget's products in a coroutine and renders
 * again. The coroutine overwrites the same component objects that handleHomeDto already rendered,
 * so the view can receive one list twice. Product, listing, brand, shop and page clicks are passed
 * on as events through postEvent rather than handled here.
 */
package com.daltara.nisnass.home.presenter

import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.StringUtils
import app.account.model.AboutEvent
import app.dy.WeldeVexManager
import app.dy.PageKind
import app.dy.ProductCache
import app.dy.RecommendationRepository
import app.deeplink.handler.EmailSubscriptionInteractor
import app.deeplink.handler.HelperInteractor
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.brands.BrandSelection
import com.daltara.nisnass.component.componentfragment.ComponentFragmentPresenter
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.home.CountHolder
import com.daltara.nisnass.home.PlpFilterState
import com.daltara.nisnass.home.dto.HomeSectionModel
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.home.interactor.HomeInteractor
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireInteractor
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.PlpFeatureFlags
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.interactor.PdpModelFactory
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.ShopEvent
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most collaborators go straight to ComponentFragmentPresenter; only those this class uses itself
 * are kept as properties.
 */
class HomePresenter(
    imageUrlCreator: UrlBuilder,
    private val homeInteractor: HomeInteractor,
    helperInteractor: HelperInteractor,
    private val setSegmentAndGetHomeInteractor: QuestionnaireInteractor,
    private val applicationSettingsStorage: ApplicationSettings,
    private val wishlistInteractor: WishlistInteractor,
    emailSubscriptionInteractor: EmailSubscriptionInteractor,
    badgeUiModelMapper: BadgeUiModelMapper,
    productMapper: PdpModelFactory,
    private val weldeVexWorker: RecommendationRepository,
    private val dyManager: WeldeVexManager,
    plpManager: PlpFeatureFlags
) : ComponentFragmentPresenter<HomeView>(
    imageUrlCreator, wishlistInteractor,
    emailSubscriptionInteractor, badgeUiModelMapper,
    helperInteractor, productMapper, plpManager
) {

    /**
     * Loads home content for an action string. A retry repeats the call with the same action, and
     * on success the components go to the view and loading is hidden.
     */
    fun loadAction(action: String) {
        homeInteractor.getHomeAsync(action).call(
            true,
            errorType = 0,
            onRetry = { loadAction(action) },
            onSuccess = { homeDto ->
                runOnView(ViewAction<HomeView> { view ->
                    view.showComponents(homeDto.components)
                    view.renderComponents(homeDto.components)
                    view.hideLoading()
                })
            }
        )
    }

    fun getEventHandler(): String {
        return applicationSettingsStorage.language
    }

    fun showLoading() {
        postEvent(AboutEvent())
    }

    override fun navigateToPdp(event: PdpClickInfo) {
        postEvent(event)
    }

    /**
     * Runs as a coroutine. Components with an empty widget id are left alone, and the rest get the
     * repository's products, with their current list passed as the fallback.
     */
    private fun launchRecommendations(
        components: ArrayList<UIComponentDTO>
    ) = launch {
        if (!dyManager.useWeldeVexRecommendedProducts)
            return@launch

        components
            .filter { it.weldeVexWidgetId.isNotEmpty() }
            .forEach { componentDTO ->
                weldeVexWorker.checkRecommendedProducts(
                    weldeVexWidgetId = componentDTO.weldeVexWidgetId,
                    page = PageKind.HomePage,
                    failBackProducts = componentDTO.productList
                ).also {
                    // The component is changed in place, so the list later given to
                    // renderComponents already holds the new products.
                    componentDTO.productList = it
                    // Only the SKUs of the products now in the component are tracked as visible;
                    // for example, two returned products give a two-element list.
                    val products = it.map(ProductDTO::sku)
                    dyManager.trackRecommendedItemsVisibleToUser(
                        componentDTO.weldeVexWidgetId,
                        products
                    )
                }
            }

        // The view is touched only after every widget has been processed, and that happens on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            renderComponents(components)
        }
    }

    /**
     * Shows the list, updates it and hides loading in one view action; both handleHomeDto and the
     * recommendation coroutine end here.
     */
    private fun renderComponents(components: ArrayList<UIComponentDTO>) {
        runOnView(ViewAction<HomeView> { view ->
            view.showComponents(components)
            updateComponents(components)
            view.hideLoading()
        })
    }

    override fun attachView(view: HomeView) {
        super.attachView(view)
        // Fetches the wishlist as soon as a view attaches. EmptyPdpListHandler discards the
        // result, so the call leaves no state in this presenter.
        wishlistInteractor.getWishlistAsync().call(false, errorType = 99, onSuccess = EmptyPdpListHandler)
    }

    fun loadHome(questionnaireAnswers: ArrayList<String>?) {
        // With no answers, the plain home is fetched, and only this branch shows an error on
        // failure. With answers, they are submitted with the installation id, and the response is
        // handled as the home.
        if (CollectionUtils.isEmpty(questionnaireAnswers)) {
            homeInteractor.getHomeAsync().call(
                false,
                errorType = 0,
                onError = { runOnView(ViewAction<HomeView> { view -> view.showError() }) },
                onRetry = { loadHome(questionnaireAnswers) },
                onSuccess = { handleHomeDto(it) }
            )
        } else {
            val deviceId = deviceHelper.installationId
            setSegmentAndGetHomeInteractor.submitAnswers(questionnaireAnswers, deviceId).call(
                false,
                errorType = 0,
                onRetry = { loadHome(questionnaireAnswers) },
                onSuccess = { handleHomeDto(it) }
            )
        }
    }

    /**
     * The cache is applied before recommendations are launched, so the fallback products passed
     * there are the cached ones when the cache has any.
     */
    private fun handleHomeDto(homeDto: HomeSectionModel) {

        val components = homeDto.components
        // Show cached Dynamic Yield products where there are any
        components.forEach {
            val products = ProductCache.getCachedProducts(
                it.weldeVexWidgetId, PageKind.HomePage
            )
            // An empty cache result keeps the server's list rather than clearing it.
            if (products.isNotEmpty()) it.productList = products
        }
        launchRecommendations(components)
        // Onboarding is marked done on every successful home load, whichever branch produced it.
        applicationSettingsStorage.markOnboardingCompleted()
        // An empty segment means showSegment is not called at all.
        if (StringUtils.isNotEmpty(homeDto.segment)) runOnView(ViewAction<HomeView> { view ->
            view.showSegment(
                homeDto.segment
            )
        })
        // This first render uses cached or server products; the recommendation coroutine may
        // render the same list again later.
        renderComponents(components)
    }

    override fun showPlp(plpUiModel: PlpUiModel) {
        postEvent(PlpFilterState().also { it.plpUiModel = plpUiModel })
    }

    override fun handleAction(action: String) {
        postEvent(BrandSelection().also { it.brandName = action })
    }

    override fun handleShopAction(action: String, model: ShopUIModel?) {
        postEvent(ShopEvent(action, model))
    }

    fun openPageAt(index: Int) {
        postEvent(CountHolder(index))
    }

    /**
     * A no-op success handler for the wishlist fetch in attachView.
     */
    private object EmptyPdpListHandler : (List<PdpUIModel>) -> Unit {
        override fun invoke(pdpModels: List<PdpUIModel>) {
            // The loaded wishlist is not used here
        }
    }
}
