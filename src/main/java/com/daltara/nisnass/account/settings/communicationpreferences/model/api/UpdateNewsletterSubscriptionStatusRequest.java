/*
 * Request body holding a list of preference strings. Gson serializes the list under the key
 * "preferences", alongside any fields BaseRequest declares.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpdateNewsletterSubscriptionStatusRequest extends BaseRequest {
    @SerializedName("preferences")
    private List<String> preferences;

    /**
     * The list is stored as given, not copied, so later changes to it show up in the serialized
     * body.
     */
    public UpdateNewsletterSubscriptionStatusRequest(List<String> preferences) {
        this.preferences = preferences;
    }
}
