/*
 * Exposes routeText, fixed to the empty string whatever type is passed.
 */
package app.deeplink.model

class RouteHolder(type: String = "") {

    val routeText: String = ""
}
