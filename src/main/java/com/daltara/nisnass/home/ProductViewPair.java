/*
 * Pairs a PdpUIModel with an Android View. The constructor takes the model first and the view
 * second, and neither value can change afterwards.
 */
package com.daltara.nisnass.home;

import android.view.View;

import com.daltara.nisnass.pdp.model.ui.PdpUIModel;

public class ProductViewPair {

    private View view;
    private PdpUIModel pdpModel;

    public ProductViewPair(PdpUIModel model, View view) {
        this.view = view;
        this.pdpModel = model;
    }

    public View getView() {
        return view;
    }

    public PdpUIModel getPdpUiModel() {
        return pdpModel;
    }
}
