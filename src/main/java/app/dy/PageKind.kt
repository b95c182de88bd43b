/*
 * Page kinds whose names ProductCache uses as cache key prefixes.
 */
package app.dy

enum class PageKind {
    HomePage, Category, Pdp, Cart, Other
}
