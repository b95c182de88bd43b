package com.daltara.android.common.mvp;

import android.os.Parcelable;

/**
 * The state of a view, kept over configuration changes (saved into the instance state bundle)
 * and applied back to the view when it is recreated.
 */
public interface ViewState<V> extends Parcelable {

    /**
     * Restores the view to this state.
     *
     * @param retained true if the state is applied after the view was recreated
     */
    void apply(V view, boolean retained);
}
