/*
 * Fans each accepted event out to every registered DYAbstractEventsDispatcher. onEvent first
 * filters by opt-in consent, then schedules a loop on one shared paused-capable executor. That
 * loop hands the event to each listener's own executor, so a slow listener does not hold up the
 * others. pauseAndClear drops queued loops and all listeners, and startWorking resumes the shared
 * executor.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYStateHandler;

import java.util.ArrayDeque;

public class DYEventsDispatcher {
    /**
     * push adds at the head and iteration starts there, so listeners are notified newest first. If
     * A is registered and then B, B is notified before A.
     */
    private ArrayDeque<DYAbstractEventsDispatcher> mListeners = new ArrayDeque<>();
    private PausableExecutorService mSerialExecutor = new PausableExecutorService(1, new DYThreadFactry("DYEventsDispatcherThread"), true );

    public DYEventsDispatcher() {
    }
    
    private boolean shouldSubmit(DYEventMsgHolder eventMsg) {
        // With OPT_IN every event passes. Otherwise the listed types are dropped and all other
        // types still pass, and so does the case where the state is null.
        if (DYStateHandler.getState() != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_IN) {
            return true;
        }
        DYEvents msgType = eventMsg.getEventType();

        //these events are not submitted unless the user is opted-in
        return (msgType == DYEvents.DY_TRACK_SMART_ACTION ||
                msgType == DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER ||
                msgType == DYEvents.DY_PUSH_NOTIFICATION_ID ||
                msgType == DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION ||
                msgType == DYEvents.DY_SET_AFFINITIES ||
                msgType == DYEvents.DY_SEND_MSGS_TO_SERVER ||
                msgType == DYEvents.DY_TRACK_EVENT_CALLED ||
                msgType == DYEvents.DY_TRACK_UNIT_CALLED ||
                msgType == DYEvents.DY_PAGE_VIEW_CALLED ||
                msgType == DYEvents.DY_TRACK_RCOM_EVENT
        ) ? false : true;
    }

    public void onEvent(final DYEventMsgHolder eventMsg) {

        if (shouldSubmit(eventMsg) == false) {
            return;
        }

        DYRunnable loop = new DYRunnable("dispatcherLoop") {
            @Override
            public void onRun() {
                // Runs on the dispatcher thread and only queues work; each listener's onEvent runs
                // later on that listener's executor.
                for (final DYAbstractEventsDispatcher listener : mListeners) {
                    DYLogger.v("Notifying ", listener.getName(), " for ", eventMsg.getEventType().toString());
                    DYRunnable task = new DYRunnable("dispatcherTask") {
                        @Override
                        public void onRun() {
                            listener.onEvent(eventMsg);
                        }
                    };

                    listener.getExecutor().execute(task);
                }
            }
        };
        mSerialExecutor.schedule(loop);
    }

    /**
     * Pauses before clearing so that no queued loop starts while the queue is emptied. Listeners
     * are removed as well, so after startWorking they must be registered again before anything
     * gets notified.
     */
    public void pauseAndClear() {
        if (mSerialExecutor != null) {
            mSerialExecutor.pause();
            mSerialExecutor.clear();
        }

        if (mListeners != null) {
            mListeners.clear();
        }
    }

    public void register(DYAbstractEventsDispatcher listener) {
        DYLogger.d("DYTime: ",DYLogger.getTimeSinceStartImMillis(),",size: ",mListeners.size());
        // The back-reference is set before the listener is added, so a listener already has it by
        // the time it is first notified.
        listener.setEventDispatcher(this);
        mListeners.push(listener);
    }

    public void startWorking() {
        if (mSerialExecutor != null) {
            mSerialExecutor.resume();
        }
    }

    public String getName() {
        return "DYEventsDispatcher";
    }
}
