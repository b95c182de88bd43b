package com.daltara.android.common.core.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen: an intent started from an activity, with its flags, its transition options and
 * the animations of the two activities.
 */
public class AnswerSubmitTask {

    private final Activity activity;
    private final Intent intent;
    private final Bundle transitionOptions;
    private int enterAnimation;
    private int exitAnimation;
    private boolean hasAnimations;
    private int requestCode = -1;

    public AnswerSubmitTask(Activity activity, Intent intent) {
        this(activity, intent, null);
    }

    public AnswerSubmitTask(Activity activity, Intent intent, Bundle transitionOptions) {
        this.activity = activity;
        this.intent = intent;
        this.transitionOptions = transitionOptions;
    }

    /** Brings the screen back to the top of its task, closing the screens above it. */
    public void clearTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void newTask() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the screen as the only one of a new task. */
    public void clearBackStack() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** Opens the screen for a result, delivered to the activity's onActivityResult with this code. */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setAnimations(int enterAnimation, int exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        hasAnimations = true;
    }

    /** Opens the screen. */
    public void navigate() {
        startWithTransition();
    }

    public void startWithTransition() {
        start(transitionOptions);
    }

    public void startWithoutTransition() {
        start(null);
    }

    /** Closes the screen this task was started from. */
    public void finish() {
        activity.finish();
    }

    private void start(Bundle options) {
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            activity.startActivity(intent, options);
        }
        if (hasAnimations) {
            activity.overridePendingTransition(enterAnimation, exitAnimation);
        }
    }
}
