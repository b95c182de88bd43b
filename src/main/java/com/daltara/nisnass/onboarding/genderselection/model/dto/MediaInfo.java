package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.s.c;

public class MediaInfo {

    @c("image")
    public ImageSize image;

    @c("size")
    public Integer size;
}
