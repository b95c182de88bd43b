/*
 * Resumes a postponed shared-element enter transition for PdpFragment. It first registers a
 * listener, so that when the transition ends the selected product's images are set on the
 * fragment's view. It does nothing if the presenter's view is detached or the fragment has no
 * activity.
 */
package com.daltara.nisnass.pdp.ui

import android.transition.Transition
import android.view.View

import androidx.core.app.ActivityCompat

class PdpStartTransitionRunnable(private val view: View, private val fragment: PdpFragment) : Runnable {

    override fun run() {
        if (!fragment.presenter.isViewAttached) return
        val activity = fragment.activity ?: return
        activity.window
            .sharedElementEnterTransition
            .addListener(
                object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    // Runs once the animation has finished; attachment is checked again because
                    // the view can detach during the transition.
                    override fun onTransitionEnd(transition: Transition) {
                        val pdpUIModel = fragment.getSelectedPdp()
                        if (pdpUIModel != null && fragment.presenter.isViewAttached) {
                            val toolbar = fragment.pdpFragmentView
                            toolbar.setProductImages(pdpUIModel.images)

                        }
                    }

                    override fun onTransitionCancel(transition: Transition) {}
                }
            )
        // The listener is added before this call so that the transition's end is not missed.
        ActivityCompat.startPostponedEnterTransition(activity)
    }
}
