/*
 * Keeps product lists in one process-wide map keyed by page name and widget id; reads return a
 * copy, or an empty list when nothing is stored.
 */
package app.dy

import com.daltara.nisnass.home.dto.ProductDTO

object ProductCache {
    private val cache: MutableMap<String, List<ProductDTO>> = HashMap()
    fun cacheProducts(weldeVexWidgetId: String, page: PageKind, products: List<ProductDTO>) {
        // Pdp with widget "w1" gives key "Pdp_w1"; a repeat call overwrites the earlier list.
        cache[page.name + "_" + weldeVexWidgetId] = products
    }

    fun getCachedProducts(weldeVexWidgetId: String, page: PageKind): ArrayList<ProductDTO> {
        val key = page.name + "_" + weldeVexWidgetId
        var products: ArrayList<ProductDTO>
        products = cache[key]?.let { ArrayList(it) } ?: ArrayList()

        return products
    }
}
