/*
 * Presenter for the Amber account screen; it adds nothing to BasePresenter.
 */
package app.account.amber

import com.daltara.nisnass.core.base.BasePresenter

class AmberAccountPresenter : BasePresenter<AmberAccountView>() {
}
