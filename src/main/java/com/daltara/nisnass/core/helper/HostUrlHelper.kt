package com.daltara.nisnass.core.helper

import android.content.Context
import java.util.Properties

/**
 * Reads the hosts the app talks to from the settings file `hosts.properties` in the app's assets,
 * by property key. A system property with the same key overrides the file's value.
 */
class HostUrlHelper(private val context: Context) {

    private val hosts: Properties by lazy {
        Properties().apply { context.assets.open("hosts.properties").use { load(it) } }
    }

    /** The API host of the given locale code (`<language>_<country>`). */
    fun getHostUrl(locale: String): String = getUrlFromPropertyKey(locale)

    fun getUrlFromPropertyKey(key: String): String = System.getProperty(key) ?: hosts.getProperty(key, "")
}
