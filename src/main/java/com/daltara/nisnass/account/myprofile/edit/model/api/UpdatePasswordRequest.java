/*
 * Carries a password change to the server; Gson writes each field under the JSON name given in its
 * @SerializedName annotation.
 */
package com.daltara.nisnass.account.myprofile.edit.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordRequest extends BaseRequest {

    @SerializedName("currentPassword")
    private final String currentPassword;

    @SerializedName("newPassword")
    private final String newPassword;

    @SerializedName("newPasswordAgain")
    private final String newPasswordAgain;

    public UpdatePasswordRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        // The confirmation field always copies newPassword, so requests built here never carry a
        // mismatch between the two.
        this.newPasswordAgain = newPassword;
    }
}
