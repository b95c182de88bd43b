/*
 * Gives a LinearLayout radio-button behavior: a checked flag, checked-change listeners, and hooks
 * that subclasses override to restyle themselves. Construction runs the subclass's initLayout and
 * installs an internal touch handler. Lifting a finger on the view checks it and then calls the
 * click listener. setOnClickListener and setOnTouchListener only store their listeners, which the
 * touch handler then calls itself.
 */
package com.daltara.nisnass.ui.views.customradiolayout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.daltara.nisnass.ui.views.NisnassLinearLayout;

import java.util.ArrayList;

public abstract class BaseCustomRadioButtonLayout extends NisnassLinearLayout implements CustomCheckable {

    private boolean checked;
    private ArrayList<OnCheckedChangeListener> checkedChangeListeners = new ArrayList<>();

    private OnClickListener clickListener;
    private OnTouchListener touchListener;

    /**
     * Unlike the other constructors, this one never calls applyAttributes.
     */
    public BaseCustomRadioButtonLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseCustomRadioButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        applyAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public BaseCustomRadioButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
        applyAttributes(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseCustomRadioButtonLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initialize();
        applyAttributes(attrs);
    }

    /**
     * Runs inside the base constructor, so initLayout executes before any subclass constructor
     * body or field initializer; a subclass field given an initializer would overwrite what
     * initLayout set.
     */
    private void initialize() {
        initLayout();
        attachTouchHandler();
    }

    protected abstract void initLayout();

    protected void attachTouchHandler() {
        // Goes through super because this class's own setOnTouchListener only stores the listener
        // and does not install it.
        super.setOnTouchListener(new TouchHandler());
    }

    protected void applyAttributes(AttributeSet attrs) {

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change does anything: listeners are told first, in the order they were
        // added, and then onChecked or onUnchecked runs. Setting the same value twice notifies
        // nobody.
        if (this.checked != checked) {
            this.checked = checked;

            if (!checkedChangeListeners.isEmpty()) {
                for (int i = 0; i < checkedChangeListeners.size(); ++i) {
                    checkedChangeListeners.get(i).onCheckedChanged(this, this.checked);
                }
            }

            if (this.checked)
                onChecked();
            else
                onUnchecked();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    public void onChecked() {
        // To be implemented by sub-class.
    }

    public void onUnchecked() {
        // To be implemented by sub-class.
    }

    private void handleTouchDown(MotionEvent event){
    }

    /**
     * Always checks and never unchecks, as a radio button would; the click listener runs after the
     * state change and its listeners.
     */
    private void handleTouchUp(MotionEvent event) {
        setChecked(true);

        if (clickListener != null)
            clickListener.onClick(this);
    }

    @Override
    public void addOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListeners.add(listener);
    }

    @Override
    public void removeOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListeners.remove(listener);
    }

    private final class TouchHandler implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    handleTouchDown(event);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    handleTouchUp(event);
                    break;
                }
            }
            if (touchListener != null) {
                touchListener.onTouch(v, event);
            }
            // Returning true consumes every event, including moves and cancels that only reach the
            // extra touch listener, whose own return value is ignored.
            return true;
        }
    }
}
