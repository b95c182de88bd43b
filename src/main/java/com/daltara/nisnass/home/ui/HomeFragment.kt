/*
 * The home tab, rendering CMS components through ComponentFragment's recycler and shimmer views.
 * onNoOp loads the home page with the questionnaire answers from the arguments. The presenter then
 * calls showComponents, which stores the components in the HomeViewState and logs the screen view.
 * onFormSubmit loads another page by its action. The toolbar's two menu items start a search page
 * or a loading state.
 */
package com.daltara.nisnass.home.ui

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dy.PageKind
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.ComponentFragment
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener.MenuItemFactory
import com.daltara.nisnass.core.toolbar.menu.ToolbarAction
import com.daltara.nisnass.home.presenter.HomePresenter
import com.daltara.nisnass.home.presenter.HomeView
import com.daltara.nisnass.home.ui.viewstate.HomeViewState

/**
 * The home tab: the CMS components of the home page, personalised by the questionnaire answers it was opened with.
 */
class HomeFragment : ComponentFragment<HomeView, HomePresenter>(), HomeView {

    /**
     * Bound lazily from the layout that createNavigation supplies, so they are usable only once
     * the view exists.
     */
    private val componentsRecyclerView: RecyclerView by bindView(R.id.fragmentHomeRecyclerView)
    private val loadingShimmerView: ShimmerRecyclerView by bindView(R.id.fragmentHomeShimmerRecyclerView)

    /**
     * Toolbar menu with two actions. The search item opens page 0. The item whose id comes from
     * logScreenViewOnResume (the wishlist menu id) calls showLoading.
     */
    override fun createNavigation(): Navigation<*> = NavigationBuilder.create(R.layout.fragment_home)
        .asNavigation()
        .setToolbarId(R.id.fragmentHomeToolbar)
        .addAction(
            R.menu.menu_home,
            MenuItemFactory.of(R.id.menuHomeSearch, object : ToolbarAction {
                override fun execute() {
                    presenter.openPageAt(0)
                }
            }),
            MenuItemFactory.of(logScreenViewOnResume(), object : ToolbarAction {
                override fun execute() {
                    presenter.showLoading()
                }
            })
        )

    override fun createViewState(): ViewState<HomeView> = HomeViewState()

    override fun logScreenViewOnResume() = R.id.menuHomeWishlist

    override fun getShimmerView() = loadingShimmerView

    override fun getRecyclerView() = componentsRecyclerView

    override fun onNoOp() {
        // arguments is null when the fragment was made with the no-argument newInstance, so the
        // home page then loads with null answers.
        presenter.loadHome(arguments?.getStringArrayList(KEY_ANSWERS))
    }

    /** A gender tab of the page shows that gender's page in its place. */
    override fun onFormSubmit(action: String, appNavigationLink: String) = presenter.loadAction(action)

    /**
     * If no current view state exists, the safe cast skips storing the components, but the screen
     * view is still logged. Every call logs one "Home" screen view and one home page view to
     * analytics.
     */
    override fun showComponents(components: ArrayList<UIComponentDTO>) {
        (getCurrentViewState() as HomeViewState?)?.setComponents(components)
        logScreenView("Home")
        dyManager.logPageView("Home", PageKind.HomePage)
    }

    /**
     * Recommendations go straight to rendering and are not kept in the view state.
     */
    override fun showRecommendations(components: ArrayList<UIComponentDTO>) = renderComponents(components)

    /**
     * Each segment name is logged as a home section event.
     */
    override fun showSegment(segmentName: String) = firebaseEventsManager.logHomeSection(segmentName)

    /**
     * Delegates to the base class overload, passing true.
     */
    override fun showError() = showError(true)

    companion object {
        private const val KEY_ANSWERS = "keyQuestionnaireAnswers"
        private const val KEY_STATUS = "keyQuestionnaireStatus"

        fun newInstance() = HomeFragment()

        // Both values may be null, and bundleOf stores them as null entries.
        fun newInstance(answers: ArrayList<String>?, status: String?) = HomeFragment().apply {
            arguments = bundleOf(KEY_ANSWERS to answers, KEY_STATUS to status)
        }
    }
}
