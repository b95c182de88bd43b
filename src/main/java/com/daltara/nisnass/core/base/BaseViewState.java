package com.daltara.nisnass.core.base;

import com.daltara.android.common.mvp.ViewState;

/**
 * The state a screen saves and applies back to its view when it is recreated.
 *
 * @param <V> the view type.
 */
public abstract class BaseViewState<V> implements ViewState<V> {
}
