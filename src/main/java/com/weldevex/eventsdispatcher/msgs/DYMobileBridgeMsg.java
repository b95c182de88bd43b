/*
 * Carries a JSON payload as a raw string; it is not parsed or checked here.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYMobileBridgeMsg implements DYEventBaseMsgItf {
   private String mJsonDataStr;
    public DYMobileBridgeMsg(String jsonDataStr) {
        mJsonDataStr = jsonDataStr;
    }

    public String getJsonDataStr() {
        return mJsonDataStr;
    }
}
