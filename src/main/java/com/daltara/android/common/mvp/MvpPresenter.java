package com.daltara.android.common.mvp;

/**
 * The root presenter interface for every MVP presenter.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Set or attach the view to this presenter.
     */
    void attachView(V view);

    /**
     * Called when the view is detached from the presenter.
     *
     * @param retainInstance true if the presenter outlives the view (it will be attached again),
     *                       false if it is destroyed with it
     */
    void detach(boolean retainInstance);
}
