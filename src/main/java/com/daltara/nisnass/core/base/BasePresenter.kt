/*
 * Runs Deferred network and database work for MVP presenters and reports the outcome on the view.
 * call checks the network toggle and may show a toast. It stores FULL_SCREEN requests so retry can
 * replay them, and it may send a foreground call first. The work then runs in an IO coroutine
 * under a job tied to attach and detach. Results arrive on the main thread, and failures are
 * logged, sent to Crashlytics and shown in the chosen style.
 */
package com.daltara.nisnass.core.base

import com.daltara.android.common.mvp.BasePresenter as MvpBasePresenter
import com.daltara.nisnass.core.AppConstants
import com.daltara.nisnass.core.EventBusBase
import com.daltara.nisnass.core.Navigator
import com.daltara.nisnass.core.OneShotFlag
import com.daltara.nisnass.core.helper.AnalyticsTracker
import com.daltara.nisnass.core.helper.ResourceProvider
import com.daltara.nisnass.core.network.DeferredResult
import com.daltara.nisnass.core.network.ErrorMessageParser
import com.daltara.nisnass.core.network.NetworkToggle
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.network.NoConnectionException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Base presenter that all such presenters should inherit from
 */
@Suppress("PropertyName")
abstract class BasePresenter<V : BaseView>() : MvpBasePresenter<V>(), CoroutineScope {

    /**
     * These are set from outside after construction. eventBus must be set before attachView, and
     * foregroundManager, nisnassAPI and errorFactory before the first call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceRepositoryHelper: ResourceProvider
    lateinit var navigator: Navigator
    lateinit var deviceHelper: AnalyticsTracker
    lateinit var gson: Gson
    lateinit var errorFactory: ErrorMessageParser
    lateinit var nisnassAPI: NisnassApiService
    lateinit var foregroundManager: OneShotFlag
    lateinit var eventBus: EventBusBase

    /**
     * Only FULL_SCREEN requests are stored here and in retryAction, and each newer one replaces
     * the older.
     */
    private var pendingRequest: DeferredResult<*>? = null
    private var retryAction: (() -> Unit)? = null

    // A basic Coroutine setup, using the IO dispatcher, and a job in order to cancel background
    // processes like network calls if the presenter is destroyed.
    private var job: CompletableJob = Job()
    /**
     * This is a getter rather than a stored value, so launches after a re-attach pick up the fresh
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Retry last called method
     */
    open fun retry() {
        // invoke returns Unit, which is non-null, so the stored request is replayed only when no
        // onRetry callback was stored. The replay always uses FULL_SCREEN.
        retryAction?.invoke() ?: pendingRequest?.let {
            // Explicitly defining type as type references get erased due to type erasure
            it.deferred.call<Any?>(it.suppressErrors, errorType = FULL_SCREEN, onError = it.onError, onSuccess = it.onSuccessFunc as (response: Any?) -> Unit)
        }
    }

    override fun attachView(view: V) {
        // A cancelled job stays cancelled, so coroutines launched under it would be cancelled at
        // once. A fresh Job lets requests launch again.
        if (job.isCancelled) job = Job()
        super.attachView(view)
        eventBus.register(this)
    }

    override fun detach(retainInstance: Boolean) {
        super.detach(retainInstance)

        job.cancel()
        eventBus.unregister(this)
    }

    fun <T> addNewRequest(
        deferred: Deferred<T>,
        onSuccess: (T) -> Unit,
        errorType: Int = SNACKBAR,
        onRetry: (() -> Unit)? = null,
        retry: Boolean = true
    ) {
        deferred.call(retry, null, errorType, null, onRetry, onSuccess)
    }

    /**
     * The member and the extension both compile to the JVM signature call(Deferred, boolean,
     * String, int, Function1, Function0, Function1), so this one needs a different JVM name.
     */
    @JvmName("callDeferred")
    fun <T> call(
        deferred: Deferred<T>,
        retry: Boolean = true,
        message: String? = null,
        errorType: Int = SNACKBAR,
        onError: ((String) -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        onSuccess: (T) -> Unit
    ) = deferred.call(retry, message, errorType, onError, onRetry, onSuccess)

    // Extension function to easily execute deferred network and db calls
    fun <T> Deferred<T>.call(
        retry: Boolean = true,
        message: String? = null,
        errorType: Int = SNACKBAR,
        onError: ((String) -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        onSuccess: (T) -> Unit
    ) {
        // With the toggle off nothing is launched and no FULL_SCREEN request is stored. The error
        // goes straight to handleError.
        if (!NetworkToggle.enabled) {
            handleError(NoConnectionException("No internet connection"), errorType, onError)
            return
        }

        // Here the retry flag only decides whether a toast with message, which may be null, is
        // shown.
        if (retry)
            showMessage(message)

        if (errorType == FULL_SCREEN) {
            onRetry?.let { retryAction = it }
            pendingRequest = DeferredResult(this, retry, onError, onSuccess)
        }

        val func = {
            launch {
                try {
                    // Make sure coroutine wasn't cancelled
                    yield()

                    // call suspended API using await
                    val mappedResponse = this@call.await()

                    // Again, make sure coroutine wasn't cancelled
                    yield()

                    // Set data on UI thread
                    withContext(Dispatchers.Main) {
                        onSuccess(mappedResponse)
                    }
                } catch (e: CancellationException) {
                    Timber.e(e)
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        handleError(e, errorType, onError)
                    }
                }
            }
        }

        // When the flag is taken, the foreground call is sent first, and the original request runs
        // after it whether that call succeeds or fails.
        if (foregroundManager.takeFlag())
            callWhenForeground(retry) { func() }
        else
            func()
    }

    private fun callWhenForeground(retry: Boolean, onChainRequestFunc: () -> Unit) {
        val onAppForeground = nisnassAPI.onAppForegroundAsync()
        // BACKGROUND shows neither an error view nor a snackbar. handleError still runs onError,
        // which starts the chained request, and then shows the error dialog.
        onAppForeground.call<Any>(
            retry,
            null,
            BACKGROUND,
            { onChainRequestFunc() },
            null,
            { onChainRequestFunc() }
        )
    }


    protected fun handleError(throwable: Throwable, errorType: Int, onError: ((String) -> Unit)?) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        Timber.e(throwable)
        runOnView {
            val errorMessage = errorFactory.getErrorMessage(throwable, it.locale)
            it.hideLoading()

            when (errorType) {
                FULL_SCREEN -> it.showErrorView(errorMessage)
                SNACKBAR -> it.showSnackbar(errorMessage)
                BACKGROUND -> {
                    // do nothing
                }
                else -> it.showSnackbar(errorMessage)
            }
            onError?.invoke(errorMessage)

            // This runs for every errorType, BACKGROUND included, and uses errorFactory's original
            // message rather than the locale-based one.
            it.showErrorDialog(errorFactory.getOriginalErrorMessage(throwable))
        }
    }

    fun showMessage(message: String?) {
        runOnView {
            it.showToast(message)
        }
    }

    fun postEvent(event: Any) {
        eventBus.post(event)
    }

    @Subscribe
    fun noOpEventReceived(noOpEvent: AppConstants) {
        // Nothing!
    }

    companion object {

        /**
         * handleError sends any value other than these three to the snackbar.
         */
        const val FULL_SCREEN = 0
        const val SNACKBAR = 1
        const val BACKGROUND = 99
    }
}
