/*
 * Queues Runnables on the main thread through one shared static Handler on the main Looper: post
 * appends to the queue, postDelayed waits the given milliseconds first, and postAtFrontOfQueue
 * jumps ahead of waiting messages.
 */
package com.weldevex.ui;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main (UI) thread */
public class DYUiThreadExecutor {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, int delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void postAtFrontOfQueue(Runnable runnable) {
        sHandler.postAtFrontOfQueue(runnable);
    }
}
