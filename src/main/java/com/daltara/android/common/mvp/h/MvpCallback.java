package com.daltara.android.common.mvp.h;

import android.os.Bundle;

import com.daltara.android.common.mvp.MvpPresenter;
import com.daltara.android.common.mvp.MvpView;

/**
 * What an {@link MvpDelegate} needs from the view it works for.
 */
public interface MvpCallback<V extends MvpView, P extends MvpPresenter<V>> {

    P createPresenter(Bundle bundle);

    V getMvpView();

    P getPresenter();

    void setPresenter(P presenter);

    boolean isDetachable();

    boolean isLoadingEnabled();

    /**
     * @return true if the presenter is kept (not destroyed) when the view is detached
     */
    boolean shouldRetainState();
}
