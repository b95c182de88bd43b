/*
 * Carries a smart object id, a fallback URL, a completion handler and the view to load into. The
 * view is held only through a WeakReference made in the constructor. Once the view has been
 * garbage collected, getView returns null, and callers have to check for that.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;

import java.lang.ref.WeakReference;

public class DYLoadSmartObjectMsg implements DYEventBaseMsgItf {
    private String mSmartObjId;
    private String mFallBackUrl;
    private WeakReference<View> mWebViewWeekRef;
    private DYLoadSmartObjectResult mCompletionHandler;
    public DYLoadSmartObjectMsg(String smartObjectId, View webViewWeekRef, String fallBackUrl, DYLoadSmartObjectResult completionHandler) {
        mSmartObjId = smartObjectId;
        mWebViewWeekRef = new WeakReference<View>(webViewWeekRef);
        mFallBackUrl = fallBackUrl;
        mCompletionHandler = completionHandler;
    }

    public DYLoadSmartObjectResult getCompletionHandler() {
        return mCompletionHandler;
    }

    public String getFallBack() {
        return mFallBackUrl;
    }

    public String getSmartObjId() { return mSmartObjId;  }
    public View getView() {
        return mWebViewWeekRef.get();
    }

}
