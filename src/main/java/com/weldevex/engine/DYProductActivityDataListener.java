package com.weldevex.engine;

import org.json.JSONObject;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface DYProductActivityDataListener {
    /**
     * Called with the product activity data results.
     * @param json the product activity data
     */
    void onProductActivityDataResults(final JSONObject json);
}
