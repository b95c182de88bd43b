/*
 * Delivers a tracked event name to onEnd on the shared completion executor; setName stores it and
 * returns this, so setName(n).sendResult() queues the callback.
 */
package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * An abstract implementation of a completion handler for the trackEvent API.
 */

public abstract class DYTrackResult extends DYCompletionHandler {

    private String mName;

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYTrackResult") {
            @Override
            public void onRun() {
                onEnd(mName);
            }
        });
    }

    public DYTrackResult setName(String name) {
        mName = name;
        return this;
    }


    public abstract void onEnd(String eventName);
}
