/*
 * Pairs one recommendation entry from a server response with the context of the request that asked
 * for it.
 */
package com.weldevex.state;

import org.json.JSONObject;

public class DYRecommendationHolder {

    private JSONObject mContext;
    private JSONObject mRecommendations;

    public DYRecommendationHolder(JSONObject recommendations, JSONObject context)
    {
        mContext = context;
        mRecommendations = recommendations;
    }

    public JSONObject getContext() {
        return mContext;
    }

    public String getFeedId()
    {
        // optString returns an empty string, not null, when fId is absent.
        return mRecommendations.optString("fId");
    }

    public JSONObject getRecommendations() {
        return mRecommendations;
    }
}
