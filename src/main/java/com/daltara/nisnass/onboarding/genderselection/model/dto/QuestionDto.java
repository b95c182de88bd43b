/*
 * Gson model of a question, read from the JSON keys _type, name, title, subtitle and options,
 * where each option is an AnswerMedia.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionDto {

    @SerializedName("_type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("options")
    public List<AnswerMedia> options = null;

}
