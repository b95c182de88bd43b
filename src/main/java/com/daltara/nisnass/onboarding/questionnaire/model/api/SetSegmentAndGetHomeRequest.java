/*
 * Request body that carries an installation id and a list of answer strings; Gson writes both
 * fields under the keys named in their SerializedName annotations.
 */
package com.daltara.nisnass.onboarding.questionnaire.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SetSegmentAndGetHomeRequest extends BaseRequest {

    @SerializedName("installationId")
    String installationId;

    @SerializedName("answers")
    ArrayList<String> answers;

    public SetSegmentAndGetHomeRequest(String installationId, ArrayList<String> answers) {

        this.installationId = installationId;
        this.answers = answers;
    }
}
