/*
 * Holds the preview date and segment that PreviewPresenter writes; both stay null until a
 * selection is saved.
 */
package com.daltara.nisnass.splash.presenter

class ContentPreviewManager {
    var date: String? = null
    var segment: String? = null

    companion object
}
