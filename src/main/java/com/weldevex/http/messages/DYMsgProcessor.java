/*
 * Turns a drained batch of queued HTTP messages into JSON request bodies and hands each one to the
 * async HTTP sender. Messages older than the settings' delay tolerance are dropped. Page-view,
 * unit and custom events are gathered into one batch, rcom tracking into a second and smart-type
 * tracking into a third; each batch goes out after the loop as one synthesized DYEventsMsg. Every
 * other message type is sent as soon as it is seen. Bodies are built in layers: getJsonForEvents
 * adds timing fields, getFullMapForMsg merges in the current inner user data, and each sender then
 * adds its own fields before everything reaches launchTask.
 */
package com.weldevex.http.messages;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.json.DYJsonHelper;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventsMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSettingsMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackUnitEventMsg;
import com.weldevex.http.DYAsyncHttpRequest;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYOptConsent;
import com.weldevex.userdata.DYUserDataHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYMsgProcessor {
    /**
     * Sent as the "version" field of the rcom and smart-type batch bodies; the plain events batch
     * built in sendEvents carries no version.
     */
    private static String BATCH_EVENTS_VERSION = "2";

    public DYMsgProcessor(){
        DYLogger.d("Building DYMsgProcessor");
    }

    /**
     * Walks the deque in iteration order without removing anything, so the caller owns it; null
     * and stale entries are skipped, not sent.
     */
    void startSendingMsgsToServer(ArrayDeque<DYHttpBaseMsg> sendingMsgs) {
        JSONArray batchEvents = new JSONArray();
        JSONArray batchRcomEvents = new JSONArray();
        JSONArray batchTrackSmartTypeEvents = new JSONArray();
        // Filled only by page-view, unit and custom-event messages, in batch order; the same list
        // object is later passed with all three batch sends.
        ArrayList<DYCompletionHandler> completionHandlers = new ArrayList<>();

        for (DYHttpBaseMsg msg : sendingMsgs) {
            if (msg == null) {
                DYLogger.w("message is null??");
                continue;
            }

            // Checked before the switch, so a stale message never adds a completion handler or a
            // batch entry.
            if (timeOutPassed(msg)){
                DYLogger.d("message is too much time in the queue,not sending");
                continue;
            }

            DYHttpBaseMsg.DYHttpMsgType msgType = msg.getMsgType();
            DYLogger.developer("Processing msg ", msgType);
            switch (msgType) {
                case MSG_SETTINGS:
                    sendSettingsMsg((DYSettingsMsg) msg);
                    break;

                case MSG_INIT:
                    sendIdToServer((DYInitEventMsg) msg);
                    break;

                // Both smart-type kinds share one batch; the batch is later sent under
                // MSG_TRACK_SMART_OBJECT whichever kind was queued.
                case MSG_TRACK_SMART_OBJECT:
                case MSG_TRACK_SMART_ACTION:
                    batchTrackSmartTypeEvents.put(getTrackSmartTypeObject((DYTrackSmartTypeMsg) msg));
                    break;

                case MSG_PAGE_VIEW:
                    completionHandlers.add(msg.getCompletionHandler());
                    batchEvents.put(getPageViewObject((DYPageViewEventMsg) msg));

                    break;

                case MSG_TRACK_UNIT:
                    completionHandlers.add(msg.getCompletionHandler());
                    batchEvents.put(getTrackUnitObject((DYTrackUnitEventMsg) msg));
                    break;

                case MSG_CUSTOM_EVENT:
                    completionHandlers.add(msg.getCompletionHandler());
                    batchEvents.put(getCustomEventObject((DYTrackCustomEventMsg) msg));
                    break;

                case MSG_USER_IDENTIFIER:
                    sendUserDataToServer((DYSetUserDataEventMsg) msg);
                    break;

                // These two go out with a null body, so launchTask sends no local broadcast for
                // them.
                case MSG_GET_SCRIPTS:
                case MSG_GET_DATA:
                    launchTask(msg, null);
                    break;

                case MSG_ERROR_LOG:
                    sendLogToServer((DYErrorLogMsg) msg);
                    break;

                case MSG_CUSTOM_MSG:
                    sendCustomMsg((DYCustomHttpMsg) msg);
                    break;

                case MSG_REPORT_DATA_TO_SERVER:
                    handleSendScriptDataToServer((DYReportScriptDataToServerMsg) msg);
                    break;

                case MSG_OPT_CONSENT:
                    sendOptConsent((DYOptConsentMsg) msg);
                    break;

                case MSG_GET_RECOMMENDATION:
                    sendRecommendationRequst((DYGetRecommendationMsg) msg);
                    break;

                case MSG_TRACK_RCOM:
                    batchRcomEvents.put(getRcomEventObject((DYTrackRcomEvent) msg));
                    break;


                case MSG_PRODUCT_ACTIVITY_DATA:
                    sendProductActivityDataReq((DYProductActivityDataMsg) msg);
                    break;
            }
        }

        // Batches are sent only when non-empty, in the fixed order events, rcom, smart type, and
        // only after every per-message send in the loop has started.
        if (batchEvents.length() > 0) {
            int eventsMsgsSize = batchEvents.length();
            DYLogger.d("Sending ", eventsMsgsSize, " msgs");
            sendEvents(batchEvents, completionHandlers);
        }

        int rcomEventsMsgSize = batchRcomEvents.length();
        if (rcomEventsMsgSize > 0) {
            DYLogger.d("Sending rcom events ", rcomEventsMsgSize, " msgs");
            // Rcom messages add no handlers of their own, so this batch gets the list collected
            // from the page-view, unit and custom events.
            sendRcomEvents(batchRcomEvents,completionHandlers);
        }

        int smartTypeSize = batchTrackSmartTypeEvents.length();
        if (smartTypeSize > 0) {
            DYLogger.d("Sending smartType events ", smartTypeSize, " msgs");
            sendSmartTypeEvent(batchTrackSmartTypeEvents,completionHandlers);
        }
    }

    /**
     * The tolerance is in seconds. Example: a tolerance of 30 gives 30000 ms, so a message created
     * 31000 ms ago is dropped, while one exactly 30000 ms old is kept because the test is strict.
     */
    private boolean timeOutPassed(DYHttpBaseMsg msg){
        long timePassed = System.currentTimeMillis() - msg.getTimeCreated();
        long timeOut = DYSettingsHandler.getSettings().getMessageDelayTolerance() * 1000L;

        return timePassed > timeOut;
    }

    /**
     * The body is section, user and session IDs plus version and the events array; any failure is
     * reported through the error-log path and nothing is sent.
     */
    private void sendRcomEvents(JSONArray batchRcomEvents, ArrayList<DYCompletionHandler> completionHandlers) {
        JSONObject events = new JSONObject();
        try {
            addBatchEventsDataForRcom(events);
            events.put("version", BATCH_EVENTS_VERSION);
            events.put("events", batchRcomEvents);
            DYLogger.d("Events rcom Data: ", events);
            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_RCOM,completionHandlers),events);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Failed to sendRcomEvents");
        }
    }

    private void sendProductActivityDataReq(DYProductActivityDataMsg msg) {
        launchTask(msg, msg.getRequestData());
    }

    /**
     * Builds a request with a "data" array holding exactly one widget object; a JSONException at
     * any step, including unparseable affinities, ends the method before anything is sent.
     */
    private void sendRecommendationRequst(DYGetRecommendationMsg msg) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject widgetParams = null;
            requestJson.put("sec", (Object) DYUserDataHandler.getInnerUserData().getSectionID());
            requestJson.put("uid", (Object) DYUserDataHandler.getInnerUserData().getUserID());
            requestJson.put("skusOnly", (Object) msg.getItemsIdOnly());
            requestJson.put("ctx", (Object) msg.getContext());

            int page = msg.getPageNumber();
            int pageSize = msg.getPageSize();
            JSONObject widget = msg.getWidget();
            widgetParams = new JSONObject();
            widgetParams.put("wId", msg.getWidgetId());
            // optInt gives 0 when the widget JSON lacks feedId or numOfItems, so those fields are
            // then sent as 0.
            widgetParams.put("fId", widget.optInt("feedId"));
            widgetParams.put("maxProducts", widget.optInt("numOfItems"));
            widgetParams.put("rules", widget.optJSONArray("rules"));
            // Paging is added only when both values are set. Example: page 2 with pageSize -1 adds
            // neither field.
            if (page != -1 && pageSize != -1) {
                widgetParams.put("page", page);
                widgetParams.put("pageSize", pageSize);
            }
            // Affinities come as a JSON string and are parsed here, so a malformed string throws
            // JSONException and cancels the whole request.
            String affinitiesString = msg.getAffinities();
            if (affinitiesString != null) {
                widgetParams.put("affinities", new JSONObject(affinitiesString));
            }
            // Each filter serializes itself through createJSON; array order follows the message's
            // filter order.
            if (msg.getFilters() != null) {
                JSONArray filters = new JSONArray();
                for (DYRcomFilter filter : msg.getFilters()) {
                    filters.put(filter.createJSON());
                }
                widgetParams.put("filtering", filters);
            }
            JSONArray datamap = new JSONArray();
            datamap.put(widgetParams);
            requestJson.put("data", datamap);
            launchTask(msg, requestJson);
        } catch (JSONException ex) {
        }
    }

    /**
     * The body is the inner user data map plus "given", which is "1" only for OPT_IN and "0" for
     * any other consent value.
     */
    private void sendOptConsent(DYOptConsentMsg msg) {
        JSONObject userData = getJsonInnerUserDataMap();
        String consent = msg.getConsent() == DYOptConsent.OPT_IN ? "1" : "0";
        try {
            userData.put("given", consent);
            launchTask(msg, userData);
        } catch (Throwable err) {
        }
    }

    private void handleSendScriptDataToServer(DYReportScriptDataToServerMsg msg) {
        DYLogger.d("Sending DYReportScriptDataToServerMsg msg");
        JSONObject jsonObject = getFullMapForMsg(msg);
        try {

            // Payload keys are copied over the full map, so a payload key that matches an event or
            // user-data field replaces that field.
            Iterator<String> keys = msg.getPayload().keys();
            while (keys.hasNext()) {
                String key = keys.next();
                jsonObject.put(key, msg.getPayload().get(key));
            }
            launchTask(msg, jsonObject);
        } catch (Throwable e) {
        }
    }

    /**
     * The string params map takes precedence; the JSON params are merged only when the map is
     * null, so a message with both sends only the map entries.
     */
    private void sendCustomMsg(DYCustomHttpMsg msg) {
        JSONObject data = getFullMapForMsg(msg);
        HashMap<String, String> dataMap = msg.getParams();
        if (dataMap != null) {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                // The try sits inside the loop so a failed put skips only that entry and the
                // others are still added.
                try {
                    data.put(entry.getKey(), (Object) entry.getValue());
                } catch (JSONException j) {
                }
            }
        } else {
            JSONObject jsonObject = msg.getParamsJson();
            if (jsonObject != null) {
                data = DYJsonHelper.mergeJsonObjects(data, jsonObject);
            }
        }
        launchTask(msg, data);
    }

    /**
     * Each ID is read from the inner user data on every call, so the batch carries the values
     * current at send time, not those at queue time.
     */
    private void addBatchEventsDataForRcom(JSONObject json){
        try {
            json.put("sectionID",DYUserDataHandler.getInnerUserData().getSectionID());
            json.put("userID", DYUserDataHandler.getInnerUserData().getUserID());
            json.put("sessionID", DYUserDataHandler.getInnerUserData().getSessionID());
        } catch (JSONException e) {
        }
    }

    /**
     * Adds "exps" and "audience" only when non-null and "expSes" only when the load sequence isn't
     * the sentinel "-1".
     */
    private void addMutableEventParams(JSONObject json, DYHttpBaseMsg msg) {
        try {
            String exps = msg.getExperiments();
            JSONArray audiences = msg.getAudiences();
            String expSeq = msg.getSesLoadSeq();
            if (exps != null) {
                json.put("exps", exps);
            }
            if (audiences != null) {
                json.put("audience", audiences);
            }
            if (!expSeq.equals("-1")) {
                json.put("expSes", expSeq);
            }
        } catch (JSONException e) {
        }
    }


    /**
     * The mutable params are applied again on top of those added in getJsonForEvents; any failure
     * keeps the fields put so far and still returns the object.
     */
    private JSONObject getTrackSmartTypeObject(DYTrackSmartTypeMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("type", msg.getType());
            json.put("exp", msg.getExpId());
            json.put("pageViewsNum", msg.getPageViewsNum());
            json.put("ver", msg.getVerId());
            json.put("vars", msg.getVarsToReport());
            json.put("expVisitId", msg.getExpVisitId());
            json.put("mech", msg.getMechanism());
            json.put("smech", msg.getSubMechanisms());
            json.put("eri", msg.getExpRi());
            addMutableEventParams(json, msg);
        } catch (Throwable e) {
        }
        return json;
    }

    private JSONObject getCustomEventObject(DYTrackCustomEventMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("action", "customEvent");
            json.put("eventName", msg.getEventName());
            json.put("eventProps", msg.getProps());
            addMutableEventParams(json, msg);
        } catch (JSONException e) {
        }

        return json;
    }

    /**
     * Maps the unit action to the server's short names; for any other action the value stays null,
     * and org.json's put with a null value removes the key, so "action" is then absent.
     */
    private JSONObject getTrackUnitObject(DYTrackUnitEventMsg msg) {
        JSONObject json = getJsonForEvents(msg);

        String action = null;
        try {
            switch (msg.getAction()) {
                case UNIT_CLICKED:
                    action = "clicks";
                    break;

                case UNIT_IMPRESSION:
                    action = "imps";
                    break;

                case UNIT_REAL_IMPRESSION:
                    action = "rimps";
                    break;
            }
            json.put("action", action);
            json.put("units", msg.getNames());
            addMutableEventParams(json, msg);
        } catch (JSONException e) {
        }

        return json;
    }

    private JSONObject getPageViewObject(DYPageViewEventMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("action", "pageViews");
            json.put("uniqueID", msg.getUniqueID());
            json.put("ctx", msg.getContext());
            addMutableEventParams(json, msg);
        } catch (JSONException e) {
        }

        return json;
    }

    /**
     * Builds a payload of shape data.widgets[widgetId] holding expData, fId and an events array;
     * on a JSONException the fields added so far are kept and the object is still returned.
     */
    private JSONObject getRcomEventObject(DYTrackRcomEvent msg) {
        JSONObject json = getJsonForEvents(msg);
        try {
            json.put("audience", msg.getAudiences());
            if (!msg.getSesLoadSeq().equals("-1")) {
                json.put("expSes", msg.getSesLoadSeq());
            }

            JSONObject data = new JSONObject();
            data.put("ctx", msg.getContext());
            JSONObject widgets = new JSONObject();
            JSONObject widgetDetails = new JSONObject();
            widgetDetails.put("expData",msg.getRecommendations().optJSONObject("expData"));
            widgetDetails.put("fId", msg.getFeedId());
            JSONArray eventsArray = new JSONArray();

            // PRIMP and PCLICK yield one event carrying the matched slots, WIMP uses the message's
            // own events array, and any other type leaves the array empty.
            switch (msg.getType()) {
                case "PRIMP":
                case "PCLICK":
                    JSONObject event = new JSONObject();
                    event.put("type", msg.getType());
                    event.put("slotsData", getRcomSlotsData(msg));
                    eventsArray.put(event);
                    break;

                case "WIMP":
                    eventsArray = msg.getEventsFromWIMP();
                    break;
            }

            widgetDetails.put("events", eventsArray);
            widgets.put(msg.getWidgetId(), widgetDetails);
            data.put("widgets", widgets);

            json.put("data", data);
        } catch (JSONException e) {
            DYLogger.w("can\'t get RCOM data");
        }

        return json;
    }

    /**
     * Returns the recommendation slots whose item sku appears in the message's skus, ordered by
     * the sku list first and slot index second. Example: slots [A, B, C] and skus [C, A] give [C
     * with pos 2, A with pos 0]. The result is null when there is no "slots" array.
     */
    private JSONArray getRcomSlotsData(DYTrackRcomEvent msg) {
        JSONArray eventSkus = null;
        String[] skus = msg.getSkus();
        try {
            JSONObject recommendations = msg.getRecommendations();
            eventSkus = recommendations.optJSONArray("slots");
        } catch (Exception e) {
            DYLogger.w("can\'t get slots data");
        }

        JSONArray skusArray = null;

        if (eventSkus != null) {
            try {
                JSONObject item;
                skusArray = new JSONArray();
                // A sku that matches several slots adds each of them, and a slot whose sku appears
                // twice in the list is added twice.
                for (String sku: skus) {
                    for (int index = 0; index < eventSkus.length(); index++) {
                        item = (JSONObject) eventSkus.getJSONObject(index);
                        JSONObject itemDetails = item.getJSONObject("item");
                        String itemSku = itemDetails.getString("sku");
                        if (!itemSku.equals(sku))
                            continue;

                        // pos is the slot's index in the recommendations array, and it is written
                        // into the message's own slot object, not into a copy.
                        item.put("pos", index);
                        skusArray.put(item);
                    }
                }
            } catch (Throwable r) {
                DYLogger.e(r, "getRcomSlotsData err= ", r.getMessage());
            }
            return skusArray;
        }
        return skusArray;
    }

    /**
     * Base fields shared by every event and full-map body; all numbers are sent as strings.
     */
    private JSONObject getJsonForEvents(DYHttpBaseMsg msg) {
        JSONObject json = new JSONObject();
        // Age in milliseconds at build time. Example: a message created 1500 ms ago gets
        // createdBefore "1500".
        long timeSinceMsgInPast = System.currentTimeMillis() - msg.getTimeCreated();
        try {
            json.put("timestamp", Long.toString(msg.getTimeCreated()));
            json.put("createdBefore", Long.toString(timeSinceMsgInPast));
            json.put("pageViewsCounter", Integer.toString(msg.getPageViews()));
            // Current local wall-clock time as hours and minutes, not the message's creation time.
            json.put("time", new SimpleDateFormat("HH:mm").format(new Date()));
            addMutableEventParams(json, msg);
        } catch (JSONException e) {
        }

        return json;
    }

    private JSONObject getJsonInnerUserDataMap() {
        return DYUserDataHandler.getInnerUserData().toJson();
    }

    /**
     * Event timing fields merged with the current inner user data; the result is a fresh object
     * that each sender then extends.
     */
    private JSONObject getFullMapForMsg(DYHttpBaseMsg msg) {
        JSONObject json = getJsonForEvents(msg);
        JSONObject userInitMap = getJsonInnerUserDataMap();
        json = DYJsonHelper.mergeJsonObjects(json, userInitMap);

        return json;
    }

    /**
     * Uses the user-data map as the top level, so the batch is sent alongside the user fields.
     */
    private void sendSmartTypeEvent(JSONArray batchEvents, ArrayList<DYCompletionHandler> completionHandlers) {
        JSONObject events = getJsonInnerUserDataMap();
        try {
            events.put("version", BATCH_EVENTS_VERSION);
            events.put("events", batchEvents);
            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT, completionHandlers), events);
        } catch (JSONException e) {
        }
    }

    /**
     * The user-data map is the top level; even if adding "events" fails, the request is still
     * sent, carrying only the user fields.
     */
    private void sendEvents(JSONArray batchEvents,ArrayList<DYCompletionHandler> completionHandlers) {
        JSONObject events = getJsonInnerUserDataMap();
        try {
            events.put("events", batchEvents);
        } catch (JSONException e) {
        }
        DYLogger.d("Events Data: ", events);
        launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_EVENTS,completionHandlers),events);
    }

    private void sendLogToServer(DYErrorLogMsg msg) {
        JSONObject logObj = getFullMapForMsg(msg);
        try {
            // These user-identifying and rule fields are stripped from the merged map so the error
            // report carries only the remaining context.
            ArrayList<String> fieldsToRemove = new ArrayList<>();
            fieldsToRemove.add("audienceRules");
            fieldsToRemove.add("chc");
            fieldsToRemove.add("email");
            fieldsToRemove.add("firstName");
            fieldsToRemove.add("lastName");
            fieldsToRemove.add("age");
            fieldsToRemove.add("gender");
            fieldsToRemove.add("pushID");
            fieldsToRemove.add("userInitData");
            fieldsToRemove.add("svars");
            fieldsToRemove.add("externalUserID");

            for (String fieldToRemove: fieldsToRemove
                 ) {
                logObj.remove(fieldToRemove);
            }

            // putOpt skips a null error, so a log without error JSON is sent without "errorMsg".
            logObj.putOpt("errorMsg", msg.getJsonError());
        } catch (JSONException err) {
        }
        launchTask(msg, logObj);
    }

    private void sendSettingsMsg(DYSettingsMsg msg) {
        JSONObject logObj = getFullMapForMsg(msg);
        DYLogger.d("settings data: \n", logObj);
        launchTask(msg, logObj);
    }

    /**
     * The user properties and the external identifier are added on top of the full map; if either
     * put fails, nothing is sent.
     */
    private void sendUserDataToServer(DYSetUserDataEventMsg msg) {
        try {
            JSONObject userDataMsgJson = getFullMapForMsg(msg);
            userDataMsgJson.put("properties", msg.getUserData());
            userDataMsgJson.put("customerUserIdentifier", msg.getExternalUserID());
            DYLogger.d("user data: \n", userDataMsgJson);

            launchTask(msg, userDataMsgJson);
        } catch (JSONException e) {
        }
    }

    /**
     * The full map is built and logged first, and only then is the secret added for the request
     * body.
     */
    private void sendIdToServer(DYInitEventMsg msg) {
        try {
            JSONObject dataJson = getFullMapForMsg(msg);
            // logged before the secret is added so it never reaches the log
            DYLogger.d("init data: \n", dataJson);
            dataJson.put("secret", (Object) DYUserDataHandler.getInnerUserData().getSecret());

            launchTask(msg, dataJson);
        } catch (JSONException e) {
        }
    }

    /**
     * Single exit point for every request; the type switch only stops the developer log for script
     * and data fetches.
     */
    private void launchTask(DYHttpBaseMsg msg, JSONObject params) {
        DYHttpBaseMsg.DYHttpMsgType msgType = msg.getMsgType();
        switch (msgType) {
            case MSG_GET_SCRIPTS:
            case MSG_GET_DATA: {
                break;
            }
            default: {
                DYLogger.developer("sending msg ", msgType);
            }
        }
        try {
            DYAsyncHttpRequest.sendHttpReq(msg, params);
            // After a successful send start, the body string and the message are broadcast locally
            // under a fixed action; a null body skips the broadcast. Any exception from sending or
            // broadcasting is logged and swallowed.
            if (params != null) {
                Intent intent = new Intent("dy_impl_helper_event_notif");
                intent.putExtra("params", params.toString());
                intent.putExtra("msg", msg);
                LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
            }
        } catch (Throwable e) {
            DYLogger.e(e, "Failed to start http post req err=" + e.getMessage());
        }
    }
}
