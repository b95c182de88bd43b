package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYThreadFactry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An abstract implementation of a base completion handler for the API results
 */
public abstract class DYCompletionHandler {

    /**
     * Shared by all subclasses: one thread runs every callback one at a time, in submission order.
     */
    static ExecutorService sCompletionHandlerExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYCompletionHandler"));
    protected void run(Runnable runnable){
        sCompletionHandlerExecutor.execute(runnable);
    }
    public abstract void sendResult();
}
