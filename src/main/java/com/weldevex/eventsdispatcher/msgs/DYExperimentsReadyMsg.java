/*
 * Carries an experiments state object, set once in the constructor and returned unchanged by its
 * getter.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYExperimentsState;

public class DYExperimentsReadyMsg implements DYEventBaseMsgItf{

    private final DYExperimentsState mExpState;
    public DYExperimentsReadyMsg(DYExperimentsState state) {
        mExpState = state;
    }

    public DYExperimentsState getExperimentsState() {
        return mExpState;
    }
}
