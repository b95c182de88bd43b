/*
 * Owns the process-wide DYState: it loads it from the backup file when constructed (or starts a
 * fresh one), updates it from events the dispatcher delivers, and serializes it back to that file
 * after changes. Server responses drive init status, script and data URLs, download stamps,
 * consent and recommendation caching, while evaluator and consent messages change the state
 * directly. Attaching a dispatcher also registers an activity lifecycle listener plus network and
 * battery receivers. The receivers are dropped when all activities are removed and registered
 * again on resume. Init status changes are broadcast back through the dispatcher as
 * DY_STATE_CHANGED events.
 */
package com.weldevex.state;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.os.info.DYBatteryChangeReceiver;
import com.weldevex.os.info.DYNetworkChangeReceiver;
import com.weldevex.ui.DYUiThreadExecutor;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DYStateHandler extends DYAbstractEventsDispatcher {
    /**
     * Static, shared by all handler instances and read through getState; each constructor reloads
     * it from the file, replacing the current one.
     */
    private static DYState sState;
    /**
     * While true, server responses update the state in memory only; evaluator and consent changes
     * are still written.
     */
    private boolean mDevMode = false;
    private DYNetworkChangeReceiver mNetChangeReceiver;
    private DYBatteryChangeReceiver mBatteryChangeReceiver;
    /**
     * True while the receivers are not registered; it guards against registering twice and against
     * unregistering receivers that were never registered.
     */
    private boolean mRegisterReceivers = true;

    public DYStateHandler() {
        // Sets sState to the stored state, or to null when reading failed; a fresh default state
        // then takes its place.
        readDataFromFile();
        if (sState == null)
        {
            DYLogger.d("No state was retrieved from file, initializing a new state");
            sState = new DYState();
        }
    }

    /**
     * Null until a handler has been constructed; the interface exposes only getters.
     */
    public static DYStateItf getState() {
        return sState;
    }

    @Override
    public void onEvent(DYEventMsgHolder msg) {
        switch (msg.getEventType()) {
            case DY_ON_SERVER_RESPONSE:
                DYHttpResponse response = msg.getDYServerResponseEventMsg().getHttpResponse();
                handleServerResponse(response);
                break;
            case DY_REPORT_MSGS_SENT:
                // Sending an init message moves the init state to INIT_CALLED
                DYHttpBaseMsg firstMsg = (DYHttpBaseMsg) msg.getDYSendMsgsEventMsg().getMsgsToSend().getFirst();
                if (firstMsg.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) {
                    sState.setInitState(DYInitState.INIT_CALLED);
                    sendInitState();
                }
                break;
            case DY_STATE_CHANGED:
                handleStateChanged(msg);
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                DYActivityLifeCycleChangedMsg activityLifeCycleChangedMsg = msg.getDYActivityLifeCycleChangedMsg();
                handleActivityChanged(activityLifeCycleChangedMsg);
                break;
            case DY_SET_EVALUATOR:
                handleSetEvaluator(msg.getDYSetEvaluatorMsg());
                break;
            case DY_OPT_CONSENT:
                setOptConsent(msg.getDYOptConsentMsg());
                break;
        }
    }

    @Override
    public void setEventDispatcher(DYEventsDispatcher eventDispatcher) {
        // The dispatcher must be set first, because the activity listener and the receivers
        // created next are given mEventsDispatcher.
        super.setEventDispatcher(eventDispatcher);
        registerActivityCallback();
        registerOsReceivers();
    }

    @Override
    public String getName() {
        return "DYStateHandler";
    }

    private void handleActivityChanged(DYActivityLifeCycleChangedMsg activityLifeCycleChangedMsg) {
        // Repeated resumes are harmless, because registerOsReceivers acts only while
        // mRegisterReceivers is true.
        switch (activityLifeCycleChangedMsg.getState()) {
            case ALL_ACTIVITIES_REMOVED:
                unRegisterReceivers();
                break;
            case ACTIVITY_RESUMED:
                registerOsReceivers();
                break;
            default:
        }
    }

    private void handleInit(DYHttpResponse response) {
        // The init status is set and broadcast first; then URLs, init data and consent are stored
        // from the same JSON.
        if (response != null) {
            JSONObject json = response.getResponseJson();
            setAndDispatchInitState(json, response.isError());
            setURLs(json);
            sState.setInitData(json);
            setOptConsentFromServer(json);
        }
    }

    private void handleServerResponse(DYHttpResponse response) {
        if (response != null)
        {
            boolean shouldWrite = false; // Whether or not data was changed and should be written
            switch (response.getMsgType())
            {
                case MSG_INIT:
                    handleInit(response);
                    // Init responses are always persisted, error or not, because init status and
                    // consent are among the stored fields.
                    shouldWrite = true;
                    break;
                case MSG_GET_SCRIPTS:
                    shouldWrite = setFileModification(response, "Last-Modified");
                    break;
                case MSG_GET_DATA:
                    shouldWrite = setFileModification(response, "hashedExps");
                    break;
                // Recommendations live only in a transient map, so they never trigger a write.
                case MSG_GET_RECOMMENDATION:
                    setRecommendationWidget(response);
                    break;
                default:
                     //do nothing
            }

            if(shouldWrite && !mDevMode) {
                writeDataToFile();
            }
        }
    }

    private void handleSetEvaluator(DYSetEvaluatorMsg evaluatorMsg) {
        // Writes only when the evaluator map actually changed.
        if (sState.setBetweenSessionsEvaluator(evaluatorMsg)) {
            writeDataToFile();
        }
    }

    private void handleStateChanged(DYEventMsgHolder msg) {
        DYStateChangedMsg stateChangedMsg = msg.getDYStateChanged();
        DYStateChangedMsg.DYStateEnum state = stateChangedMsg.getStateEnum();
        switch (state)
        {
            case DEV_MODE_CONNECTED:
                mDevMode = true;
                // Dev mode can supply its own scriptsURL object; each entry overwrites the stored
                // URL for the same file name, and a missing object is ignored.
                JSONObject json = msg.getDYStateChanged().getChangeData();
                if (json != null)
                {
                    JSONObject scriptsUrls = json.optJSONObject("scriptsURL");
                    setUrlsFromJson(scriptsUrls, "scriptsURL");
                }
                break;
            case DEV_MODE_DISCONNECTED:
                mDevMode = false;
                break;
            default:
                // Nothing
        }
    }

    private void readDataFromFile() {
        File stateFile = null;
        try
        {
            stateFile =  DYFilePaths.getBackupStateFilePath();
            // The result is either null or a DYState; a cast or deserialization failure lands in
            // the catch.
            sState = (DYState) DYFileReader.deserializeObjectFromFile(stateFile);
            if (sState != null) {
                // Recreates the transient widget map that deserialization leaves null.
                sState.initNonSerializableMembers();
            }
        }
        catch (Throwable t)
        {
            DYLogger.e(t, "Failed to readSettingsFromFile");
            DYLogger.sendErrorLogMsg(t, "Failed to readDataFromFile");
            // Reset so the constructor falls back to a fresh state.
            sState = null;

            // Deleting the unreadable file stops the same failure from recurring on the next
            // start.
            DYFileHelper.removeFile(stateFile);
        }
    }

    private void registerActivityCallback() {
        try {
            // The lifecycle callbacks are registered on the UI thread, ahead of other queued work;
            // a failure to post is only logged.
            DYUiThreadExecutor.postAtFrontOfQueue(new DYRunnable("registerActivityCallback") {
                @Override
                public void onRun() {
                    // The application context makes the listener app-wide; it reports lifecycle
                    // events to this handler's dispatcher.
                    Application application = (Application)DYEngine.getContext().getApplicationContext();
                    application.registerActivityLifecycleCallbacks(new DYActivityCallBackListener(mEventsDispatcher));
                }
            });
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "Faild to register activity callback");
        }
    }

    private void registerOsReceivers() {
        try {
            // Both receivers forward broadcasts to the dispatcher; the flag is cleared only after
            // both registrations return.
            if (mRegisterReceivers) {
                IntentFilter iFilterCon = new IntentFilter();
                IntentFilter iFilterBat = new IntentFilter();
                iFilterCon.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                iFilterBat.addAction(Intent.ACTION_BATTERY_CHANGED);

                mNetChangeReceiver = new DYNetworkChangeReceiver(mEventsDispatcher);
                mBatteryChangeReceiver = new DYBatteryChangeReceiver(mEventsDispatcher);

                DYEngine.getContext().registerReceiver(mNetChangeReceiver, iFilterCon);
                DYEngine.getContext().registerReceiver(mBatteryChangeReceiver, iFilterBat);
                mRegisterReceivers = false;
                DYLogger.d("Registering os receivers");
            }
            else
            {
                DYLogger.d("Registering os receivers is set false");
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "Faild to register os receivers");
        }
    }

    private void sendInitState() {
        DYLogger.d("sending init state: ", getState().getInitState());
        // Carries the state object itself and no change data; handleStateChanged ignores this
        // INIT_STATE kind if it arrives here.
        DYStateChangedMsg msg = new DYStateChangedMsg(sState, DYStateChangedMsg.DYStateEnum.INIT_STATE, null);
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, msg));
    }

    private void setAndDispatchInitState(JSONObject json, boolean error) {

        if (error == true) {
            // The server reports an inactive section as an error
            String sectionId = json != null ? json.optString("sectionID") : "";
            // Only a sectionID equal to exactly this text marks the section inactive; any other
            // error, including one with no JSON, becomes INIT_FAILED.
            if (json != null && sectionId.equals("Section  is inactive.")) {
                sState.setInitState(DYInitState.SECTION_INACTIVE);
            }
            else {
                sState.setInitState(DYInitState.INIT_FAILED);
            }
        }
        else {
            // A successful response with no JSON leaves the status as it was, but the status is
            // still broadcast below.
            if (json != null) {
                String sectionId = json.optString("sectionID");
                String userId = json.optString("userID");
                // Success needs both ids non-empty: for example, {"sectionID":"s1","userID":""}
                // still becomes INIT_FAILED.
                if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(userId))
                {
                    sState.setInitState(DYInitState.INIT_FINISHED);
                }
                else {
                    sState.setInitState(DYInitState.INIT_FAILED);
                }
            }
        }
        sendInitState();
    }

    private boolean setFileModification(DYHttpResponse response, String header) {
        boolean set = false;
        // Only a 200 response carrying the header records a stamp: a 200 with Last-Modified X for
        // file a.bin stores a.bin→X and returns true, while any other status returns false and
        // causes no write.
        if (response != null && response.getStatusCode() == 200) {
            String lastModified = (String) response.getResponseHeaders().get(header);
            if (lastModified != null) {
                // The request behind the response is a download message, whose name keys the
                // stamp.
                DYDownloadFileMsg downloadFileMsg = (DYDownloadFileMsg) response.getMsg();
                String name = downloadFileMsg.getName();
                sState.setFileModification(name, lastModified);
                set = true;
            }
        }
        return set;
    }

    private void setOptConsent(DYOptConsentMsg msg) {
        // Persists only on an actual change, whether or not dev mode is on.
        if (sState.setOptConsent(msg.getConsent())) {
            writeDataToFile();
        }
    }

    private void setOptConsentFromServer(JSONObject json) {
        if (json == null) { return; }
        // A missing flag reads as false, so each init response sets consent to OPT_IN unless the
        // user is blacklisted, replacing an earlier user choice; the init write then saves it.
        boolean blackListed = json.optBoolean("isBlacklisted");
        sState.setOptConsent(!blackListed ? DYOptConsent.OPT_IN : DYOptConsent.OPT_OUT);
    }

    private void setRecommendationWidget(DYHttpResponse response) {

        try {
            if (response != null)
            {
                JSONObject json = response.getResponseJson();
                // Only the first entry of the response array is used; a missing array throws, and
                // the empty catch leaves the widgets unchanged.
                json = json.optJSONArray("response").optJSONObject(0);
                if (json != null)
                {
                    // The request message supplies the context stored beside the entry, keyed by
                    // the entry's wId.
                    DYGetRecommendationMsg upMsg = (DYGetRecommendationMsg)response.getMsg();
                    JSONObject upMsgJson = upMsg.getContext();
                    String widget = json.optString("wId");
                    if (widget != null)
                    {
                        sState.setRecommendationWidget(widget, json, upMsgJson);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    private void setURLs(JSONObject json) {

        if (json != null) {
            // Each object is optional; an absent one leaves the stored URLs of that kind as they
            // were.
            JSONObject scriptsUrls = json.optJSONObject("scriptsURL");
            if (scriptsUrls != null) {
                setUrlsFromJson(scriptsUrls, "scriptsURL");
            }

            JSONObject dataUrl = json.optJSONObject("dataURL");
            if (dataUrl != null) {
                setUrlsFromJson(dataUrl, "dataURL");
            }
        }
    }

    private static void setUrlsFromJson(JSONObject json, String whereToSet) {
        if (json != null && json.length() > 0)
        {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String url = json.getString(key);
                    // Every occurrence of URL in the key becomes .bin, so the key engineURL maps
                    // to the file engine.bin.
                    String fileName = key.replace("URL", ".bin");
                    DYLogger.d("setting url: ", url, ", to: ", whereToSet, ", FileName: ", fileName);
                    // Any target name other than these two stores nothing.
                    if (whereToSet.equals("scriptsURL")) {
                        sState.setScriptUrl(fileName, url);
                    } else if (whereToSet.equals("dataURL")){
                        sState.setDataUrl(fileName, url);
                    }
                } catch (JSONException e) {
                    // A bad entry is logged and skipped, and the remaining keys are still
                    // processed.
                    DYLogger.e(e, "Failed to extract url from json err=" + e.getMessage());
                }
            }
        }
    }

    private void unRegisterReceivers() {
        try {
            if (!mRegisterReceivers) {
                // The flag is set back first, so even if unregistering throws, a later resume
                // registers fresh receivers.
                mRegisterReceivers = true;
                DYEngine.getContext().unregisterReceiver(mNetChangeReceiver);
                DYEngine.getContext().unregisterReceiver(mBatteryChangeReceiver);
                DYLogger.d("Unregistering os receivers");
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "faild to unregister os receivers");
        }
    }

    private void writeDataToFile() {
        // Writes the whole state; the transient fields (widgets, parsed evaluators and init data)
        // are left out of the file.
        DYFileWriter.serializeToFile(sState, DYFilePaths.getBackupStateFilePath());
    }

}
