/*
 * Pairs a pending Deferred with its success callback, an optional error callback and an
 * error-suppression flag.
 */
package com.daltara.nisnass.core.network

import kotlinx.coroutines.Deferred

class DeferredResult<T>(
    deferred: Deferred<T>,
    val suppressErrors: Boolean,
    val onError: ((String) -> Unit)?,
    val onSuccessFunc: (T) -> Unit
) {

    val deferred: Deferred<T> = deferred
}
