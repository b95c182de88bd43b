/*
 * An event carrying a JSON object of affinities to set; the object is held by reference and
 * returned unchanged.
 */
package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONObject;

/**
 * Set Affinities
 */
public class DYSetAffinitiesMsg implements DYEventBaseMsgItf
{
    private JSONObject mAffinities;

    public DYSetAffinitiesMsg(JSONObject affinities)
    {
        mAffinities = affinities;
    }

    public JSONObject getAffinities()
    {
        return mAffinities;
    }
}
