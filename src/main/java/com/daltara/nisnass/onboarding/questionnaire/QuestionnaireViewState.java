/*
 * Keeps the questionnaire's current index and answers across recreation by writing them to a
 * Parcel and, on apply, handing them back to the view through restoreState.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.core.base.BaseViewState;

import java.util.ArrayList;

public class QuestionnaireViewState extends BaseViewState<QuestionnaireView> {

    /**
     * The defaults of 0 and null match a fresh questionnaire with nothing answered.
     */
    int index;
    ArrayList<String> answers;

    public QuestionnaireViewState() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, index first and then the answer
     * list; a null list comes back as null.
     */
    protected QuestionnaireViewState(Parcel in) {
        this.index = in.readInt();
        this.answers = in.createStringArrayList();
    }

    @Override public void apply(QuestionnaireView view, boolean retainingView) {
        view.restoreState(index, answers);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.index);
        out.writeStringList(this.answers);
    }

    public static final Parcelable.Creator<QuestionnaireViewState> CREATOR
            = new Parcelable.Creator<QuestionnaireViewState>() {
        @Override public QuestionnaireViewState createFromParcel(Parcel source) {
            return new QuestionnaireViewState(source);
        }

        @Override public QuestionnaireViewState[] newArray(int size) {
            return new QuestionnaireViewState[size];
        }
    };
}
