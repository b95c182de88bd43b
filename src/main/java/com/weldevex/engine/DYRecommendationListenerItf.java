package com.weldevex.engine;

import org.json.JSONArray;

/**
 * Interface definition for a callback to be invoked when a recommendations response is ready
 *
 */
public interface DYRecommendationListenerItf {
    /**
     * onRecommendationResult - Will be invoked when the recommendations response is ready.
     *
     * @param recommendations Array holding the recommendations data
     * @param error Error description, if any
     */
     void onRecommendationResult(final JSONArray recommendations, final String error);
}
