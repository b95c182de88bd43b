/*
 * Turns a throwable into a JSON error report and sends it over HTTP. The report holds the class
 * name, the message, and a stack string that also names the app, version, device and OS. On a 200
 * reply, completeFunc first makes sure logging to file is on. If the server then answers that its
 * log file is missing, the message attaches the local log content and dispatches itself again as
 * DY_ON_EXCEPTION_HAPPENED. mRetries lets that resend happen only once per message.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class DYErrorLogMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    private JSONObject errorJson;
    private int mRetries;

    public DYErrorLogMsg(Throwable throwable)  {
        errorJson = new JSONObject();
        mRetries = 0;
        createJson(throwable);
    }

    private void createJson(Throwable throwable) {
        try {
            errorJson.put("name", throwable.getClass().getName());
            errorJson.put("reason", throwable.getMessage());
            DYInnerUserDataGetterItf userData = DYUserDataHandler.getInnerUserData();
            String appName = userData.getHostingAppName();
            String versionName = userData.getHostingAppVersion();
            String deviceName = userData.getDeviceName();
            String OSVersion = userData.getPlatformOS();
            String stack = DYLogger.getStackTrace(throwable);
            StringBuilder builder = new StringBuilder();
            // Produces e.g. "AppName= MyApp_1.0, Device=X, OS=Y, Stack=...", all in the single
            // "stack" key.
            builder.append("AppName= ").append(appName).append("_").append(versionName)
                    .append(", Device=").append(deviceName)
                    .append(", OS=").append(OSVersion).append(", Stack=").append(stack);
            errorJson.put("stack",builder.toString());
        } catch (Exception e) {
        }
    }

    public JSONObject getJsonError() {
        return errorJson;
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
        if (response == null) return;
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK) return;
        // If file logging is not set to 1, it is forced on and the reply is not inspected. A log
        // resend can therefore only follow a later reply.
        if (DYSettingsHandler.getSettings().getWriteLogToFile() != 1) {
            DYSettingsHandler.setForceWriteLogTofile();
            return;
        }
        JSONObject responseJson = response.getResponseJson();
        String status = null;
        if (responseJson != null) {
            // optString gives "" for a missing key, so status stays null only when the reply has
            // no JSON body.
            status = responseJson.optString("errorStatus");
        }
        if (null != status && status.equals("log_missing") && mRetries == 0) {
            DYLogger.d("log file is missing on server,trying to send");
            String logs = DYFilePaths.getLogFileContent();
            setFullLog(logs);
            DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXCEPTION_HAPPENED,this));
            mRetries++;
        }
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_ERROR_LOG;
    }




    @Override
    public int getHTTPMethod() {
        return 1;
    }


    public boolean isFullLogNull() {
        // opt returns null for an absent key, so this stays true until setFullLog stores a
        // non-null log.
        return errorJson.opt("fullLog") == null;
    }

    public void setFullLog(String fullLog) {
        try {
            errorJson.put("fullLog", fullLog);
        } catch (JSONException e) {
        }
    }
}
