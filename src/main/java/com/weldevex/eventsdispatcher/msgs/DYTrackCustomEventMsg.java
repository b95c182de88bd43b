/*
 * An HTTP tracking message for a custom event made of a name and JSON properties. The name and
 * properties are final and exposed through getters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * Track custom event
 */
public class DYTrackCustomEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    private final String mEventName;
    private final JSONObject mProps;

    public DYTrackCustomEventMsg(String eventName, JSONObject props, DYTrackResult completionHandler)
    {
        mEventName = eventName;
        mProps = props;
        // The completion handler is stored in a field inherited from DYHttpBaseMsg, not in a field
        // of this class.
        mCompletionHandler = completionHandler;
    }

    public String getEventName()
    {
        return mEventName;
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_CUSTOM_EVENT;
    }

    public JSONObject getProps()
    {
        return mProps;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
