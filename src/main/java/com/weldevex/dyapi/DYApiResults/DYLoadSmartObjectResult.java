package com.weldevex.dyapi.DYApiResults;

import android.view.View;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * An abstract implementation of a completion handler for loading a smart object.
 */

public abstract class DYLoadSmartObjectResult extends DYCompletionHandler {

    private String mSmartObjId, mHtml;
    private View mView;

    @Override
    public void sendResult() {
        // Fields are read when the task runs, so a later setAndSendResults call can change what an
        // earlier queued task delivers.
        sCompletionHandlerExecutor.execute(new DYRunnable("DYLoadSmartObjectResult") {
            @Override
            public void onRun() {
                onSmartObjectLoadResult(mSmartObjId, mHtml, mView);
            }
        });
    }

    /**
     * Stores the values and queues the callback on the shared executor thread.
     */
    public void setAndSendResults(String smartObjId, String html, View view) {
        mSmartObjId = smartObjId;
        mHtml = html;
        mView = view;
        sendResult();
    }

    /**
     * @param smartObjId The id of the loaded smart object.
     * @param htmlForLoadedSmartObject The html belonging to the smart object.
     * @param viewForLoadedSmartObject The view for displaying the html, or null.
     */
    public abstract void onSmartObjectLoadResult( String smartObjId, String  htmlForLoadedSmartObject, View viewForLoadedSmartObject);
}
