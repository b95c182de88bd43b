package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.s.c;

import java.util.List;

public class QuestionDto {

    @c("_type")
    public String type;

    @c("name")
    public String name;

    @c("title")
    public String title;

    @c("subtitle")
    public String subtitle;

    @c("options")
    public List<AnswerMedia> options = null;

}
