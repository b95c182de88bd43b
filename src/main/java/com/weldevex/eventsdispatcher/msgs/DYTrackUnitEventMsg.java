/*
 * An HTTP tracking message for an action on units named in a JSON array, with the action given as
 * a DYunitAction value. The names and the action are final and only read back through getters.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyconstants.DYunitAction;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONArray;

/**
 * Track unit action.
 */
public class DYTrackUnitEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf
{
    private final JSONArray mNames;
    private final DYunitAction mAction;

    public DYTrackUnitEventMsg(JSONArray names, DYunitAction action, DYTrackResult completionHandler)
    {
        mNames = names;
        mAction = action;
        // The completion handler goes into the field inherited from DYHttpBaseMsg.
        mCompletionHandler = completionHandler;
    }

    public DYunitAction getAction()
    {
        return mAction;
    }

    @Override
    public DYHttpMsgType getMsgType()
    {
        return DYHttpMsgType.MSG_TRACK_UNIT;
    }

    public JSONArray getNames()
    {
        return mNames;
    }

    @Override
    public int getHTTPMethod()
    {
        return 1;
    }
}
