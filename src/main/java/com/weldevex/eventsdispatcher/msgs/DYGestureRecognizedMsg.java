/*
 * Reports a recognized gesture; the nested enum has a single value, PREVIEW_EXP_GESTURE.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYGestureRecognizedMsg implements DYEventBaseMsgItf {
    private DYGesture mGesture;
    public DYGestureRecognizedMsg(DYGesture gesture) {
        mGesture = gesture;
    }

    public DYGesture getGesture() {
        return mGesture;
    }

    public enum DYGesture {
        PREVIEW_EXP_GESTURE
    }
}
