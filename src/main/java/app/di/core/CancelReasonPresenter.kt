package app.di.core

import com.daltara.nisnass.core.base.BasePresenter

/**
 * Holds no logic; it fills AddToBagPresenter's presenter type parameter.
 */
class CancelReasonPresenter : BasePresenter<CancelReasonView>()
