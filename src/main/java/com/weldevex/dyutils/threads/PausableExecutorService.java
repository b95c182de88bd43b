/*
 * A fixed-size pool whose workers check a pause flag just before each task and wait on a condition
 * while it is set; resume clears the flag and wakes them.
 */
package com.weldevex.dyutils.threads;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An executor whose tasks wait while it is paused: scheduled tasks are kept in order
 * and run once it is resumed.
 */
public class PausableExecutorService extends ThreadPoolExecutor {
    private final ReentrantLock mPauseLock = new ReentrantLock();
    private final Condition mUnpaused = mPauseLock.newCondition();
    private boolean mIsPaused;

    public PausableExecutorService(int poolSize, ThreadFactory threadFactory, boolean startPaused) {
        // Core and maximum size are equal and the queue is unbounded, so tasks are queued rather
        // than rejected while the pool runs.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        mIsPaused = startPaused;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        mPauseLock.lock();
        try {
            while (mIsPaused) {
                // A worker waiting here already holds its task, so a pause holds back up to
                // poolSize taken tasks plus the queue, and never stops a task that is already
                // running.
                mUnpaused.await();
            }
        } catch (InterruptedException ie) {
            // On interrupt the flag is restored and the wait ends, so the task runs even while
            // paused.
            t.interrupt();
        } finally {
            mPauseLock.unlock();
        }
    }

    public void schedule(Runnable task) {
        execute(task);
    }

    public void pause() {
        mPauseLock.lock();
        try {
            mIsPaused = true;
        } finally {
            mPauseLock.unlock();
        }
    }

    public void resume() {
        mPauseLock.lock();
        try {
            mIsPaused = false;
            mUnpaused.signalAll();
        } finally {
            mPauseLock.unlock();
        }
    }

    /** Drops the tasks that have not started yet */
    public void clear() {
        // Tasks already held by a waiting worker are no longer in the queue, so they still run
        // after resume.
        getQueue().clear();
    }
}
