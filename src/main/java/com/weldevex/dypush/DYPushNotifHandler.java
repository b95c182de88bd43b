package com.weldevex.dypush;

import android.os.Bundle;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;

import org.json.JSONObject;

/** Reports clicks on the SDK's push notifications */
public class DYPushNotifHandler {

    /**
     * @param data the extras of the notification's intent
     * @return the tracking data the SDK put in the notification, or null if it is not one of the SDK's notifications
     */
    public static JSONObject extractDataForClickReport(Bundle data) {
        if (data == null || !data.getBoolean("dyNotification", false)) {
            return null;
        }
        String trackingData = data.getString("dyTrackingData");
        if (trackingData == null) {
            return null;
        }
        try {
            return new JSONObject(trackingData);
        } catch (Throwable e) {
            DYLogger.e(e, "Cant parse notification tracking data");
            return null;
        }
    }

    public static void sendReport(JSONObject reportData) {
        DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER, new DYReportScriptDataToServerMsg(reportData)));
    }
}
