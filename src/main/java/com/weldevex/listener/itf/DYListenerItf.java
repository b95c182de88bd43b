package com.weldevex.listener.itf;

import android.view.View;

import com.weldevex.state.DYExperimentsState;

import org.json.JSONObject;

/**
 * Implemented by the app to receive experiment states and
 * smart object / smart action results from the SDK
 */
public interface DYListenerItf {

    /**
     * Called with the smart object id, its loaded data and view.
     */
    void onSmartObjectLoadResult(String saId, String data, View view);

    void onSmartActionReturned(String saId, JSONObject data);

    void experimentsReadyWithState(DYExperimentsState state);

}
