/*
 * Delivers the result of setting an evaluator to a subclass callback on the shared single-thread
 * completion executor. setData stores the ID, the JSON array value and the persistence flag, and
 * sendResult queues onEvaluatorSet, which reads those fields when the task runs, not when it is
 * queued.
 */
package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

import org.json.JSONArray;

/**
 * An abstract implementation of a completion handler reporting an evaluator that was set.
 */

public abstract class DYEvaluatorSet extends DYCompletionHandler {

    private String mEvaluatorID;
    private JSONArray mEvaluatorValue;
    private boolean mIsPersistent;

    /**
     * A null runnable is skipped rather than submitted.
     */
    protected void runOnExecutor(Runnable runnable) {
        if (runnable != null)
            sCompletionHandlerExecutor.execute(runnable);
    }

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYEvaluatorSet") {
            @Override
            public void onRun() {
                onEvaluatorSet(mEvaluatorID, mEvaluatorValue, mIsPersistent);
            }
        });
    }

    public void setData(String evaluatorID, JSONArray evaluatorValue, boolean isPersistent) {
        mEvaluatorID = evaluatorID;
        mEvaluatorValue = evaluatorValue;
        mIsPersistent = isPersistent;
    }

    public abstract void onEvaluatorSet(String evaluatorId, JSONArray evaluatorValue, boolean isPersistent);
}
