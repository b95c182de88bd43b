/*
 * Delivers an experiments state to onEnd on the shared completion executor. setState stores the
 * state and returns this for chaining before sendResult, and the queued task reads the field only
 * when it runs.
 */
package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.state.DYExperimentsState;

/**
 * An abstract implementation of a completion handler for the setSecret API.
 */

public abstract class DYSetSecretResult extends DYCompletionHandler {

    private DYExperimentsState mState;

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYSetSecretResult") {
            @Override
            public void onRun() {
                onEnd(mState);
            }
        });
    }

    public DYSetSecretResult setState(DYExperimentsState state) {
        mState = state;
        return this;
    }

    public abstract void onEnd( DYExperimentsState state);
}
