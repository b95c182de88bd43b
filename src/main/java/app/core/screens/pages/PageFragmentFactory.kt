package app.core.screens.pages

/** The bottom tab of each root page of the home screen, in tab order. */
object PageFragmentFactory {

    private val pages = listOf("HomeFragment", "CategoriesFragment", "BrandsFragment", "CartFragment", "AccountFragment")

    fun getTabIndex(page: String): Int = pages.indexOf(page).coerceAtLeast(0)
}
