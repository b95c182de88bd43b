/*
 * View contract for the Amber account screen, declaring nothing beyond BaseView.
 */
package app.account.amber

import com.daltara.nisnass.core.base.BaseView

interface AmberAccountView : BaseView {
}
