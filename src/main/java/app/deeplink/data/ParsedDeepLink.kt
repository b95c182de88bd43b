package app.deeplink.data

/**
 * A deep link of a notification or an Adjust link, `route_key_name;value,name;value`, split into its parts.
 */
data class ParsedDeepLink(val routeText: String, val key: String, val params: List<DeepLinkSegment>)

/** One `name;value` parameter of a [ParsedDeepLink]. */
data class DeepLinkSegment(val name: String, val value: String)
