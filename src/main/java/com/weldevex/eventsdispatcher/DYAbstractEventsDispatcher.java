/*
 * Base for listeners of DYEventsDispatcher. Each one gets its own single-thread executor, named
 * after getName(), on which the dispatcher runs its onEvent calls. Events for one listener
 * therefore run one at a time, in the order they are submitted.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.dyutils.threads.DYThreadFactry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DYAbstractEventsDispatcher {
    private ExecutorService mSerialExecutor;
    protected DYEventsDispatcher mEventsDispatcher;

    public DYAbstractEventsDispatcher() {
    }

    public abstract void onEvent(final DYEventMsgHolder eventMsg);
    public abstract String getName();

    public ExecutorService getExecutor() {
        // Creates the executor lazily and creates it again after a shutdown, so a dispatch that
        // comes after shutDownNow gets a fresh thread instead of failing.
        if (mSerialExecutor == null || mSerialExecutor.isShutdown())
        {
            mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry(getName()));
        }
        return mSerialExecutor;
    }

    public void setEventDispatcher(DYEventsDispatcher eventsDispatcher) {
        mEventsDispatcher = eventsDispatcher;
    }

    /**
     * Tasks still queued are dropped, and a task that is running is interrupted. Does nothing if
     * no executor has been created yet.
     */
    public void shutDownNow() {
        if (mSerialExecutor != null)
        {
            mSerialExecutor.shutdownNow();
        }
    }
}
