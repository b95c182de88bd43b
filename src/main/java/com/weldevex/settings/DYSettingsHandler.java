/*
 * Keeps one process-wide settings object in a static field, loaded from a serialized backup file
 * when a handler is constructed, or created fresh when no backup loads. Before that, the
 * constructor reads an optional automation JSON from external storage that supplies script URLs
 * and a flag through static getters. Events arrive through onEvent: a successful init server
 * response rebuilds the settings from JSON, keeps device-side values from the old object, saves
 * the result and adjusts the logger. Activity lifecycle messages sync the auto-send-page-views
 * flag. getSettings returns null until a handler has been constructed.
 */
package com.weldevex.settings;

import android.os.Environment;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.http.DYHttpResponse;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSettingsHandler extends DYAbstractEventsDispatcher {

    /**
     * Shared by every instance and by the static methods. It is set from the backup file, replaced
     * in handleInitMsg, and not null once the constructor finishes.
     */
    private static DYSettings sSettings;
    /**
     * Becomes true only after the automation file has been read and parsed as JSON without error.
     */
    private static boolean mUseAutoUrls = false;
    private static JSONObject mAutomationJson;

    public DYSettingsHandler() {
        // The automation config is read first and the backup second; if the backup is missing or
        // unreadable, defaults are created below.
        automationConfig();
        readSettingsFromFile();

        if (sSettings == null) {
            DYLogger.d("No settings backup found, creating new DYSettings");
            sSettings = new DYSettings();
        }
    }

    /**
     * Looks for the file only when the app holds external-storage write permission. The file is
     * DYAutomation/automationConfig.txt under the storage root. Any failure, including invalid
     * JSON, is logged and leaves mUseAutoUrls false, because the flag is set only after parsing
     * succeeds.
     */
    private static void automationConfig() {
        try {
            if (DYPermissionHelper.permissionExist("android.permission.WRITE_EXTERNAL_STORAGE")) {
                String filePath = DYStrUtils.buildPath(Environment.getExternalStorageDirectory().toString(), "DYAutomation"); //get external storage
                if (filePath == null) {
                    DYLogger.d("No file path for automation");
                    return;
                }
                filePath = filePath + "/" + "automationConfig.txt";
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    String str = DYFileReader.getStringFromFile(file);
                    mAutomationJson = new JSONObject(str);
                    mUseAutoUrls = true;
                    DYLogger.w(" Using Automation config ");
                } else
                    DYLogger.d("Not using automation config");
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Error!");
        }
    }

    /**
     * Maps three script file names to URLs from the "scriptsURL" object. getString throws if any
     * key is missing, and the map is then replaced by an empty one, so callers get all three
     * entries or none. With no automation config, the map is empty.
     */
    public static HashMap<String, String> getAutomationUrls() {
        HashMap<String, String> automationUrlMap = new HashMap<>();
        JSONObject automationJson = null;
        if (mAutomationJson != null)
            automationJson = mAutomationJson.optJSONObject("scriptsURL");

        if (automationJson != null)
            try {
                automationUrlMap.put("static.bin", automationJson.getString("staticURL"));
                automationUrlMap.put("mobileScript.bin", automationJson.getString("mobileScriptURL"));
                automationUrlMap.put("dynamic.bin", automationJson.getString("dynamicURL"));
            } catch (Throwable t) {
                automationUrlMap = new HashMap<>();
                DYLogger.d(DYStrUtils.buildStr("Cant build automation map automationJson=", mAutomationJson));
            }
        return automationUrlMap;
    }

    /**
     * Returns the raw "scriptsURL" object, or null when there is no config or the key is absent.
     * Unlike getAutomationUrls, it does not check that the three URL keys exist.
     */
    public static JSONObject getAutomationUrlsJson() {
        JSONObject automationJson = null;
        if (mAutomationJson != null) {
            automationJson = mAutomationJson.optJSONObject("scriptsURL");

            if (automationJson == null)
                DYLogger.d(DYStrUtils.buildStr("Didn't find scriptsURL in automationJson=", mAutomationJson));
        }

        return automationJson;
    }

    public static DYSettingsGetterItf getSettings() {
        return sSettings;
    }

    private void handleActivityChangedMSG(DYActivityLifeCycleChangedMsg dyActivityLifeCycleChangedMsg) {
        // Writes only when the value differs from the stored one.
        if (sSettings.getAutoSendPageViews() != dyActivityLifeCycleChangedMsg.getAutoSendPageViews())
            sSettings.setAutoSendPageViews(dyActivityLifeCycleChangedMsg.getAutoSendPageViews());
    }

    /**
     * getJSONObject("settings") throws if the key is missing, and handleServerResponse catches the
     * exception, so the old settings stay in place. "entryPoints" is optional and may be null.
     */
    private void handleInitMsg(DYHttpResponse dyHttpResponse) throws JSONException {
        if (dyHttpResponse == null || dyHttpResponse.getResponseJson() == null) {
            DYLogger.w("Failed to set settings init JSON is null");
            return;
        }

        JSONObject jsonObject = dyHttpResponse.getResponseJson();
        Long forceWriteTimestamp = sSettings.getForceWriteToFileTimestamp();
        DYSettings newSettings = new DYSettings(
                jsonObject.getJSONObject("settings"),
                jsonObject.optJSONObject("entryPoints"),
                forceWriteTimestamp);

        // These values are set on the device side, through lifecycle messages and
        // updateMobileConnectorHost, rather than by the server JSON. They are copied from the old
        // object so the replacement keeps them.
        newSettings.setAutoSendPageViews(sSettings.getAutoSendPageViews());
        newSettings.setMobileConnectorPort(sSettings.getMobileConnectorPort());
        newSettings.setMobileConnectorHost(sSettings.getMobileConnectorHost());
        newSettings.setMobileConnectorWebSocketPort(sSettings.getMobileConnectorWebSocketPort());

        sSettings = newSettings;
        // The backup is saved before the logger is touched, so a failure below still leaves the
        // new settings on disk.
        writeSettingsToFile();

        boolean isWriteLogToFile = sSettings.getWriteLogToFile() == 1;

        // parseInt throws on a non-numeric log level, and the exception is caught by
        // handleServerResponse after the save. Example: with level "3" and writeLogToFile 1, 3 >
        // 1, so the level is lowered to 1.
        DYLogger.setLogLevel(Integer.parseInt(sSettings.getLogLevel()));
        if (isWriteLogToFile && DYLogger.getLogLevel() > 1)
            DYLogger.setLogLevel(1);

        DYLogger.setWriteLogsToFile(isWriteLogToFile);

        DYLogger.d("settings from init JSON: ", sSettings);
    }

    /**
     * If the path is null, sSettings is left unchanged. On any read or cast failure, the settings
     * are cleared and the backup is deleted so the next start does not fail on it again; the
     * constructor then creates defaults.
     */
    private void readSettingsFromFile() {
        File path = null;
        try {
            path = DYFilePaths.getBackupSettingsFilePath();
            if (path == null)
                return;

            sSettings = (DYSettings) DYFileReader.deserializeObjectFromFile(path);
            DYLogger.d("readSettingsFromFile from path ", path.getAbsolutePath());
        } catch (Throwable t) {
            DYLogger.e(t, "Failed to readSettingsFromFile");
            DYLogger.sendErrorLogMsg(t, "Failed to readSettingsFromFile");
            sSettings = null;
            DYFileHelper.removeFile(path);
        }
    }

    /**
     * Does nothing before settings exist. Otherwise it forces file logging at level 1 and saves
     * the change.
     */
    public static void setForceWriteLogTofile() {
        if (sSettings != null) {
            sSettings.setForceWriteLogTofile();
            DYLogger.setWriteLogsToFile(true);
            DYLogger.setLogLevel(1);
            writeSettingsToFile();
        }
    }

    public static boolean useAutomationUrls() {
        return mUseAutoUrls;
    }

    /**
     * Writes to the same path that readSettingsFromFile reads.
     */
    private static void writeSettingsToFile() {
        DYFileWriter.serializeToFile(sSettings, DYFilePaths.getBackupSettingsFilePath());
    }

    /**
     * Null and error responses are ignored, and only MSG_INIT is acted on. Exceptions are logged
     * here and never rethrown.
     */
    public void handleServerResponse(DYHttpResponse dyHttpResponse) {
        try {
            if (dyHttpResponse == null || dyHttpResponse.isError())
                return;

            switch (dyHttpResponse.getMsgType()) {
                case MSG_INIT:
                    handleInitMsg(dyHttpResponse);
                    break;
            }
        } catch (Throwable t) {
            DYLogger.e(t, "Exception in parsing settings: ", t);
        }
    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        switch (eventMsgHolder.getEventType()) {
            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(eventMsgHolder.getDYServerResponseEventMsg().getHttpResponse());
                break;
            case DY_ACTIVITY_LIFE_CYCLE_STATUS_CHANGE:
                handleActivityChangedMSG(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
        }
    }

    /**
     * Changes the settings only in memory; the change reaches the backup at the next write.
     */
    public void updateMobileConnectorHost(String host, int port) {
        sSettings.setMobileConnectorHost(host);
        sSettings.setMobileConnectorPort(port);
    }

    /**
     * Like updateMobileConnectorHost, this is not saved until the next write.
     */
    public void updateRestHost(String host) {
        sSettings.setRestHost(host);
    }

    @Override
    public String getName() {
        return "DYSettingsHandler";
    }
}
