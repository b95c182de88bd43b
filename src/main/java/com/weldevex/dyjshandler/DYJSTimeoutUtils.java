/*
 * Runs JavaScript-style timeouts for a Rhino scope and, when each one fires, calls the scope's
 * timeoutCallback function with its handle. JS_setTimeout marks a handle as pending (0) and queues
 * a task on a one-thread scheduler. JS_clearTimeout marks a known handle as cancelled (-1).
 * timeoutAlarm runs on the scheduler thread; it drops unknown or cancelled handles and removes the
 * entry before calling the callback. Callers and the scheduler thread share the handle map, so
 * each access happens inside synchronized(this).
 */
package com.weldevex.dyjshandler;

import android.util.SparseIntArray;

import com.weldevex.dyutils.threads.DYRunnable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DYJSTimeoutUtils {

    private Scriptable mScope;
    private ScheduledExecutorService mScheduler;
    private SparseIntArray mTimeoutHandles = new SparseIntArray();

    public DYJSTimeoutUtils(Scriptable scope) {
        mScope = scope;
        mScheduler = Executors.newScheduledThreadPool(1);
    }

    private void callLater(final int handle, int delay) {
        DYRunnable timeoutTask = new DYRunnable("DYJSTimeoutUtils") {
            @Override
            public void onRun() {
                timeoutAlarm(handle);
            }
        };
        mScheduler.schedule(timeoutTask, delay, TimeUnit.MILLISECONDS);
    }

    private Object exec(Function closure, Object[] args) {
        Context cx = openJsContext();
        try {
            return closure.call(cx, mScope, mScope, args);
        } catch (RhinoException e) {
            // A script error thrown by the callback gives null here and does not reach the
            // scheduler thread.
            return null;
        } finally {
            // Pairs with Context.enter in openJsContext; each enter on a thread must be matched by
            // an exit on that same thread.
            Context.exit();
        }
    }

    private Context openJsContext() {
        Context cx = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of compiling them to bytecode.
        cx.setOptimizationLevel(-1);
        // Java strings and numbers handed back to scripts become JS primitives, not wrapped Java
        // objects.
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        return cx;
    }

    private void timeoutAlarm(int handle) {
        synchronized (this) {
            // -2 is the default for a missing key, so a handle that was never set or has already
            // fired is ignored.
            if (-2 == mTimeoutHandles.get(handle, -2)) {
                return;
            }

            int cbRef = mTimeoutHandles.get(handle);
            mTimeoutHandles.delete(handle);
            if (cbRef < 0) {
                //clearTimeout() was called for this handle between the time it was requested and the alarm,
                //so the callback is discarded
                mTimeoutHandles.delete(handle);
                return;
            }

            // The callback is looked up by name each time a timeout fires, and it runs while this
            // object's lock is held.
            exec((Function) mScope.get("timeoutCallback", mScope), new Object[]{handle});

        }
    }

    public void JS_clearTimeout(int handle) {
        synchronized (this) {
            // Only handles already in the map are marked, so clearing an unknown or already-fired
            // handle does nothing.
            if (-2 != mTimeoutHandles.get(handle, -2)) {
                mTimeoutHandles.put(handle, -1);
            }
        }
    }

    public void JS_setTimeout(int delay, int handle) {
        synchronized (this) {
            // Reusing a handle overwrites its state, so a handle that was cancelled earlier
            // becomes pending again.
            mTimeoutHandles.put(handle, 0);
            callLater(handle, delay);
        }
    }
}
