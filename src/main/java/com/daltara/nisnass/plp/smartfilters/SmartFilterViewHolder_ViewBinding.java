/*
 * Looks up the required itemSmartFilter view in the holder's layout and stores it in
 * smartFilterView. unbind clears that field and the stored target; a second unbind throws
 * IllegalStateException.
 */
package com.daltara.nisnass.plp.smartfilters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class SmartFilterViewHolder_ViewBinding implements Unbinder {
    private SmartFilterViewHolder target;

    @UiThread
    public SmartFilterViewHolder_ViewBinding(SmartFilterViewHolder target, View source) {
        this.target = target;

        target.smartFilterView = Utils.findRequiredViewAsType(source, R.id.itemSmartFilter, "field 'smartFilterView'", SmartFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartFilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartFilterView = null;
    }
}
