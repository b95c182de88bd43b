package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.s.c;

public class MediaFile {

    @c("contentType")
    public String contentType;

    @c("url")
    public String url;

    @c("details")
    public MediaInfo details;

    @c("fileName")
    public String fileName;
}
