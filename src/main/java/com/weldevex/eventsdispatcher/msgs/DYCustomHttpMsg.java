/*
 * Describes an HTTP request to a full URL given by the caller, with parameters either as a string
 * map or as JSON. Each constructor sets only one of the two, so the other getter returns null.
 * getMsgType always reports MSG_CUSTOM_MSG.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashMap;

import org.json.JSONObject;

public class DYCustomHttpMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private HashMap<String, String> mParams;
    private JSONObject mJsonParams;

    public DYCustomHttpMsg(String fullPath, HashMap<String, String> params) {
        mParams = params;
        mFullUrl = fullPath;
    }

    public DYCustomHttpMsg(String fullPath, JSONObject jsonParams) {
        mJsonParams = jsonParams;
        mFullUrl = fullPath;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_CUSTOM_MSG;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public JSONObject getParamsJson() {
        return mJsonParams;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
