package com.daltara.nisnass.ui.views.customradiolayout;

import android.view.View;
import android.widget.Checkable;

/**
 * Extends Checkable with any number of checked-change listeners instead of one. When listeners
 * fire, and what happens with duplicates, is left to each implementation.
 */
public interface CustomCheckable extends Checkable {

        /**
         * Register a custom callback to be invoked when the checked state of this button
         * changes.
         *
         * @param listener the callback to call on checked state change
         */
        void addOnCheckedChangeListener(OnCheckedChangeListener listener);

        /**
         * Remove custom callback to be invoked when the checked state of this button
         * changes.
         *
         * @param listener the callback to call on checked state change
         */
        void removeOnCheckedChangeListener(OnCheckedChangeListener listener);

        /**
         * Interface definition for a callback to be invoked when the checked state
         * of a compound button changed.
         */
        interface OnCheckedChangeListener {
            /**
             * Called when the checked state of a compound button has changed.
             *
             * @param view The custom compound button view whose state has changed.
             * @param isChecked The new checked state of the view.
             */
            void onCheckedChanged(View view, boolean isChecked);
        }
    }
