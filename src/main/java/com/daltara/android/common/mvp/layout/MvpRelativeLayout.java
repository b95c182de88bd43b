/*
 * Abstract RelativeLayout base that plays both the MVP view and the MvpCallback role for a
 * delegate it builds for itself. The delegate comes from getMvpDelegate, which creates an
 * MvpDelegateImpl over this object on the first call. onAttachedToWindow and onDetachedFromWindow
 * call the RelativeLayout implementation first, then pass the event to that delegate. A concrete
 * subclass provides the presenter via the no-argument createPresenter(), which the Bundle variant
 * calls directly. The presenter is stored in a protected field exposed through the getter and
 * setter. Retaining the instance is refused with an exception.
 */
package com.daltara.android.common.mvp.layout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.daltara.android.common.mvp.MvpPresenter;
import com.daltara.android.common.mvp.MvpView;
import com.daltara.android.common.mvp.h.MvpCallback;
import com.daltara.android.common.mvp.h.MvpDelegate;
import com.daltara.android.common.mvp.h.MvpDelegateImpl;

public abstract class MvpRelativeLayout<View extends MvpView, Presenter extends MvpPresenter<View>> extends RelativeLayout
        implements MvpView, MvpCallback<View, Presenter> {

    /**
     * The presenter instance.
     */
    protected Presenter presenter;
    /**
     * The MVP delegate.
     */
    protected MvpDelegate<View, Presenter> mvpDelegate;

    public MvpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract Presenter createPresenter();

    @Override
    public Presenter createPresenter(Bundle bundle) {
        return createPresenter();
    }

    @Override
    public View getMvpView() {
        // Unchecked cast: it only holds if the subclass implements the View type argument it
        // declares.
        return (View) this;
    }

    @NonNull
    protected MvpDelegate<View, Presenter> getMvpDelegate() {
        if (mvpDelegate == null) {
            // Lazy creation means the first window event creates the delegate, and every later
            // call gets the same one.
            mvpDelegate = new MvpDelegateImpl<View, Presenter>(this);
        }

        return mvpDelegate;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public int getViewId() {
        return getId();
    }

    public void setRetainInstance(boolean retainInstance) {
        // Always throws, so callers cannot turn retention on.
        throw new UnsupportedOperationException("Retaining Instance is not supported / implemented yet");
    }

    @Override
    public boolean shouldRetainState() {
        return false;
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // RelativeLayout's attach handling completes before the delegate is notified.
        getMvpDelegate().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
    }
}
