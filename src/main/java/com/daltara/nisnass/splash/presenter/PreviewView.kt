/*
 * View contract for the preview screen; it declares nothing beyond BaseView.
 */
package com.daltara.nisnass.splash.presenter

import com.daltara.nisnass.core.base.BaseView

interface PreviewView : BaseView
