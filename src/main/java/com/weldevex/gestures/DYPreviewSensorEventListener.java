/*
 * Recognises a preview gesture: turning the phone from upright to upside down and back, three
 * times, with each upside-down stay over half a second and no more than five seconds between
 * position changes. Each rotation-vector reading is passed to the executor, converted by update
 * into a roll angle in degrees, and fed to a small state machine kept in the fields. That state is
 * the last position band, the time of the last position change, a hold flag and a completed-flip
 * counter. When the counter reaches three, a gesture-recognized event goes to the dispatcher. A
 * local broadcast can also send the same event directly.
 */
package com.weldevex.gestures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;

import java.util.concurrent.Executor;

/**
 * Class to detect if the user rotates it's phone for preview mode ExpExperiance
 */
public class DYPreviewSensorEventListener implements SensorEventListener {
    //Conversion from radian to degree units
    private static final int FROM_RADS_TO_DEGS = -57;
    private DYEventsDispatcher mDispatcher;
    /**
     * UNKNOWN after a reset, and a round has to begin in the portrait band: entering the
     * upside-down band straight from UNKNOWN leaves mLastUpdate at -1, so mConditionsOK can never
     * be set on that pass.
     */
    private DYScreenOriantation mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
    private Executor mExecutor;
    /**
     * Time in ms of the last portrait/upside-down change. It starts at 0, so the very first
     * reading is more than 5 s later and triggers a reset. The value -1 means no change since that
     * reset.
     */
    private long mLastUpdate = 0;
    private int mRotationTimes = 0;
    /**
     * Set once the phone has stayed upside down for more than 500 ms; consumed by the next return
     * to portrait.
     */
    private boolean mConditionsOK = false;
    /**
     * Static, so it is shared by every instance; each constructor unregisters the previous
     * receiver before registering its own, leaving only the newest instance's receiver listening.
     */
    private static BroadcastReceiver sPreviewReceiver;

