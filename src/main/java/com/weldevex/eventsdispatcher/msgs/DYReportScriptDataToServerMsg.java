/*
 * An HTTP message that carries a JSON payload from script code to the server under the
 * MSG_REPORT_DATA_TO_SERVER type; the payload is stored as given and read back unchanged through
 * getPayload.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * Holds the data needed to report to the server from JS
 */
public class DYReportScriptDataToServerMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    private JSONObject mPayload;

    public DYReportScriptDataToServerMsg(JSONObject payload)
    {
        mPayload = payload;
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_REPORT_DATA_TO_SERVER;
    }

    public JSONObject getPayload()
    {
        return mPayload;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
