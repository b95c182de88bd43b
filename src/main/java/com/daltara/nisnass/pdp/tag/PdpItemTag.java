/*
 * Pairs a name fixed at construction with a View and a PdpUIModel set later; both are null until
 * their setters run.
 */
package com.daltara.nisnass.pdp.tag;

import android.view.View;

import com.daltara.nisnass.pdp.model.ui.PdpUIModel;

public class PdpItemTag {

    private View view;
    private PdpUIModel uiModel;
    private String name;

    public PdpItemTag(String name) {
        this.name = name;
    }

    /**
     * Getters return whatever was last set, including null.
     */
    public PdpUIModel getUiModel() {
        return uiModel;
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public void setUiModel(PdpUIModel uiModel) {
        this.uiModel = uiModel;
    }

    public void setView(View view) {
        this.view = view;
    }
}
