/*
 * Result for SIS routes: the page type plus the original path.
 */
package app.deeplink.data

data class DeepLinkUiModel(val routeType: PageType, val data: String)
