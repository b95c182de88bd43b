/*
 * Pairs a PdpUIModel with a View in one read-only holder.
 */
package com.daltara.nisnass.cart

import android.view.View

import com.daltara.nisnass.pdp.model.ui.PdpUIModel

class PdpViewPair(val pdpUIModel: PdpUIModel, val view: View)
