/*
 * Finds the apply button in the sorting layout and attaches a debouncing click listener that calls
 * onApplyButtonClicked. unbind throws if already cleared.
 */
package com.daltara.nisnass.plp.sorting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public final class SortingFragment_ViewBinding implements Unbinder {
    private SortingFragment target;

    private View applyButton;

    @UiThread
    public SortingFragment_ViewBinding(final SortingFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.fragmentSortingButtonApply, "method 'onApplyButtonClicked'");
        applyButton = view;
        // The listener captures the constructor's target parameter, not the field. Clearing the
        // field alone would leave the button holding the fragment, so unbind also removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onApplyButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        applyButton.setOnClickListener(null);
        applyButton = null;
    }
}
