/*
 * AppCompatSpinner that builds its own background and intercepts item selection. When the layout
 * gives no android:background resource, it asks BackgroundParser to build a drawable from the
 * attributes and applies it only if that drawable reports visible. During construction it
 * registers one internal listener on the superclass. The public setOnItemSelectedListener only
 * swaps the caller's listener that the internal one forwards to. On each selection, a
 * ChooseArrayAdapter is asked to remove its placeholder, and if it does, the selection steps back
 * one place before the caller hears of it.
 */
package com.daltara.android.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSpinner;

import com.daltara.android.common.ui.typography.ChooseArrayAdapter;

public class ATDSpinner extends AppCompatSpinner {

    public ATDSpinner(Context context) {
        // Passing null attributes means the background-parsing branch is skipped for code-created
        // spinners.
        this(context, null);
    }

    public ATDSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, context);
    }

    public ATDSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ATDSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        initialize(attrs, context);
    }

    private void initialize(AttributeSet attrs, Context context) {
        if (attrs != null) {
            // -1 is the default returned when the attribute yields no resource, which selects the
            // parsed background.
            int backgroundResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundResource == -1) {
                Drawable backgroundDrawable = BackgroundParser.INSTANCE.createDrawable(context, attrs);
                // An invisible parsed drawable leaves the default spinner background in place.
                if (backgroundDrawable.isVisible()) {
                    this.setBackground(backgroundDrawable);
                }
            }
        }

        // Calls super directly because this class's override only stores a listener and never
        // registers one.
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getAdapter() instanceof ChooseArrayAdapter && ((ChooseArrayAdapter) getAdapter()).removeChoosePlaceholder(position)) {
                    // For example, if the placeholder is removed while position 3 is selected, the
                    // selection becomes 2.
                    setSelection(getSelectedItemPosition() - 1);
                }

                if (itemSelectedListener != null) {
                    // The caller gets the original position and id, not the adjusted selection.
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onNothingSelected(parent);
                }
            }
        });
    }

    /**
     * Stays null until a caller registers a listener, so both callbacks check it before
     * forwarding.
     */
    private OnItemSelectedListener itemSelectedListener;

    @Override
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        // Leaves the internal superclass listener in place, so placeholder handling keeps running
        // for any listener, including null.
        this.itemSelectedListener = listener;
    }
}
