/*
 * Writes the chosen date and segment into the shared ContentPreviewManager, then posts a
 * PreviewSavedEvent. Both fields are assigned before the event is posted.
 */
package com.daltara.nisnass.splash.presenter

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.splash.PreviewSavedEvent

class PreviewPresenter internal constructor(private var contentPreviewManager: ContentPreviewManager): BasePresenter<PreviewView>() {

    internal fun saveSelection(date: String, segment: String) {
        contentPreviewManager.date = date
        contentPreviewManager.segment = segment
        postEvent(PreviewSavedEvent())
    }
}
