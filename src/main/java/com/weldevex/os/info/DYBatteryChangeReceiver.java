/*
 * Turns battery broadcasts into DY_BATTERY_CHANGE events on the given dispatcher. An event is sent
 * only when the level read from the broadcast differs from the last one seen, except that the
 * first broadcast is always sent. The starting level is sampled at construction through
 * DYDeviceAndOs.
 */
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;

public class DYBatteryChangeReceiver extends BroadcastReceiver {
    private int mPrevBatteryPct;
    private DYEventsDispatcher mDispatcher;
    private boolean mFirstMsg;

    public DYBatteryChangeReceiver(DYEventsDispatcher dispatcher) {
        super();
        mDispatcher = dispatcher;
        mPrevBatteryPct = DYDeviceAndOs.getRemainingBatteryPercentage();
        mFirstMsg = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int currLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        DYLogger.v("DYBatteryChangeReceiver onReceive prevLevel=", mPrevBatteryPct, ", currLevel=", currLevel);

        // E.g. built at level 80: a first broadcast of 80 is still sent because mFirstMsg is set,
        // a second 80 is skipped, then 79 is sent and becomes the new previous level.
        if(mPrevBatteryPct != currLevel || mFirstMsg) {
            mFirstMsg = false;

            DYEventMsgHolder eventMsgHolder = new DYEventMsgHolder(DYEvents.DY_BATTERY_CHANGE, new DYBatteryChangeMsg(currLevel));
            mDispatcher.onEvent(eventMsgHolder);

            mPrevBatteryPct = currLevel;
        }
    }
}
