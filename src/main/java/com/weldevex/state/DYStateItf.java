/*
 * Read-only view of the shared state returned by DYStateHandler.getState: URLs, download stamps,
 * evaluators, init status and data, consent and cached recommendations.
 */
package com.weldevex.state;

import java.util.HashMap;

import org.json.JSONObject;

public interface DYStateItf {

    HashMap<String, String> getDataUrls();

    JSONObject getEvaluators();

    String getFileModification(String name);

    HashMap<String, String> getScriptUrls();

    DYInitState getInitState();

    JSONObject getInitData();

    int getOptConsent();

    DYRecommendationHolder getRecommendationWidget(String widgetName);
}
