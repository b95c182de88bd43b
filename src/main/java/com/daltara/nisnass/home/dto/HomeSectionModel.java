/*
 * Mutable holder that pairs a list of UI components with a segment string.
 * HomeMapper.toSectionModel fills both fields, substituting an empty string when the response has
 * no segment.
 */
package com.daltara.nisnass.home.dto;

import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO;

import java.util.ArrayList;

public class HomeSectionModel {
    private ArrayList<UIComponentDTO> components;
    private String segment;

    public HomeSectionModel() {

    }

    public void setComponents(ArrayList<UIComponentDTO> components) {
        this.components = components;
    }

    public ArrayList<UIComponentDTO> getComponents() {
        return components;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSegment() {
        return segment;
    }
}
