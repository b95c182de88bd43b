/*
 * Maps each page category to the string held in typeValue.
 */
package app.deeplink.data

enum class PageType(val typeValue : String) {
    CATEGORY("categoryPage"),
    PLP("plp"),
    SIS("sisPage"),
    BRANDS("brands"),
    HOME("homePage"),
    PDP("pdp"),
}
