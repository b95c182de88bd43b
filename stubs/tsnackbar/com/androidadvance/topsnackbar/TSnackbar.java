// Stand-in for TSnackbar (com.androidadvance:topsnackbar, not served): a message bar with an optional
// icon and action, shown at the top of the screen until its duration runs out or it is dismissed.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

/**
 * Adds the bar to its parent at once, with no slide-in animation and no queue, so several bars can
 * stack on one parent; the library queues bars so one shows at a time and slides each in from the
 * top.
 */
public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static final int DISMISS_EVENT_MANUAL = 3;

    /** Told when the snackbar goes away. */
    public abstract static class Callback {
        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final Button actionView;
    private final int duration;
    private Callback callback;
    private boolean dismissed;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setId(com.google.android.material.R.id.snackbar_text);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setId(com.google.android.material.R.id.snackbar_action);
        actionView.setVisibility(View.GONE);
        view.addView(actionView);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    public static TSnackbar make(View view, int textRes, int duration) {
        return make(view, view.getResources().getText(textRes), duration);
    }

    // The nearest CoordinatorLayout, else the window's content frame, else the outermost layout.
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            } else if (fallback == null && current instanceof ViewGroup) {
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public TSnackbar setAction(int textRes, View.OnClickListener listener) {
        actionView.setText(textRes);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            // An action click here reports the manual dismiss event (3), where the library reports
            // its separate action event.
            dismiss();
        });
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable icon = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (icon != null) {
            int size = Math.round(sizeDp * view.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        ViewGroup.LayoutParams params;
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            params = lp;
        } else if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(view, params);
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(() -> dismiss(DISMISS_EVENT_TIMEOUT), duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        dismiss(DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        parent.removeView(view);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }
}
