/*
 * Carries one activity lifecycle change: the new state, a weak reference to the activity and the
 * activity map it belongs to. The full constructor reads the auto-send-page-views flag from
 * settings when the message is built, so later settings changes do not affect it. The flag-only
 * constructor leaves state, activity and map null.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.app.Activity;

import com.weldevex.activity.callback.DYActivityCallBackListener.DYActivityLifeCycle;
import com.weldevex.settings.DYSettingsHandler;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class DYActivityLifeCycleChangedMsg implements DYEventBaseMsgItf {

    private DYActivityLifeCycle mState;
    private WeakReference<Activity> mActivity;
    /**
     * Kept by reference, not copied, so later changes to the caller's map show through
     * getActivitiesList.
     */
    private WeakHashMap<Activity,Boolean> mActivitiesList;
    private boolean mAutoSendPageViews ;
    public DYActivityLifeCycleChangedMsg(DYActivityLifeCycle state, WeakReference<Activity> activity, WeakHashMap<Activity, Boolean> activitiesList) {
        mActivitiesList = activitiesList;
        mState = state;
        mActivity = activity;
        mAutoSendPageViews = DYSettingsHandler.getSettings().getAutoSendPageViews();
    }
    public DYActivityLifeCycleChangedMsg(boolean autoSendPageViews) {
        mAutoSendPageViews = autoSendPageViews;
    }
    public WeakHashMap<Activity, Boolean> getActivitiesList() {return  mActivitiesList;}
    public WeakReference<Activity> getActivity() {
        return mActivity;
    }

    public boolean getAutoSendPageViews() {
        return mAutoSendPageViews;
    }

    public DYActivityLifeCycle getState() {return mState;}
}
