package com.daltara.android.common.ui.typography

import com.daltara.android.common.ui.typography.binding.ViewLookups

object TypographyBinder {

    /**
     * Forgets the views the owner's delegates found, so that they are looked up again in its next
     * view (a fragment's view is recreated when it comes back from the back stack).
     */
    fun unbind(owner: Any) {
        ViewLookups.reset(owner)
    }
}
