/*
 * Turns connectivity broadcasts into DY_CONNECTIVITY_CHANGE events that carry the new network type
 * and the one before it. The intent content is ignored; the type is re-read from DYDeviceAndOs on
 * each broadcast, and a message goes out only on a change or for the first broadcast.
 */
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;

public class DYNetworkChangeReceiver extends BroadcastReceiver {
    private int mLastKnownType;
    private DYEventsDispatcher mDyEventsDispatcher;
    private boolean mFirstMsg;

    public DYNetworkChangeReceiver(DYEventsDispatcher dyEventsDispatcher) {
        mLastKnownType      = DYDeviceAndOs.getNetworkType();
        mDyEventsDispatcher = dyEventsDispatcher;
        mFirstMsg           = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	final int currType = DYDeviceAndOs.getNetworkType();
        DYLogger.v("DYNetworkChangeReceiver onReceive prevType=", mLastKnownType, ", currType=", currType);

        // Dispatch new msg
	if(mLastKnownType != currType || mFirstMsg) {
	    mFirstMsg = false;
        // The message takes mLastKnownType before it is overwritten below, e.g. a move from WiFi
        // to LTE gives current NET_LTE and previous NET_WIFI.
        DYEventMsgHolder eventMsgHolder = new DYEventMsgHolder(DYEvents.DY_CONNECTIVITY_CHANGE, new DYNetworkTypeChangeMsg(currType, mLastKnownType));
        mDyEventsDispatcher.onEvent(eventMsgHolder);

            mLastKnownType = currType;
        }
    }
}
