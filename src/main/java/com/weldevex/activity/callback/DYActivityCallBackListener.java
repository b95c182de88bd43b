/*
 * Tracks which activities sit between a create, start or resume callback and a pause, stop or
 * destroy callback, and reports each change through the events dispatcher as a
 * DY_ACTIVITY_LIFE_CYCLE_CHANGED message. Each lifecycle callback except the save-state one is
 * queued onto one single-thread executor, where the weak activity map is updated and listChanged
 * decides what to report. A placeholder activity keeps the map at size one when no real activity
 * is listed. Reaching that size arms a one-shot timer whose task, back on the executor, removes
 * the placeholder and reports ALL_ACTIVITIES_REMOVED, unless another activity was added first.
 */
package com.weldevex.activity.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DYActivityCallBackListener implements Application.ActivityLifecycleCallbacks {
    private final DYEventsDispatcher mDispacther;
    /**
     * Keys are the listed activities plus the placeholder. Because keys are weak, a
     * garbage-collected activity drops out without any callback, which also lowers the size that
     * listChanged checks.
     */
    private WeakHashMap<Activity,Boolean> mActivityList;
    /**
     * Runs every list change and the timer's removal check in submission order, so the map is only
     * touched from this one thread.
     */
    private ExecutorService mSerialExecutor;
    private DYTimer mTimer;
    /**
     * This final field holds the placeholder strongly, so the weak map never loses it to
     * collection.
     */
    private final Activity mActivity = new Activity();
    private View mView;

    public DYActivityCallBackListener(DYEventsDispatcher dispatcher) {
        mActivityList = new WeakHashMap<>();

        mDispacther = dispatcher;
        mSerialExecutor = Executors.newSingleThreadExecutor(new DYThreadFactry("DYActivityCallBackListener"));
        // The map starts at size one, so the first real activity brings it to two and cancels any
        // pending removal.
        mActivityList.put(mActivity,false);
    }

    private void addActivityToList(Activity activity, DYActivityLifeCycle status){
        mActivityList.put(activity,false);
        listChanged(status,activity);
    }

    private void removeActivityFromList(Activity activity, DYActivityLifeCycle status){
        mActivityList.remove(activity);
        listChanged(status,activity);
    }

    /*
        Sets up the timer that removes the placeholder activity once it is the only one left
     */
    private void configTimer(){
        mTimer = new DYTimer("removeDYActivityTimer", new TimerTask() {
            @Override
            public void run() {
                // The timer task hands the check back to the serial executor instead of reading
                // the map on the timer's thread.
                DYRunnable changeView = new DYRunnable("removeDYActivity") {
                    @Override
                    public void onRun() {
                        DYLogger.d("mActivityList.size() = ", mActivityList.size());
                        // Rechecked here because an activity may be added between the timer firing
                        // and this task running. In that case the size is two or more and nothing
                        // is removed.
                        if (mActivityList.size() == 1)
                            removeActivityFromList(mActivity, DYActivityLifeCycle.ALL_ACTIVITIES_REMOVED);
                    }
                };
                mSerialExecutor.execute(changeView);
            }
        });
    }

    private void listChanged(DYActivityLifeCycle status, Activity act){
        // Only the placeholder activity is left: delay its removal, otherwise cancel a pending removal
        if (mActivityList.size() == 1) {
            DYLogger.d("creating timer");
            // Any earlier timer is cancelled before a fresh one is built, so only the latest delay
            // of 4 can fire.
            if(mTimer != null) {
                mTimer.cancelTimer();
            }
            configTimer();
            mTimer.startOneTimeWithDelay(4);
        } else if(mTimer != null) {
            DYLogger.d("canceling timer");
            mTimer.cancelTimer();
        }
        if (act != null) {
            DYLogger.d("Activity has been changed: ", status.toString(), " : ", act.getClass().getSimpleName());
        }
        // Placeholder re-adds use ACTIVITY_DY and are never dispatched. They only arm or cancel
        // the timer.
        if(status != DYActivityCallBackListener.DYActivityLifeCycle.ACTIVITY_DY) {
            updateDispatcher(status, act);
        }
    }

    private void updateDispatcher(DYActivityLifeCycle action, Activity act) {
        // The activity is wrapped weakly so the message holds no strong reference to it.
        WeakReference reference = new WeakReference<>(act);
        DYActivityLifeCycleChangedMsg msg = new DYActivityLifeCycleChangedMsg(action, reference, mActivityList);
        mDispacther.onEvent(new DYEventMsgHolder(DYEvents.DY_ACTIVITY_LIFE_CYCLE_CHANGED,msg));
    }

    private void updateActivities(final DYActivityLifeCycle state, final Activity activity) {

        DYRunnable onActivityCreated = new DYRunnable("ActivityLifeCycle") {
            @Override
            public void onRun() {
                if (activity != null)
                    DYLogger.v("activity callback: ", activity.getClass());
                switch (state) {
                    case ACTIVITY_CREATED:
                    case ACTIVITY_RESUMED:
                    case ACTIVITY_STARTED:
                        // The placeholder goes in first because the timer may have removed it.
                        // From an empty map, the placeholder gives size 1 and arms the timer, then
                        // the activity gives size 2 and cancels it. If the placeholder is still
                        // present, put only replaces its value.
                        addActivityToList(mActivity, DYActivityLifeCycle.ACTIVITY_DY);
                        addActivityToList(activity,state);
                        break;
                    // Pausing removes the activity just as stopping does. Removing an absent key
                    // changes nothing, so a later stop or destroy of the same activity only runs
                    // listChanged and reports again.
                    case ACTIVITY_PAUSED:
                    case ACTIVITY_DESTROYED:
                    case ACTIVITY_STOPPED:
                        removeActivityFromList(activity,state);
                        break;
                }
            }
        };

        mSerialExecutor.execute(onActivityCreated);

    }

    public enum DYActivityLifeCycle {
        ACTIVITY_CREATED, ACTIVITY_STARTED, ACTIVITY_RESUMED, ACTIVITY_PAUSED, ACTIVITY_STOPPED, ACTIVITY_SAVE_INSTANCE_STATE, ACTIVITY_DESTROYED, ACTIVITY_DY, ALL_ACTIVITIES_REMOVED
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_CREATED,activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_STARTED,activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_RESUMED,activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_PAUSED,activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_STOPPED,activity);
    }

    /**
     * Nothing is queued here, so saving instance state never changes the list or sends a message.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        updateActivities(DYActivityLifeCycle.ACTIVITY_DESTROYED,activity);
    }
}
