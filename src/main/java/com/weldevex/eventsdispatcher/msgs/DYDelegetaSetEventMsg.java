/*
 * Wraps one listener in a message object; the final reference holds whatever the caller passed.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.listener.itf.DYListenerItf;

public class DYDelegetaSetEventMsg implements DYEventBaseMsgItf {

    private final DYListenerItf mListener;
    public DYDelegetaSetEventMsg(DYListenerItf listener) {
        mListener = listener;
    }
    public DYListenerItf getListener() {
        return mListener;
    }
}
