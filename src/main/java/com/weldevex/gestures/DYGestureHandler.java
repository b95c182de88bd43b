/*
 * Keeps the rotation-vector sensor listening while the app has activities. It registers a
 * preview-gesture listener when a dispatcher is attached and whenever an activity resumes, and
 * unregisters it once all activities are removed. Both paths share the mRegistered flag and the
 * listener deque. The flag turns repeat registrations into no-ops, and the deque lets
 * unregistration find the listener.
 */
package com.weldevex.gestures;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;

import java.util.ArrayDeque;

/**
 * Use this class as Android sensor manager for multiple gesture requests.
 */
public class DYGestureHandler extends DYAbstractEventsDispatcher {
    /**
     * Passed to registerListener as the sampling period, which is in microseconds, so this asks
     * for roughly one reading per second; the platform treats it only as a hint.
     */
    private static final int SENSOR_DELAY = 1000000;
    /**
     * Holds the listener added by registerListeners until unRegisterListeners clears it; because
     * of the mRegistered guard it never holds more than one.
     */
    private ArrayDeque<SensorEventListener> mListenerList = new ArrayDeque<>();
    private boolean mRegistered = false;

    /**
     * @param manager Android sensor manager
     * @return SensorEventListener
     */
    private SensorEventListener getAndRegisterPreviewExpListener(SensorManager manager) {
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // A fresh listener is built on each call with the inherited dispatcher and executor, and
        // building it replaces the process-wide preview broadcast receiver.
        SensorEventListener listener =
                new DYPreviewSensorEventListener(mEventsDispatcher, getExecutor());
        try {
            manager.registerListener(listener, sensor, SENSOR_DELAY);
        } catch (Throwable t) {
            // A registration failure is only logged; the listener is still returned and stored, so
            // unRegisterListeners will still try to remove it.
            DYLogger.sendErrorLogMsg(t, "Failed to register to senser manager");
        }
        return listener;
    }

    /**
     * Handle activity events
     *
     * @param msg DYActivityLifeCycleChangedMsg
     */
    private void handleActivity(DYActivityLifeCycleChangedMsg msg) {
        com.weldevex.activity.callback.DYActivityCallBackListener.DYActivityLifeCycle state = msg.getState();
        // Only a resume and the removal of every activity matter; other states, such as a pause,
        // leave the sensor registered.
        switch (state) {
            case ACTIVITY_RESUMED:
                registerListeners();
                break;
            case ALL_ACTIVITIES_REMOVED:
                unRegisterListeners();
                break;
        }
    }

    /**
     * The method will register to all gestures recognizer
     */
    private void registerListeners() {
        DYLogger.d("mRegistered = ", mRegistered);
        // Stops a second listener from stacking up when both setEventDispatcher and a later resume
        // ask to register.
        if (!mRegistered) {
            //Register gestures listeners
            Context context = DYEngine.getContext();
            SensorManager senserManager =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            SensorEventListener listener = getAndRegisterPreviewExpListener(senserManager);
            mListenerList.add(listener);
            mRegistered = true;
        }
    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        switch (eventMsgHolder.getEventType()) {
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivity(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
        }
    }

    @Override
    public void setEventDispatcher(DYEventsDispatcher eventsDispatcher) {
        super.setEventDispatcher(eventsDispatcher);
        // Listening starts as soon as a dispatcher is attached, without waiting for an activity
        // resume.
        registerListeners();
    }

    /**
     * The method will un-register to all gestures recognizer
     */
    public void unRegisterListeners() {
        DYLogger.d("mRegistered = ", mRegistered);
        if (mRegistered) {
            Context context = DYEngine.getContext();
            SensorManager senserManger =
                    (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            for (SensorEventListener listener : mListenerList) {
                // Each removal is tried on its own so one failure does not stop the rest; the
                // deque is then cleared and the flag reset anyway, so a later resume registers
                // afresh.
                try {
                    senserManger.unregisterListener(listener);
                } catch (Throwable t) {
                    DYLogger.e(t, "Faild to unregister to sensor manager");
                }
            }
            mListenerList.clear();
            mRegistered = false;
        }
    }

    @Override
    public String getName() {
        return "DYGestureHandler";
    }
}
