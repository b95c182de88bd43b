/*
 * An HTTP page-view message holding a unique id, a JSON context and a track-result handler.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYPageViewEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    private final String mUniqueID;
    private final JSONObject mContext;
    /**
     * Declared here with the narrower DYTrackResult type. It hides the same-named field inherited
     * from DYHttpBaseMsg, which DYInitEventMsg assigns. getCompletionHandler below is overridden
     * to return this field instead.
     */
    private DYTrackResult mCompletionHandler;

    public DYPageViewEventMsg(String uniqueID, JSONObject context, DYTrackResult result) {
        mUniqueID = uniqueID;
        mContext = context;
        mCompletionHandler = result;
    }

    public JSONObject getContext() {
        return mContext;
    }


    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_PAGE_VIEW;
    }

    public String getUniqueID() {
        return mUniqueID;
    }

    @Override
    public DYTrackResult getCompletionHandler() {
        return mCompletionHandler;
    }

    /**
     * Returns 1, like every HTTP message here except DYDownloadFileMsg, which returns 0.
     */
    @Override
    public int getHTTPMethod() {
        return 1;
    }
}
