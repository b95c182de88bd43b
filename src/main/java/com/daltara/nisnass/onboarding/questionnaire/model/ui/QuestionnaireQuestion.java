/*
 * Question with an id, title, subtitle and a list of QuestionnaireAnswer options, Parcelable so a
 * whole question and its answers can be passed between Android components. The answers are written
 * as a typed list and rebuilt with QuestionnaireAnswer.CREATOR, so the parcel layouts of both
 * classes must stay in step.
 */
package com.daltara.nisnass.onboarding.questionnaire.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionnaireQuestion implements Parcelable {
    private String id;
    private String title;
    private String subtitle;
    private List<QuestionnaireAnswer> answers;

    public QuestionnaireQuestion(String id, String title, String subtitle, List<QuestionnaireAnswer> answers) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.answers = answers;
    }

    public List<QuestionnaireAnswer> getAnswers() {
        return answers;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeTypedList writes the count and then each answer; a null list is written as a marker
        // that createTypedArrayList reads back as null.
        dest.writeTypedList(this.answers);
    }
    /**
     * The reads must mirror writeToParcel exactly: id, title, subtitle, then answers.
     */
    protected QuestionnaireQuestion(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.answers = in.createTypedArrayList(QuestionnaireAnswer.CREATOR);
    }

    public static final Creator<QuestionnaireQuestion> CREATOR = new Creator<QuestionnaireQuestion>() {
        @Override
        public QuestionnaireQuestion createFromParcel(Parcel source) {
            return new QuestionnaireQuestion(source);
        }

        @Override
        public QuestionnaireQuestion[] newArray(int size) {
            return new QuestionnaireQuestion[size];
        }
    };
}
