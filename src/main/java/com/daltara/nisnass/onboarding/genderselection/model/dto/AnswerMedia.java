package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.s.c;

public class AnswerMedia {

    @c("value")
    public String value;

    @c("media")
    public MediaFile media;

}
