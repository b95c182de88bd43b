/*
 * Ties a presenter to a view's window events, asking the MvpCallback for the view, the presenter
 * and whether to keep it. A presenter exists only after onAttachedToWindow. A detach with no
 * presenter does nothing.
 */
package com.daltara.android.common.mvp.h;

import com.daltara.android.common.mvp.MvpPresenter;
import com.daltara.android.common.mvp.MvpView;

/**
 * Creates the presenter when the view enters the window and attaches the view to it; detaches it
 * again when the view leaves the window.
 */
public class MvpDelegateImpl<V extends MvpView, P extends MvpPresenter<V>> implements MvpDelegate<V, P> {

    private final MvpCallback<V, P> callback;

    public MvpDelegateImpl(MvpCallback<V, P> callback) {
        if (callback == null) {
            throw new NullPointerException("MvpCallback is null!");
        }
        this.callback = callback;
    }

    @Override
    public void onAttachedToWindow() {
        // A presenter kept from an earlier detach is reused with its state. Only when there is
        // none is a new one made, with no saved bundle.
        P presenter = callback.getPresenter();
        if (presenter == null) {
            presenter = callback.createPresenter(null);
            if (presenter == null) {
                throw new NullPointerException("Presenter returned from createPresenter() is null");
            }
            callback.setPresenter(presenter);
        }
        presenter.attachView(callback.getMvpView());
    }

    @Override
    public void onDetachedFromWindow() {
        P presenter = callback.getPresenter();
        if (presenter != null) {
            boolean retain = callback.shouldRetainState();
            presenter.detach(retain);
            // Without retain the presenter is dropped, so the next attach creates a new one.
            if (!retain) {
                callback.setPresenter(null);
            }
        }
    }
}
