/*
 * Pairs a clicked view with its product detail UI model.
 */
package com.daltara.nisnass.quicksearch

import android.view.View
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class ClickedProductInfo(val clickedView: View, val pdpUIModel: PdpUIModel)
