/*
 * Pairs the recommendation slots received for a request with the request message that produced
 * them, and records the creation time in epoch milliseconds.
 */
package com.weldevex.eventsdispatcher.msgs;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * Represents a recommendation response message
 */
public class DYRCOMResponseMsg implements DYEventBaseMsgItf, Serializable
{
    private JSONArray mSlots;
    private DYGetRecommendationMsg mRcomMsg;
    /**
     * Set once when the object is created and never changed afterwards.
     */
    private long mTimeCreated = System.currentTimeMillis();

    public DYRCOMResponseMsg(JSONArray slots, DYGetRecommendationMsg rcomMsg)
    {
        mSlots = slots;
        mRcomMsg = rcomMsg;
    }

    public DYGetRecommendationMsg getRcomMsg()
    {
        return mRcomMsg;
    }

    public JSONArray getSlots()
    {
        return mSlots;
    }

    public long getTimeCreated()
    {
        return mTimeCreated;
    }
}
