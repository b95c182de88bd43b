/*
 * Holds a session reference and a map of debug header names to values.
 */
package com.daltara.nisnass.core.network

import app.debug.session.store.SessionStore
import java.util.HashMap

class DebugToolsManager {
    var session: SessionStore? = null
    var headerMap = HashMap<String, String>()

    /**
     * A copy of the current keys, so later puts don't change a list already returned.
     */
    val headerNames: List<String>
        get() = headerMap.keys.toList()

    /**
     * A missing key gives an empty string.
     */
    fun getHeader(key: String): String = headerMap.get(key) ?: ""

    fun putHeader(key : String, value : String) {
        headerMap[key] = value
    }
}
