/*
 * View contract for the sale filter, adding nothing to BaseView.
 */
package com.daltara.nisnass.plp.filters.sale

import com.daltara.nisnass.core.base.BaseView

interface SaleFilterView : BaseView {
}
