/*
 * Describes an HTTP message whose type is chosen by the caller instead of being fixed, carrying a
 * list of completion handlers for tracking results. Both values are stored as given, so getMsgType
 * returns null if the constructor got null.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.ArrayList;

public class DYEventsMsg extends DYHttpBaseMsg {

    private DYHttpMsgType mMsgType;
    private ArrayList<DYCompletionHandler> mTrackResultsCompletion;
    public DYEventsMsg(DYHttpMsgType httpMsg, ArrayList<DYCompletionHandler> dyCompletionHandlers) {
        mMsgType = httpMsg;
        mTrackResultsCompletion = dyCompletionHandlers;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return mMsgType;
    }

    public ArrayList<DYCompletionHandler> getTrackResultsCompletion() {
        return mTrackResultsCompletion;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
