/*
 * Pairs the clicked product's PdpUIModel with the View that received the click.
 */
package com.daltara.nisnass.plp.ui

import android.view.View
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class PdpClickInfo(val pdpUiModel: PdpUIModel, val clickedView: View)
