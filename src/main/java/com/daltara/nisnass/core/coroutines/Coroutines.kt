package com.daltara.nisnass.core.coroutines

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.async as startAsync
import kotlinx.coroutines.launch as startLaunch

/**
 * Runs [block] in this scope; its result, or its failure, comes back through the [Deferred] only: a
 * failed request leaves the scope (an interactor's) able to run the next one.
 */
fun <T> CoroutineScope.async(block: suspend CoroutineScope.() -> T): Deferred<T> {
    // A child of the scope's job: cancelling the scope cancels the request, but a failing request
    // does not cancel the scope.
    val supervisor = SupervisorJob(coroutineContext[Job])
    // Completing the supervisor when the request ends detaches it from the scope's job, which
    // would otherwise never complete.
    return startAsync(supervisor, block = block).also { it.invokeOnCompletion { supervisor.complete() } }
}

/**
 * These names all behave exactly as async.
 */
fun <T> CoroutineScope.runAsync(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block)

@JvmName("runAsyncIn")
fun <T> runAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block)

fun <T> CoroutineScope.asyncTask(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block)

fun <T> CoroutineScope.asyncRequest(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block)

fun <T> CoroutineScope.doAsync(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block)

fun <T> CoroutineScope.launchAsync(block: suspend CoroutineScope.() -> T): Deferred<T> = async(block)

/** Like [async], with [block] running on the main thread. */
fun <T> CoroutineScope.asyncOnMain(block: suspend CoroutineScope.() -> T): Deferred<T> {
    val supervisor = SupervisorJob(coroutineContext[Job])
    // Same supervisor handling as async; only the dispatcher differs.
    return startAsync(supervisor + Dispatchers.Main, block = block).also { it.invokeOnCompletion { supervisor.complete() } }
}

fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.startLaunch(block = block)

/** A job of the app's lifetime; it suspends instead of blocking, so it may touch views. */
fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.startLaunch(Dispatchers.Main, block = block)

/** Calls [action] with the text once it has not changed for [delayMillis]. */
fun EditText.launchDebounced(delayMillis: Int, action: (String) -> Unit) {
    var pending: Job? = null
    doAfterTextChanged { text ->
        pending?.cancel()
        // Each change cancels the pending call, so only text left unchanged for delayMillis
        // reaches action.
        pending = launchBackground {
            delay(delayMillis.toLong())
            // A null text is passed on as an empty string.
            action(text?.toString().orEmpty())
        }
    }
}

object CoroutineUtils {

    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block)

    /** Launches [block] in [owner] when it is a scope, else for the app's lifetime. */
    fun launch(owner: Any, block: suspend CoroutineScope.() -> Unit): Job =
        ((owner as? CoroutineScope) ?: GlobalScope).startLaunch(block = block)

    fun launchInScope(owner: Any, block: suspend CoroutineScope.() -> Unit): Job = launch(owner, block)
}
