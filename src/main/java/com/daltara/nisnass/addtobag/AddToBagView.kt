/*
 * Marker view contract for the add-to-bag screen; it adds nothing to BaseView.
 */
package com.daltara.nisnass.addtobag

import com.daltara.nisnass.core.base.BaseView

interface AddToBagView : BaseView
