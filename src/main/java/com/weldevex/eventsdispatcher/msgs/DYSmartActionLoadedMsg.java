/*
 * An event reporting that a smart action has been loaded into memory, carrying its ID and its JSON
 * data exactly as passed to the constructor.
 */
package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONObject;

/**
 * SmartAction had loaded to mem
 */
public class DYSmartActionLoadedMsg implements DYEventBaseMsgItf
{
    private String mSmartActionId;
    private JSONObject mJsonData;

    public DYSmartActionLoadedMsg(String saID, JSONObject jsonData)
    {
        mSmartActionId = saID;
        mJsonData = jsonData;
    }

    public JSONObject getSmartActionData()
    {
        return mJsonData;
    }

    public String getSmartActionId()
    {
        return mSmartActionId;
    }
}
