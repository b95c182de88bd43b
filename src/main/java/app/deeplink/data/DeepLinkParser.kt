/*
 * Finds where a launching Intent's deep link came from, pulls the raw route text for that source
 * and splits it into route, key and parameter pairs. Callers use getDeepLinkSource, pass its
 * result to extractRawData, then parse that text.
 */
package app.deeplink.data

import android.content.Intent
import com.daltara.android.common.utils.StringUtils

object DeepLinkParser {

    @JvmStatic
    fun getDeepLinkSource(intent: Intent): DeepLinkSource = when {
        intent.hasExtra("routeNotif") -> DeepLinkSource.NOTIFICATION
        StringUtils.isNotNullOrEmpty(intent.data?.getQueryParameter("route")) -> DeepLinkSource.ADJUST
        StringUtils.isNotNullOrEmpty(intent.data?.path) -> DeepLinkSource.WEB
        else -> DeepLinkSource.NONE
    }

    @JvmStatic
    fun extractRawData(intent: Intent, deepLinkSource: DeepLinkSource): String = when (deepLinkSource) {
        DeepLinkSource.WEB -> intent.data?.path ?: ""
        DeepLinkSource.ADJUST -> intent.data?.getQueryParameter("route") ?: ""
        DeepLinkSource.NOTIFICATION -> intent.getStringExtra("routeNotif") ?: ""
        DeepLinkSource.NONE -> ""
    }

    fun parse(rawData: String): ParsedDeepLink {

        // Example: "plp_shoes_color;red,size;m.l" gives route "plp", key "shoes" and segments
        // (color, red) and (size, m/l). Text after a third underscore is ignored, a pair without
        // ";" keeps its name with an empty value, and empty input gives empty route and key.
        val deepUrl = rawData.split("_")

        val routeText = if (deepUrl.isNotEmpty()) deepUrl[0] else ""
        var key = ""
        val params = mutableListOf<DeepLinkSegment>()

        if (deepUrl.size > 1) {
            key = deepUrl[1]
            if (deepUrl.size > 2) {
                deepUrl[2]
                    .split(",")
                    .filter { it.isNotBlank() }
                    .forEach { p ->
                        val param = p.split(";")
                        val values = if (param.size > 1) param else null
                        val paramValues = values?.get(1)?.replace(".", "/") ?: ""
                        param.takeIf { it.isNotEmpty() }?.run { params.add(DeepLinkSegment(param[0], paramValues)) }
                    }
            }
        }

        return ParsedDeepLink(routeText, key, params)
    }

}