    /**
     * The method gets and sets event dispatcher inorder to get and send events
     */
    public DYPreviewSensorEventListener(DYEventsDispatcher eventsDispatcher, Executor executor) {
        mDispatcher = eventsDispatcher;
        mExecutor = executor;

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(DYEngine.getContext());
        if (sPreviewReceiver != null) {
            broadcastManager.unregisterReceiver(sPreviewReceiver);
        }
        sPreviewReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //Send event
                        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GESTURE_RECOGNIZED,
                                new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
                    }
                };
        // A "dy_start_preview" local broadcast sends the gesture event at once through this
        // instance's dispatcher, with no rotation needed.
        broadcastManager.registerReceiver(sPreviewReceiver, new IntentFilter("dy_start_preview"));
    }

    /**
     * The method will convert orientation vector to matrix
     */
    private void getRotationMatrixFromVector(float[] matrix, float[] vector) {

        float q0 = vector[0];
        float q1 = vector[1];
        float q2 = vector[2];
        float q3;

        // The vector is treated as quaternion components. When only three are given, the fourth
        // comes from the unit-length rule and is clamped to 0 if rounding makes it negative.
        // Example: (0, 0, 0) gives q3 = 1 and an identity matrix.
        if (vector.length >= 4) {
            q3 = vector[3];
        } else {

            q3 = 1 - q0 * q0 - q1 * q1 - q2 * q2;
            q3 = (q3 > 0) ? (float) Math.sqrt(q3) : 0;
        }

        float sq_q1 = 2 * q0 * q0;
        float sq_q2 = 2 * q1 * q1;
        float sq_q3 = 2 * q2 * q2;
        float q1_q2 = 2 * q0 * q1;
        float q3_q4 = 2 * q2 * q3;
        float q1_q3 = 2 * q0 * q2;
        float q2_q4 = 2 * q1 * q3;
        float q2_q3 = 2 * q1 * q2;
        float q1_q4 = 2 * q0 * q3;

        // Fills either a row-major 3x3 or a 4x4 with zero translation and 1 in the last cell; an
        // array of any other length is left untouched.
        if (matrix.length == 9) {
            matrix[0] = 1 - sq_q2 - sq_q3;
            matrix[1] = q1_q2 - q3_q4;
            matrix[2] = q1_q3 + q2_q4;
            matrix[3] = q1_q2 + q3_q4;
            matrix[4] = 1 - sq_q1 - sq_q3;
            matrix[5] = q2_q3 - q1_q4;
            matrix[6] = q1_q3 - q2_q4;
            matrix[7] = q2_q3 + q1_q4;
            matrix[8] = 1 - sq_q1 - sq_q2;

        } else if (matrix.length == 16) {
            matrix[0] = 1 - sq_q2 - sq_q3;
            matrix[1] = q1_q2 - q3_q4;
            matrix[2] = q1_q3 + q2_q4;
            matrix[3] = 0.0f;
            matrix[4] = q1_q2 + q3_q4;
            matrix[5] = 1 - sq_q1 - sq_q3;
            matrix[6] = q2_q3 - q1_q4;
            matrix[7] = 0.0f;
            matrix[8] = q1_q3 - q2_q4;
            matrix[9] = q2_q3 + q1_q4;
            matrix[10] = 1 - sq_q1 - sq_q2;
            matrix[11] = 0.0f;
            matrix[12] = 0.0f;
            matrix[13] = 0.0f;
            matrix[14] = 0.0f;
            matrix[15] = 1.0f;
        }
    }

    private void processValuesFromOrientation(final SensorEvent event) {
        // The work runs on the executor rather than in the sensor callback, and every state field
        // is read and written there.
        mExecutor.execute(new DYRunnable("processValuesFromOrientation") {
            @Override
            public void onRun() {
                long curTime = System.currentTimeMillis();
                //Reset state if it is more than 5 seconds
                if (mLastUpdate != -1 && (curTime - mLastUpdate) > 5000) {
                    resetState(curTime);
                }
                float[] values = event.values;
                float result = update(values);

                //get result axis position
                if (result > -20 && result < 20) {
                    if (mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN) {
                        mLastUpdate = curTime;
                        // Counts only if the upside-down hold was long enough, but the time stamp
                        // is refreshed either way.
                        updateRotationTimes();
                    }
                    mOrientation = DYScreenOriantation.DY_PORTRAIT;
                } else if (result < -165 || result > 165) {
                    if (mOrientation == DYScreenOriantation.DY_PORTRAIT) {
                        mLastUpdate = curTime;
                    } else if (mOrientation == DYScreenOriantation.DY_UPSIDE_DOWN) {
                        if (mLastUpdate != -1 && (curTime - mLastUpdate) > 500) {
                            mConditionsOK = true;
                        }
                    }
                    mOrientation = DYScreenOriantation.DY_UPSIDE_DOWN;
                }
            }
        });
    }

    /**
     * The method stops tracking gesture if there is freeze of 5 seconds between gestures
     *
     * @param curTime long units as milliseconds
     */
    private void resetState(long curTime) {
        mRotationTimes = 0;
        mConditionsOK = false;
        mOrientation = DYScreenOriantation.DY_LANDSCAPE_UNKNOWN;
        // -1 also disables the 5 s timeout and the 500 ms check until a portrait-to-upside-down
        // change records a real time.
        mLastUpdate = -1;

        DYLogger.v(" Settings reseted");
    }


    private float update(float[] vectors) {
        // {0 - x, 1 - y , 2 - z}
        float[] rotationMatrix = new float[9];
        getRotationMatrixFromVector(rotationMatrix, vectors);
        float[] remappedMatrix = new float[9];
        // 1 and 3 are SensorManager.AXIS_X and AXIS_Z, so the device's Z axis serves as Y, as for
        // a phone held upright. getOrientation then gives azimuth, pitch and roll in radians, and
        // only roll (index 2) is used.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 3, remappedMatrix);
        float[] orientation = new float[3];
        SensorManager.getOrientation(remappedMatrix, orientation);

        // Gives roughly -180 to 180 degrees, with the sign inverted by the negative factor.
        return (orientation[2] * FROM_RADS_TO_DEGS);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        processValuesFromOrientation(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Counts a rotation when the upside down conditions were met (held for more than 500 ms).
     * After three rotations the preview gesture event is sent and the counter is reset,
     * so a new round of three rotations can start.
     */
    public void updateRotationTimes() {
        if (mConditionsOK) {
            mRotationTimes++;
            mConditionsOK = false;
        }

        DYLogger.d("sensor mRotationTimes: ", mRotationTimes);
        // The counter is cleared before the event is handed to the dispatcher on the calling
        // thread, which here is the executor's.
        if (mRotationTimes == 3) {
            mRotationTimes = 0;
            //Send event
            mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_GESTURE_RECOGNIZED,
                    new DYGestureRecognizedMsg(DYGestureRecognizedMsg.DYGesture.PREVIEW_EXP_GESTURE)));
        }
    }

    private enum DYScreenOriantation {
        DY_LANDSCAPE_UNKNOWN,
        DY_LANDSCAPE_RIGHT,
        DY_LANDSCAPE_LEFT,
        DY_PORTRAIT,
        DY_UPSIDE_DOWN
    }
}
