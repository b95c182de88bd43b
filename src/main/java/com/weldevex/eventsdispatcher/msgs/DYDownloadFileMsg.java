/*
 * Downloads a file over HTTP and saves it under a folder chosen by the message type. In
 * completeFunc, a status of 200 writes the body to buildPath(mName) and a 304 is only logged.
 * Every outcome, including a null response, is then forwarded to the dispatcher as
 * DY_ON_SERVER_RESPONSE.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;

import java.net.HttpURLConnection;

public class DYDownloadFileMsg extends DYHttpBaseMsg {

     private String mName;
     private DYHttpMsgType mType;
     public DYDownloadFileMsg(String fullPath, DYHttpMsgType msgType, String name) {
        mFullUrl = fullPath;
        mType = msgType;
        mName = name;
    }
    /**
     * Picks the folder from mType. MSG_GET_SCRIPTS uses the scripts folder and MSG_GET_DATA the
     * data folder, then "/" and the name are appended, so name "a.js" gives "<scripts
     * folder>/a.js". Any other type only logs an error, and the result is just "/a.js".
     */
    private String buildPath(String name) {
        StringBuilder builder = new StringBuilder();
        switch (mType) {
            case MSG_GET_SCRIPTS:
                builder.append(DYFilePaths.getScriptsFolder());
                break;
            case MSG_GET_DATA:
                builder.append(DYFilePaths.getDataFolder());
                break;
            default:
                DYLogger.e(null,"Http msg type does not match file download msg" + mType);
        }
        builder.append("/").append(name);
        return builder.toString();
    }

    @Override
    public void completeFunc(DYHttpResponse response) {
         if (null != response) {
             if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                 String data = response.getResponseString();
                 String path = buildPath(mName);
                 // The write result only changes what is logged; the event below is dispatched
                 // either way.
                 boolean isWritten = DYFileWriter.writeToFile(data, path);
                 if (isWritten) {
                     DYLogger.d(DYStrUtils.buildStr("DYTime: ",DYLogger.getTimeSinceStartImMillis(),", file download completed, path =",path));
                 } else {
                     DYLogger.e(null,DYStrUtils.buildStr("DYTime: ",DYLogger.getTimeSinceStartImMillis(),", file download failed, path =",path));
                 }
             } else if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                 DYLogger.d("Got NOT_MODIFIED from server file=" + mName);
             }
         }
         mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE, new DYServerResponseEventMsg(response)));
    }

    @Override
    public DYHttpMsgType getMsgType() {
        // A null type maps to MSG_UNDEFINED instead of returning null.
        if (null == mType) return DYHttpMsgType.MSG_UNDEFINED;
        return mType;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int getHTTPMethod() {
        return 0;
    }
}
