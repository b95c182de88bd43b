/*
 * Queues outgoing tracking messages, decides when to flush them to the server, and drives periodic
 * script and data file downloads. Events come in through onEvent and are routed to handlers. Most
 * handlers append to mMsgQueue on the dispatcher's executor. checkIfToSendMsg then sends a batch
 * once init has returned, user data is ready, the host resolves, and the queue is full or the
 * message timer fired. The init response supplies the download URLs, and a second timer then keeps
 * re-requesting those files. mMsgReturned holds per-type pending flags, so queued messages wait
 * for init and a download type waits for its previous request.
 */
package com.weldevex.http.messages;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApi;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackUnitEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DYMsgQueueHandler extends DYAbstractEventsDispatcher {
    /**
     * Indexed by message type ordinal; true means no request of that type is outstanding. All
     * access goes through the synchronized helpers below, because timer, executor and event
     * threads all touch it.
     */
    private final boolean[] mMsgReturned = new boolean[DYHttpBaseMsg.DYHttpMsgType.values().length];
    private DYMsgQueue mMsgQueue = new DYMsgQueue();
    private DYMsgProcessor mMsgProcessor = new DYMsgProcessor();
    private DYTimer mMsgTimer;
    private DYTimer mFilesUpdateTimer;
    /**
     * Cleared once the mobile script download succeeds, so later refresh rounds skip that file.
     */
    private boolean mShouldDownloadMobileScript = true;
    /**
     * Push events held back until the JS handler is ready; drained by checkPushRegistrationEvents.
     */
    private ArrayList<DYEventMsgHolder> mPushEventsList=new ArrayList<>();

    public DYMsgQueueHandler() {
        // Every type starts as returned, so the first request of each type is not blocked.
        Arrays.fill(mMsgReturned, true);
    }

    private JSONObject overrideUrls(){
        JSONObject json=new JSONObject();
        try {
            json.put("static.bin", "https://www.static-files.example/files/scripts/api_static.js");
            json.put("mobileScript.bin", "https://static.scripts.example/scripts/10001/sdk-mobile-min.js");
            json.put("dynamic.bin", "https://api.scripts.example/api/10002/api_dynamic.js");

        }catch (JSONException e){
        }
        return json;
    }

    /**
     * Turns each key/URL pair of the JSON into one download message of urlType, appended to msgs.
     */
    private void addDownloadMsgs(JSONObject json, DYHttpBaseMsg.DYHttpMsgType urlType, ArrayDeque<DYHttpBaseMsg> msgs) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String url = null;
            try {
                url = json.getString(key);
            } catch (JSONException e) {
                // A non-string value is logged and skipped; the other keys are still processed.
                DYLogger.e(e, e, "Failed to extract url from json err=" + e.getMessage());
            }

            if (url != null) {
                // The file name comes from the key, so "staticURL" becomes "static.bin"; a key
                // without "URL" is used unchanged.
                String fileName = key.replace("URL", ".bin");
                msgs.add(new DYDownloadFileMsg(url, urlType, fileName));
            }
        }
    }

    /**
     * Only a response whose URL equals the state's "mobileScript.bin" entry counts. A 200 or 304
     * stops further mobile script downloads; any other status leaves the flag set, so the next
     * refresh retries it.
     */
    private void handleScriptResponse(DYHttpResponse resp) {
        if (resp != null) {
            if (mShouldDownloadMobileScript && resp.getMsg().getFullUrl().equals(DYStateHandler.getState().getScriptUrls().get("mobileScript.bin"))) {
                if (resp.getStatusCode() == 304 || resp.getStatusCode() == 200)
                    mShouldDownloadMobileScript = false;
            }
        }
    }

    private void handleInitResponse(DYHttpResponse resp) {
        if (resp != null) {
            DYLogger.d("Server init response msg=", resp.getResponseJson());
            if (resp.isError()) {
                DYLogger.w("init msg has been added again");
                // A failed init is re-queued without a forced check. It is resent on the next
                // timer tick or queue check, when isInitFirst picks it up again.
                addToQueue(resp.getMsg(), false);
            } else {
                JSONObject json = resp.getResponseJson();
                if (json != null)
                    addUrlsAndSend(json);
            }
        }
    }

    /**
     * Builds download messages from the "scriptsURL" and "dataURL" objects of the init response
     * and sends them in one batch.
     */
    private void addUrlsAndSend(JSONObject msg) {
        ArrayDeque<DYHttpBaseMsg> allMsgs = new ArrayDeque<>();
        JSONObject scriptsUrls = msg.optJSONObject("scriptsURL");
        DYLogger.getLogLevel();
        // With automation URLs enabled, the script URLs from the response are replaced entirely;
        // data URLs still come from the response.
        if (DYSettingsHandler.useAutomationUrls()){
            scriptsUrls = DYSettingsHandler.getAutomationUrlsJson();
        }
        if (scriptsUrls != null) {
            addDownloadMsgs(scriptsUrls, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS, allMsgs);
        }
        JSONObject dataUrls = msg.optJSONObject("dataURL");
        if (dataUrls != null) {
            addDownloadMsgs(dataUrls, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA, allMsgs);
        }
          mMsgProcessor.startSendingMsgsToServer(allMsgs);
        // Both download types are marked pending here, so the update timer will not request them
        // again until their responses arrive.
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);
        startAndConfigureFilesUpdateTimer();
    }

    /**
     * Marks a type as no longer outstanding; paired with setMsgSent.
     */
    private void setMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = true;
        }

    }

    private void setMsgSent(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = false;
        }

    }

    private boolean getMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            return mMsgReturned[msgType.ordinal()];
        }
    }

    /**
     * The returned flag is set before dispatching. An init error therefore leaves MSG_INIT free,
     * and the re-queued init can be sent again.
     */
    private void handleServerResponse(final DYHttpResponse resp) {
        if (resp != null) {
            DYLogger.d("Server response msg received: ", resp.getMsgType());
            setMsgReturned(resp.getMsgType());
            switch (resp.getMsgType()) {
                case MSG_INIT:
                    handleInitResponse(resp);
                    break;
                case MSG_GET_SCRIPTS:
                    handleScriptResponse(resp);
                    break;
                case MSG_SETTINGS:
                    // A settings response may change the refresh interval, so the files timer is
                    // rechecked and rescheduled only if the value differs.
                    startAndConfigureFilesUpdateTimer();
                    break;
            }
        }
    }


    private void handleInitCalled(DYInitEventMsg msg) {
        DYLogger.d("Sending init msg to server");
        addToQueue(msg, true);
        // The message timer starts only once init has been requested. Until then, queued messages
        // wait for a size-triggered check.
        startAndConfigureMsgTimer();
    }

    private void handleTrackEvent(DYTrackCustomEventMsg msg) {
        addToQueue(msg, true);
    }

    private void handleTrackUnit(DYTrackUnitEventMsg msg) {
        addToQueue(msg, true);
    }

    private void handleTrackSmartObj(DYTrackSmartTypeMsg msg) {
        addToQueue(msg, true);
    }

    private void handleSetUserData(DYSetUserDataEventMsg msg) {
        addToQueue(msg, true);
    }

    /**
     * Custom messages bypass the queue and its gating: they are sent at once and reported as sent.
     */
    private void handleSendMsgs(DYCustomHttpMsg msg) {
        ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<>();
        msgs.add(msg);
        sendAndNotifyMsgs(msgs);
    }

    private void handlePageView(DYPageViewEventMsg msg) {
        addToQueue(msg, true);
    }

    private void handleException(DYErrorLogMsg msg) {
        DYLogger.d("on handleException");
        addToQueue(msg, true);
    }

    /**
     * Only ACTIVITY_RESUMED is acted on. With auto page views on, the resumed activity's simple
     * class name is reported as the page.
     */
    private void handleActivityChange(DYActivityLifeCycleChangedMsg msg) {
        switch (msg.getState()) {
            case ACTIVITY_RESUMED:
                // The holder and the activity it refers to are both null-checked, since the
                // activity may already be gone.
                if (msg.getActivity() != null && msg.getActivity().get() != null && DYSettingsHandler.getSettings().getAutoSendPageViews()) {
                    Activity a = (Activity) msg.getActivity().get();
                    String activityName = a.getClass().getSimpleName();
                    DYLogger.d("tracking page views automatically");
                    DYApi.getInstance().trackPageView(activityName, null);
                }
                break;
        }
    }

    /**
     * Queue mutation runs on the executor, so adds and the checks they trigger run in submission
     * order. With forceCheck, the follow-up check flushes only when the queue has reached its
     * maximum size.
     */
    private void addToQueue(final DYHttpBaseMsg msg, final boolean forceCheck) {
        DYRunnable runnable = new DYRunnable("addToQueue") {
            @Override
            public void onRun() {
                DYLogger.d("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ", MsgType ", msg.getMsgType(), " added to queue,force check: ", forceCheck);
                mMsgQueue.addToQueue(msg);
                if (forceCheck)
                    checkIfToSendMsg(false);
            }
        };
        getExecutor().execute(runnable);

    }

    /**
     * The interval is parsed from a settings string, and a non-numeric value throws
     * NumberFormatException. If the timer exists, it is rescheduled only when the interval
     * changed.
     */
    private void startAndConfigureMsgTimer() {
        DYLogger.d("configuring msg timer ");
        int msgSendIntervalSeconds = Integer.parseInt(DYSettingsHandler.getSettings().getSendMsgsIntervalSec());
        if (mMsgTimer != null) {
            if (msgSendIntervalSeconds != mMsgTimer.getTimerInterval()) {
                // A fresh task is built because a java.util.TimerTask cannot be scheduled a second
                // time.
                mMsgTimer.setTimerTask(getMsgTask());
                mMsgTimer.startFixRateTimer(msgSendIntervalSeconds);
                DYLogger.d("rescheduling  msg timer");
            } else {
                DYLogger.d("doing nothing with  msg timer");
            }
        } else {
            mMsgTimer = new DYTimer("MsgTimer", getMsgTask());
            mMsgTimer.startFixRateTimer(msgSendIntervalSeconds);
            DYLogger.d("creating msg timer");
        }
    }

    /**
     * Same create-or-reschedule logic as the message timer, driven by the settings refresh
     * interval.
     */
    private void startAndConfigureFilesUpdateTimer() {
        int refreshSettingsTimer = Integer.parseInt(DYSettingsHandler.getSettings().getRefreshSettingsIntervalInSeconds());
        if (mFilesUpdateTimer != null) {
            if (refreshSettingsTimer != mFilesUpdateTimer.getTimerInterval()) {
                mFilesUpdateTimer.setTimerTask(getUpdateFilesTask());
                mFilesUpdateTimer.startFixRateTimer(refreshSettingsTimer);
                DYLogger.d("rescheduling files update timer");
            } else {
                DYLogger.d("doing nothing with files update timer");
            }
        } else {
            mFilesUpdateTimer = new DYTimer("SettingsTimer", getUpdateFilesTask());
            mFilesUpdateTimer.startFixRateTimer(refreshSettingsTimer);
            DYLogger.d("creating files update timer");
        }
    }

    private TimerTask getUpdateFilesTask() {
        TimerTask mUpdateFilesTask = new TimerTask() {
            @Override

            public void run() {
                // Downloads are requested only when the host resolves and no init request is
                // outstanding.
                boolean internetAvailable = haveInternet();
                boolean isInit = getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                if (internetAvailable && isInit) {
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);
                } else
                    DYLogger.d("Cant send  download files req internet=", internetAvailable, ", initialized=", isInit);
            }
        };
        return mUpdateFilesTask;
    }

    private TimerTask getMsgTask() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DYLogger.d("msgTimerTask triggered");
                // Timer ticks force a send, skipping the queue size threshold but not the init and
                // internet gates.
                checkIfToSendMsg(true);
            }
        };
        return timerTask;
    }

    /**
     * Skips the type while its previous request is still pending; otherwise it marks the type
     * pending before building the request.
     */
    private void sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType downloadType) {
        if (getMsgReturned(downloadType)) {
            DYLogger.d("sending request: ", downloadType);
            setMsgSent(downloadType);
            HashMap<String, String> ufiles = getFilesInfo(downloadType);
            sendFilesDownloadRequest(downloadType, ufiles);
        } else {
            DYLogger.d("Cant send ", downloadType, " req, last req didnt returned yet");
        }
    }

    /**
     * Returns the saved URL map for the two download types and null for any other type.
     */
    private HashMap<String, String> getFilesInfo(DYHttpBaseMsg.DYHttpMsgType type) {
        HashMap<String, String> map = null;

        switch (type) {
            case MSG_GET_DATA:
                map = DYStateHandler.getState().getDataUrls();
                break;
            case MSG_GET_SCRIPTS:
                map = DYStateHandler.getState().getScriptUrls();
                break;
        }
        DYLogger.d("Get download files info list=", type, ", map=", map);
        return map;
    }

    private void sendFilesDownloadRequest(DYHttpBaseMsg.DYHttpMsgType type, HashMap<String, String> files) {
        if (files != null) {
            ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<>();
            for (HashMap.Entry<String, String> e : files.entrySet()) {
                // Once the mobile script has been fetched successfully, its entry is left out of
                // later refreshes.
                if (e.getKey().equals("mobileScript.bin") && !mShouldDownloadMobileScript)
                    continue;
                String fileName = e.getKey().replace("URL", ".bin");
                msgs.add(new DYDownloadFileMsg(e.getValue(), type, fileName));
            }
            // An empty result, for example a map holding only the skipped mobile script, sends
            // nothing.
            if (msgs.size() > 0) {
                DYLogger.d("Start sending file downloading msgs to server msgType=", type);
                mMsgProcessor.startSendingMsgsToServer(msgs);
            }
        }
    }

    private void sendMsgsToServer(int size) {
        // The count is clamped by the flush limit and the queue length. For example, size 1 with
        // limit 20 and 5 queued takes 1; size 50 with limit 20 and 50 queued takes 20.
        size = Math.min(size, Math.min(DYSettingsHandler.getSettings().getMaxMsgToFlush(), mMsgQueue.size()));
        DYLogger.d("sending ", size, " msgs.");
        ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<DYHttpBaseMsg>(mMsgQueue.getFromQueue(size));
        startSendingMsgs(msgs);
    }

    private void startSendingMsgs(ArrayDeque<DYHttpBaseMsg> msgs) {
        if (msgs.size() > 0) {
            sendAndNotifyMsgs(msgs);
        }
    }

    private void sendAndNotifyMsgs(ArrayDeque<DYHttpBaseMsg> msgs) {
        if (msgs.size() > 0) {
            mMsgProcessor.startSendingMsgsToServer(msgs);
            // Listeners are told about the exact batch handed to the processor.
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_REPORT_MSGS_SENT, new DYSendMsgsEventMsg(msgs)));
        }
    }

    /**
     * Treats a successful DNS lookup of the REST host, with any ":port" part stripped, as internet
     * access. Any failure, including a lookup exception, yields false. The lookup can block, so
     * this is called from timer and executor threads.
     */
    private boolean haveInternet() {
        boolean res = false;
        try {
            String host = InetAddress.getByName(DYSettingsHandler.getSettings().getRestHost().split(":")[0]).toString();
            res = !host.equals("");
        } catch (Throwable e) {
        }
        return res;
    }

    private void checkIfToSendMsg(final boolean forceSend) {
        // The size is read on the calling thread before scheduling, so an empty queue costs no
        // executor task. The threshold test below uses this earlier snapshot.
        final int actualQueueSize = mMsgQueue.size();
        if (actualQueueSize == 0) {
            return;
        }
        DYRunnable runnable = new DYRunnable("sendMsgCheck") {
            @Override
            public void onRun() {
                DYLogger.v("checkIfToSendMsg started");
                boolean sendMsgsToServer = true;
                if (!haveInternet()) {
                    sendMsgsToServer = false;
                    DYLogger.d("No internet, waiting");
                } else
                    DYLogger.v("internet available, continuing");
                int maxQueueSize = DYSettingsHandler.getSettings().getMaxQueueSize();
                // A queued init at the head is sent alone, even when the internet check failed.
                if (mMsgQueue.isInitFirst()) {
                    DYLogger.d("init first,sending init");
                    sendMsgsToServer = false;
                    // Init is marked pending first, so the gate below stops any other messages
                    // from going out in the same pass.
                    setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                    sendMsgsToServer(1); //send init only
                } else
                    DYLogger.v("init not first ");

                // Nothing else is sent until init has returned and user data is ready for reports.
                if (!getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) || !DYUserDataHandler.getInnerUserData().isUserDataReadyForReports()) {
                    DYLogger.d("init didn't returned ");
                    sendMsgsToServer = false;
                }
                DYLogger.d("queueSize: ", actualQueueSize, ", maxQueueSize: ", maxQueueSize);
                // For example, with a maximum queue size of 10, a snapshot of 12 sends without a
                // timer tick, while a snapshot of 3 waits for forceSend.
                if (sendMsgsToServer && (actualQueueSize >= maxQueueSize || forceSend))
                    sendMsgsToServer = true;
                else
                    sendMsgsToServer = false;
                if (sendMsgsToServer)
                    sendMsgsToServer(DYSettingsHandler.getSettings().getMaxMsgToFlush());
                DYLogger.d("sending msgs: ", sendMsgsToServer);
                DYLogger.v("checkIfToSendMsg ended");
            }
        };
        getExecutor().execute(runnable);
    }

    /**
     * If the JS handler has the widget, the request is sent directly. Otherwise a response with
     * null data is dispatched to listeners. In both cases a local broadcast is sent.
     */
    private void handleGetRecommendation(DYGetRecommendationMsg msg) {
        String widgetId = msg.getWidgetId();
        JSONObject recommendation = DYJSHandler.getInstance().getWidgetById(widgetId);
        if (recommendation != null) {
            msg.setWidget(recommendation);
            ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<>();
            msgs.add(msg);
            mMsgProcessor.startSendingMsgsToServer(msgs);
        } else {
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE,
                    new DYRCOMResponseMsg(null, msg)));
        }
        sendDyImplHelperIntent(msg);
    }

    private void sendDyImplHelperIntent(DYGetRecommendationMsg msg) {
        Intent intent = new Intent("dy_impl_helper_rcom_request_notif");
        intent.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    private void handleTrackRcomEvent(DYTrackRcomEvent msg) {
        DYLogger.d("handleTrackRcomEvent called");
        addToQueue(msg, true);
    }

    /**
     * Uses the stored push token; without one nothing is sent. Any exception while building or
     * sending is ignored.
     */
    private void handleSubscribeToPushNotification(DYPushNotifDataMsg msg) {
        boolean isSubscribe = msg.getSubscribe();
        String token = DYUserDataHandler.getInnerUserData().getPushNotifId();
        if (token != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("pushID", token);
                if (isSubscribe)
                    json.put("dyType", "message-optin-v1");
                else
                    json.put("dyType", "message-optout-v1");

                sendPushNotifChanges(json);

            } catch (Throwable e) {
            }
        }

    }

    /**
     * Stores the new token before reporting it, so later subscription changes can use it. A new
     * token is always reported as an opt-in.
     */
    private void handlePushNotificationID(DYPushNotifDataMsg msg) {
        String token = msg.getToken();
        DYUserDataHandler.getInnerUserData().setPushNotifId(token);
        JSONObject json = new JSONObject();
        try {
            json.put("pushID", token);
            json.put("dyType", "message-optin-v1");
            sendPushNotifChanges(json);

        } catch (Throwable e) {

        }

    }

    /**
     * Push opt-in and opt-out are both reported through the same custom event name, told apart by
     * dyType.
     */
    private void sendPushNotifChanges(JSONObject msg) {
        try {
            msg.put("cuidType", "pushID");
            DYApi.getInstance().trackEvent("Push Notification Opt In", msg);
        } catch (Throwable e) {

        }

    }


    private void handleProductActivityData(DYProductActivityDataMsg msg) {
        JSONObject requestData = DYJSHandler.getInstance().getProductActivityDataRequest(msg);
        // A null or empty request from the script ends the request here: the listener gets null
        // and nothing is sent.
        if (requestData == null || requestData.length() <= 0) {
            msg.reportToListener(null);
            DYLogger.d("handleProductActivityData request data from script is empty or null");
            return;
        }
        msg.setRequestData(requestData);
        ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<>();
        msgs.add(msg);
        mMsgProcessor.startSendingMsgsToServer(msgs);
    }

    private void checkPushRegistrationEvents(){
        // Deferred push events are handled in arrival order once the JS handler is ready. The list
        // is cleared only after that, so events stay queued until readiness.
        if(mPushEventsList.size()>0 && DYJSHandler.getInstance().isReady()){
            for(DYEventMsgHolder msg:mPushEventsList){
                switch (msg.getEventType()){
                    case DY_PUSH_NOTIFICATION_ID:
                        handlePushNotificationID(msg.getDYPushNotifIdMsg());
                        break;
                    case DY_PUSH_NOTIFICATION_SUBSCRIPTION:
                        handleSubscribeToPushNotification(msg.getDYPushNotifIdMsg());
                        break;
                }
            }
            mPushEventsList.clear();
        }
    }
    @Override
    public void onEvent(DYEventMsgHolder eventMsg) {
        // Runs on every event, so push events left waiting for the JS handler are retried whenever
        // anything else arrives.
        checkPushRegistrationEvents();
        switch (eventMsg.getEventType()) {
            case DY_INIT_CALLED:
                handleInitCalled(eventMsg.getDYInitEventMsg());
                break;
            case DY_TRACK_EVENT_CALLED:
                handleTrackEvent(eventMsg.getDYTrackCustomEventMsg());
                break;
            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(eventMsg.getDYServerResponseEventMsg().getHttpResponse());
                break;
            case DY_PAGE_VIEW_CALLED:
                handlePageView(eventMsg.getDYPageViewEventMsg());
                break;
            case DY_SET_USER_DATA:
                handleSetUserData(eventMsg.getDYSetUserDataEventMsg());
                break;
            case DY_ON_EXCEPTION_HAPPENED:
                handleException(eventMsg.getDYErrorLogEventMsg());
                break;
            case DY_SEND_MSGS_TO_SERVER:
                handleSendMsgs(eventMsg.getDYCustomHttpMsg());
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivityChange(eventMsg.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_GET_RECOMMENDATION:
                handleGetRecommendation(eventMsg.getDYGetRecommendationMsg());
                break;
            case DY_TRACK_RCOM_EVENT:
                handleTrackRcomEvent(eventMsg.getDYTrackRcomEvent());
                break;
            case DY_TRACK_SMART_ACTION:
                addToQueue(eventMsg.getDYTrackSmartTypeMsg(), true);
                break;
            case DY_TRACK_SMART_OBJECT:
                handleTrackSmartObj(eventMsg.getDYTrackSmartTypeMsg());
                break;
            case DY_REPORT_SCRIPT_DATA_TO_SERVER:
                addToQueue(eventMsg.getDYReportScriptDataToServerMsg(), true);
                break;
            case DY_PRODUCT_ACTIVITY_DATA:
                handleProductActivityData(eventMsg.getDYProductActivityDataMsg());
                break;
            case DY_OPT_CONSENT:
                addToQueue(eventMsg.getDYOptConsentMsg(), true);
                break;
            case DY_PUSH_NOTIFICATION_ID:
                // Push events are always stored first, then handled right away only if the JS
                // handler is already ready.
                mPushEventsList.add(eventMsg);
                checkPushRegistrationEvents();
                break;
            case DY_PUSH_NOTIFICATION_SUBSCRIPTION:
                mPushEventsList.add(eventMsg);
                checkPushRegistrationEvents();
                break;
        }
    }

    @Override
    public String getName() {
        return "DYMsgQueueHandler";
    }

    @Override
    public void shutDownNow() {
        super.shutDownNow();
        // After the base shutdown, one final batch is handed straight to the processor, at most
        // the flush limit. The timers are then cancelled so no further ticks run.
        sendMsgsToServer(mMsgQueue.size());
        if (mMsgTimer != null)
            mMsgTimer.cancelTimer();
        if (mFilesUpdateTimer != null)
            mFilesUpdateTimer.cancelTimer();
    }
}
