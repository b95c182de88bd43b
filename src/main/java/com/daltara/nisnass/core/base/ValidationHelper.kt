/*
 * Gives subclasses null checks and list-emptiness checks, the latter delegated to CollectionUtils.
 */
package com.daltara.nisnass.core.base

import com.daltara.nisnass.core.util.CollectionUtils

open class ValidationHelper {

    protected fun <T> isNull(item: T?) = item == null

    protected fun isListEmpty(items: List<*>?) = CollectionUtils.isEmpty(items)
}
