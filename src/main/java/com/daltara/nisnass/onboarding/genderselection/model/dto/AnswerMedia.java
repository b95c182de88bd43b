/*
 * Gson model of one answer option: its value text and the media file attached to it.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.annotations.SerializedName;

public class AnswerMedia {

    @SerializedName("value")
    public String value;

    @SerializedName("media")
    public MediaFile media;

}
