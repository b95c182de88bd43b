package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * Send user identification data to the server; the external user ID is taken out of the data.
 */
public class DYSetUserDataEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    private final JSONObject mUserData;
    private final String mExternalUserID;

    public DYSetUserDataEventMsg(JSONObject userData)
    {
        mUserData = userData;
        // Removes "externalUserID" from the caller's object, so the passed JSON is changed and
        // getUserData never holds that key. userData must not be null. A non-string value throws
        // ClassCastException.
        mExternalUserID = (String) userData.remove("externalUserID");
    }

    public String getExternalUserID()
    {
        return mExternalUserID;
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_USER_IDENTIFIER;
    }

    public JSONObject getUserData()
    {
        return mUserData;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
