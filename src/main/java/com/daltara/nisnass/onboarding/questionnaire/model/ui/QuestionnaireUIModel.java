/*
 * A questionnaire's name, route type and list of questions, made Parcelable so it can travel in
 * intents and bundles. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order through CREATOR. The name is kept and parcelled
 * but has no getter.
 */
package com.daltara.nisnass.onboarding.questionnaire.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionnaireUIModel implements Parcelable {
    private String name;
    private String routeType;
    private List<QuestionnaireQuestion> questions;

    public QuestionnaireUIModel(String name, String routeType, List<QuestionnaireQuestion> questions) {
        this.name = name;
        this.routeType = routeType;
        this.questions = questions;
    }

    public String getRouteType() {
        return routeType;
    }

    public List<QuestionnaireQuestion> getQuestions() {
        return questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.routeType);
        // Each question is written through its own writeToParcel, so QuestionnaireQuestion must be
        // Parcelable with a matching CREATOR.
        dest.writeTypedList(this.questions);
    }
    protected QuestionnaireUIModel(Parcel in) {
        this.name = in.readString();
        this.routeType = in.readString();
        // A null list written by writeTypedList reads back as null, and an empty one reads back as
        // empty.
        this.questions = in.createTypedArrayList(QuestionnaireQuestion.CREATOR);
    }

    public static final Creator<QuestionnaireUIModel> CREATOR = new Creator<QuestionnaireUIModel>() {
        @Override
        public QuestionnaireUIModel createFromParcel(Parcel source) {
            return new QuestionnaireUIModel(source);
        }

        @Override
        public QuestionnaireUIModel[] newArray(int size) {
            return new QuestionnaireUIModel[size];
        }
    };
}
