package com.daltara.android.common.mvp.h;

import com.daltara.android.common.mvp.MvpPresenter;
import com.daltara.android.common.mvp.MvpView;

/**
 * Ties a view's window lifecycle to its presenter.
 */
public interface MvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
