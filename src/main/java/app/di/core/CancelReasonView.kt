package app.di.core

import com.daltara.nisnass.core.base.BaseView

/**
 * Adds nothing to BaseView; it ties the dialog to its presenter.
 */
interface CancelReasonView : BaseView
