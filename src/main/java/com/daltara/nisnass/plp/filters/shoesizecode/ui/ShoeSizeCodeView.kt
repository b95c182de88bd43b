/*
 * View contract for the shoe size page, adding nothing to BaseView.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import com.daltara.nisnass.core.base.BaseView

interface ShoeSizeCodeView : BaseView {

}
