/*
 * Gives subclasses a coroutine scope on the default dispatcher, with all coroutines parented to
 * one job per instance.
 */
package com.daltara.nisnass.core.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineScopeHolder : CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job
}
