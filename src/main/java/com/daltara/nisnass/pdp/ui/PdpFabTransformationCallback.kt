/*
 * Swaps the share and wishlist icons as the floating action button scales. On each scale change,
 * it launches a coroutine on the fragment that shows share while the button has any scale and
 * shows wishlist once it has shrunk to zero.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.ui.typography.visibility.setVisible

import com.google.android.material.animation.TransformationCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class PdpFabTransformationCallback(private val fragment: PdpFragmentNew) : TransformationCallback<FloatingActionButton> {

    override fun onTranslationChanged(view: FloatingActionButton) {}

    override fun onScaleChanged(view: FloatingActionButton) {
        fragment.launch {
            // Suspends once so the state is read after the current dispatch
            yield()
            // Does nothing once the presenter's view is detached.
            if (fragment.presenter.isViewAttached) {
                val collapsed = view.scaleX == 0f
                fragment.imageViewShare.setVisible(!collapsed)
                fragment.imageViewAddToWishList.setVisible(collapsed)

            }
        }
    }
}
