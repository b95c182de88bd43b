/*
 * Static entry points that turn string arguments, mostly JSON text, into calls on the DYApi
 * singleton or into event messages posted to the engine dispatcher. Each method parses its input
 * before passing it on. Most methods log parse failures with DYLogger.sendErrorLogMsg, but
 * reportSmartToServer drops malformed JSON silently and sends nothing. trackEvent and
 * trackPageView still report when their optional JSON fails to parse; they pass null in its place.
 * triggerInAppNotification passes its raw string on without parsing it.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dyapi.DYApi;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.userdata.external.DYUserData;

import org.json.JSONException;
import org.json.JSONObject;

public class DYMobileBridge {

    /**
     * Any failure, whether in parsing or in the identify call itself, is logged and swallowed, so
     * callers never see an exception.
     */
    public static void identifyUser(String params) {
        try {
            JSONObject paramsAsJson = new JSONObject(params);
            DYUserData userData = new DYUserData(paramsAsJson);
            DYApi.getInstance().identifyUser(userData);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "identifyUser from mobilebridge failed");
        }
    }

    public static void reportDataToUrl(final String customData, final String customUrl) {
        try {
            // Empty data or an empty URL returns quietly, before any parsing or logging.
            if (DYStrUtils.isEmpty(customData) || DYStrUtils.isEmpty(customUrl)) {
                return;
            }
            JSONObject customDataJSON = new JSONObject(customData);
            DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_SEND_MSGS_TO_SERVER, new DYCustomHttpMsg(customUrl, customDataJSON)));
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e,"reportData from mobilebridge error");
        }
    }

    public static void reportSmartToServer(String data) {
        DYLogger.d(DYStrUtils.buildStr("reportSmartToServer received data=", data));
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(data);
        } catch (JSONException e) {}

        if (jsonData != null) {
            DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER, new DYReportScriptDataToServerMsg(jsonData)));
        }
    }

    public static void trackEvent(String eventName, String properties) {
        if (DYStrUtils.isEmpty(eventName)) {
            return;
        }
        // props stays null when properties is empty or cannot be parsed, and the event is tracked
        // anyway.
        JSONObject props = null;
        try {
            if (!DYStrUtils.isEmpty(properties)) {
                props = new JSONObject(properties);
            }
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "trackEvent from mobilebridge props error, sending event anyway");
        }
        DYApi.getInstance().trackEvent(eventName, props);
    }

    public static void trackPageView(String pageName, String eventName, String deprecatedObj, String pageContextStr) {
        // pc stays null when pageContextStr is empty or fails to parse, and the page view is still
        // tracked with only pageName.
        DYPageContext pc = null;
        if (!DYStrUtils.isEmpty(pageContextStr)) {
            try {
                JSONObject pcObj = new JSONObject(pageContextStr);
                pc = new DYPageContext(pcObj);
            } catch (Throwable e) {
                DYLogger.sendErrorLogMsg(e, "trackPageView from mobilebridge error");
            }
        }
        DYApi.getInstance().trackPageView(pageName, pc);
    }

    public static void triggerInAppNotification(String jsonStr) {
        // The string is wrapped as it arrives, without being parsed or checked here.
        DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_ACTION, new DYMobileBridgeMsg(jsonStr)));
        DYLogger.d(DYStrUtils.buildStr("triggerInAppNotification received data=", jsonStr));
    }
}
