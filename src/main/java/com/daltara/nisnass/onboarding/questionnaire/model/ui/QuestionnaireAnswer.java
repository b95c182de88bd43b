/*
 * Answer option that holds a value and a display label, made Parcelable so it can travel in
 * Bundles and Intents. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package com.daltara.nisnass.onboarding.questionnaire.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionnaireAnswer implements Parcelable {
    private String value;

    private String label;

    public QuestionnaireAnswer(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor: value first, then label.
        dest.writeString(this.value);
        dest.writeString(this.label);
    }
    protected QuestionnaireAnswer(Parcel in) {
        this.value = in.readString();
        this.label = in.readString();
    }

    /**
     * Android uses this to rebuild instances, including when QuestionnaireQuestion reads its
     * answers with createTypedArrayList.
     */
    public static final Creator<QuestionnaireAnswer> CREATOR = new Creator<QuestionnaireAnswer>() {
        @Override
        public QuestionnaireAnswer createFromParcel(Parcel source) {
            return new QuestionnaireAnswer(source);
        }

        @Override
        public QuestionnaireAnswer[] newArray(int size) {
            return new QuestionnaireAnswer[size];
        }
    };
}
