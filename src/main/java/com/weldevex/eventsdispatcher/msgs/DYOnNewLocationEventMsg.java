/*
 * Wraps a single Location in a final field; the object is shared with the caller, not copied.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.location.Location;

public class DYOnNewLocationEventMsg implements DYEventBaseMsgItf {

    private final Location mLocation;
    public DYOnNewLocationEventMsg(Location location) {
        mLocation = location;
    }
    public Location getLocation() {
        return mLocation;
    }
}
