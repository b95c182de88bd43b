/*
 * An immutable event carrying a string of JavaScript source to run, stored exactly as passed.
 */
package com.weldevex.eventsdispatcher.msgs;

/**
 * JS code to run
 */
public class DYRunJSEventMsg implements DYEventBaseMsgItf
{
    private final String mJSCode;

    public DYRunJSEventMsg(String JSCode)
    {
        mJSCode = JSCode;
    }

    public String getJSCode()
    {
        return mJSCode;
    }
}
