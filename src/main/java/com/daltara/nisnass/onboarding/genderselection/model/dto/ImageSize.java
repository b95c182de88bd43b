package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.s.c;

public class ImageSize {
    @c("height")
    public Integer height;
    @c("width")
    public Integer width;
}
