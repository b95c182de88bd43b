/*
 * Turns the listener callback into a coroutine result: each entry's item sku is collected, and the
 * waiting continuation is resumed with the list.
 */
package app.dy

import com.weldevex.engine.DYRecommendationListenerItf
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class RecommendationResultListener(
    private val continuation: Continuation<ArrayList<String>>,
    dyManager: WeldeVexManager,
    weldeVexWidgetId: String,
    selectedSku: String,
    parentSku: String,
    page: PageKind
) : DYRecommendationListenerItf {
    override fun onRecommendationResult(products: JSONArray, sectionName: String) {
        val nextJSONArrayProducts = arrayListOf<String>()
        val numElements: Int = products.length()
        for (i in 0 until numElements) {
            try {
                // Entries without an item object or sku throw, get logged and are skipped, so the
                // list can be shorter than the array.
                val item = products.getJSONObject(i)["item"] as JSONObject
                item.get("sku").toString().let {
                    nextJSONArrayProducts.add(it)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }

        // A continuation may resume only once, so each instance serves a single result.
        continuation.resume(nextJSONArrayProducts)
    }
}
