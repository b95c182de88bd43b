/*
 * Presenter for the sale filter screen, adding no behaviour to BasePresenter.
 */
package com.daltara.nisnass.plp.filters.sale

import com.daltara.nisnass.core.base.BasePresenter

class SaleFilterPresenter : BasePresenter<SaleFilterView>() {
}
