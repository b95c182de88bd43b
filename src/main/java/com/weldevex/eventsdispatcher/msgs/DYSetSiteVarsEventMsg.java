/*
 * An event carrying site variables as string key-value pairs; the map is held by reference, so
 * later changes by the caller show up in getSiteVars.
 */
package com.weldevex.eventsdispatcher.msgs;

import java.util.HashMap;

/**
 * DYSetSiteVarsEventMsg message class
 */

public class DYSetSiteVarsEventMsg implements DYEventBaseMsgItf
{
    private final HashMap<String, String> mMap;

    public DYSetSiteVarsEventMsg(HashMap<String, String> map)
    {
        mMap = map;
    }

    public HashMap<String, String> getSiteVars()
    {
        return mMap;
    }
}
