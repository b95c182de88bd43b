/*
 * Contract for the guest tracking view; it adds nothing to BaseView.
 */
package app.trackorder.guest

import com.daltara.nisnass.core.base.BaseView

interface TrackOrderView : BaseView
