/*
 * Takes part in event dispatch under the name DYMobileBridgeHandler, but onEvent has an empty
 * body, so every event is ignored.
 */
package com.weldevex.mobilebridge;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

public class DYMobileBridgeHandler extends DYAbstractEventsDispatcher {

    @Override
    public void onEvent(DYEventMsgHolder event) {

    }

    @Override
    public String getName() {
        return "DYMobileBridgeHandler";
    }
}
