/*
 * Wraps one named java.util.Timer thread and its current TimerTask, turning second intervals into
 * milliseconds, so 5 becomes 5000. A TimerTask can be scheduled only once, so rescheduling needs a
 * new task through setTimerTask, which cancels the previous one. After cancelTimer the timer
 * accepts no more tasks.
 */
package com.weldevex.dyutils.timer;

import java.util.Timer;
import java.util.TimerTask;

public class DYTimer {
	Timer mTimer = null;
	TimerTask mTimerTask = null;
	int mMsgInterval;
			
	public DYTimer(String timerName, TimerTask timerTask){
		mTimer = new Timer(timerName);
		mTimerTask = timerTask;
	}
	
	public void cancelTimer() {
		cancelTimerTask();
		mTimer.cancel();
	}
	
	public void cancelTimerTask() {
		if (mTimerTask != null){
			mTimerTask.cancel();
		}
	}
	
	public int getTimerInterval() {
		return mMsgInterval;
	}

	public DYTimer setTimerTask(TimerTask timerTask) {
		cancelTimerTask();
		mTimerTask = timerTask;
		return this;
	}
	
	public void startFixRateTimer(int secondsInterval) {
		mMsgInterval = secondsInterval;
		// The initial delay is zero, so the first run starts right away.
		mTimer.scheduleAtFixedRate(mTimerTask, 0, mMsgInterval * 1000);
	}
	
	public void startOneTimeWithDelay(int seconds){
		mMsgInterval = seconds;
		mTimer.schedule(mTimerTask, mMsgInterval * 1000);
	}
}
