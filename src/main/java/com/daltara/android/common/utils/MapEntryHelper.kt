package com.daltara.android.common.utils

import androidx.collection.SimpleArrayMap

/**
 * Null-safe parts of a key/value pair, or of the first entry of a map.
 */
object MapEntryHelper {

    fun <K, V> key(entry: Pair<K, V>?): K? = entry?.first

    fun <K, V> value(entry: Pair<K, V>?): V? = entry?.second

    fun <K, V> key(map: SimpleArrayMap<K, V>?): K? = if (map == null || map.isEmpty) null else map.keyAt(0)

    fun <K, V> value(map: SimpleArrayMap<K, V>?): V? = if (map == null || map.isEmpty) null else map.valueAt(0)
}
