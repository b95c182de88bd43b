package com.daltara.android.common.mvp

import java.util.LinkedList

/**
 * Base presenter that holds a reference to its view. Actions sent to the view with [runOnView]
 * while no view is attached are queued and run, in order, once a view attaches.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V> {

    /**
     * One action on the view.
     */
    fun interface ViewAction<V> {
        fun perform(view: V)
    }

    var view: V? = null
        private set

    private val pendingActions = LinkedList<ViewAction<V>>()

    val isViewAttached: Boolean
        get() = view != null

    override fun attachView(view: V) {
        this.view = view
        while (this.view != null && pendingActions.isNotEmpty()) {
            pendingActions.poll()?.perform(view)
        }
    }

    override fun detach(retainInstance: Boolean) {
        view = null
        if (!retainInstance) {
            pendingActions.clear()
        }
    }

    /**
     * Runs the action on the view now if one is attached, else as soon as one attaches.
     */
    fun runOnView(action: ViewAction<V>) {
        val currentView = view
        if (currentView != null) {
            action.perform(currentView)
        } else {
            pendingActions.add(action)
        }
    }
}
