/*
 * An event raised when a smart object has finished loading, carrying its ID, its data string, the
 * view it belongs to and a completion handler. The view is held only through a weak reference, so
 * this message does not keep the view alive.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;

import java.lang.ref.WeakReference;

/**
 * SmartObject finished loading
 */
public class DYSmartObjFinishLoadingMsg implements DYEventBaseMsgItf
{
    private DYLoadSmartObjectResult mCompletionHandler;
    private String mData, mObjId;
    private WeakReference<View> mViewRef;

    public DYSmartObjFinishLoadingMsg(String objId, String data, View view, DYLoadSmartObjectResult completionHandler)
    {
        mObjId = objId;
        mData = data;
        mViewRef = new WeakReference<>(view);
        mCompletionHandler = completionHandler;
    }

    public DYLoadSmartObjectResult getCompletionHandler()
    {
        return mCompletionHandler;
    }

    public String getData()
    {
        return mData;
    }

    public String getSmartObjId()
    {
        return mObjId;
    }

    public View getView()
    {
        // Returns null once the view has been garbage collected, or if null was passed in, so
        // callers must check the result before using it.
        return mViewRef.get();
    }
}
