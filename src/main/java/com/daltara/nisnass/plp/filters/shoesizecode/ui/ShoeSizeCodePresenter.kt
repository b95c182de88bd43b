/*
 * Presenter for the shoe size page; it adds no behaviour of its own.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import com.daltara.nisnass.core.base.BasePresenter

class ShoeSizeCodePresenter : BasePresenter<ShoeSizeCodeView>() {

}
