/*
 * Carries site variable names to clear; the array is stored as passed, not copied.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYClearSiteVarsEventMsg implements DYEventBaseMsgItf {

    public final String[] mNames;
    public DYClearSiteVarsEventMsg(String [] names) {
        mNames = names;
    }

    public String []getNames() {
        return mNames;
    }
}
