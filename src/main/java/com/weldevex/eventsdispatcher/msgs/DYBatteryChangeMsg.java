/*
 * Holds a single battery reading as an int, fixed at construction.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYBatteryChangeMsg implements DYEventBaseMsgItf {
    private int mBatteryLeft;

    public DYBatteryChangeMsg(int batteryLeft) {
        mBatteryLeft = batteryLeft;
    }

    public int getBatteryLeft() {
        return mBatteryLeft;
    }
}
