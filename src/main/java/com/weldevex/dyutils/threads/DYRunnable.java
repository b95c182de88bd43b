/*
 * Base for tasks that subclasses supply through onRun: run logs a start marker with the task name
 * and then calls onRun. Anything onRun throws is reported through the logger rather than escaping
 * the thread. In every case it then logs an end marker with the elapsed milliseconds.
 */
package com.weldevex.dyutils.threads;

import com.weldevex.dylogger.DYLogger;

public abstract class DYRunnable implements Runnable {

    private static final String ACTION_START = "+~Rn(";
    private static final String ACTION_END = "-~Rn(";

    private String mTaskName = "";

    public DYRunnable(String taskName) {
        mTaskName = taskName;
    }

    public abstract void onRun() throws Exception;

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        try {
            DYLogger.v(ACTION_START, mTaskName, ")");
            onRun();
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t,"onRun task: ", mTaskName, ", err=", t.getMessage());
        } finally {
            final long totalTime = System.currentTimeMillis() - start;
            DYLogger.v(ACTION_END, mTaskName, ")", " totalTime=", totalTime);
        }
    }
}
