/*
 * An immutable event describing a state change: the state object, which of the four enum kinds of
 * change it is, and a JSON object with the change details.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYStateItf;

import org.json.JSONObject;

/**
 * Represents a change in the current state
 */
public class DYStateChangedMsg implements DYEventBaseMsgItf
{
    private final DYStateItf mState;
    private final JSONObject mChangeData;
    /**
     * Tells receivers which kind of change this is without inspecting mState.
     */
    private final DYStateEnum mStateEnum;

    /**
     * All the posible states
     */
    public enum DYStateEnum
    {
        INIT_STATE,
        DEV_MODE_CONNECTED,
        DEV_MODE_DISCONNECTED,
        DEV_MODE_UPDATED
    }

    public DYStateChangedMsg(DYStateItf state, DYStateEnum stateEnum, JSONObject changeData)
    {
        mState = state;
        mStateEnum = stateEnum;
        mChangeData = changeData;
    }

    public JSONObject getChangeData()
    {
        return mChangeData;
    }

    public DYStateItf getState()
    {
        return mState;
    }

    public DYStateEnum getStateEnum()
    {
        return mStateEnum;
    }
}
