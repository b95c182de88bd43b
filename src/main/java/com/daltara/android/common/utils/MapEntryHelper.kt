package com.daltara.android.common.utils

/**
 * Null-safe parts of a key/value pair.
 */
object MapEntryHelper {

    fun <K, V> key(entry: Pair<K, V>?): K? = entry?.first

    fun <K, V> value(entry: Pair<K, V>?): V? = entry?.second
}
