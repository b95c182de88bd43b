package com.daltara.android.common.mvp;

/**
 * The root view interface for every MVP view.
 */
public interface MvpView {
}
