package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * An abstract implementation of a completion handler passing back a single string value.
 */

public abstract class DYStringParamHandler extends DYCompletionHandler {

    private String retVal;

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYStringParamHandler") {
            @Override
            public void onRun() {
                onEnd(retVal);
            }
        });
    }

    /**
     * Stores the string later passed to onEnd; returns this for chaining, as in
     * setName(value).sendResult().
     */
    public DYStringParamHandler setName(String name) {
        retVal = name;
        return this;
    }

    public abstract void onEnd(String eventName);
}
