/*
 * Origins of a deep link, as chosen by DeepLinkParser.getDeepLinkSource.
 */
package app.deeplink.data

enum class DeepLinkSource{NOTIFICATION, ADJUST, WEB, NONE}
