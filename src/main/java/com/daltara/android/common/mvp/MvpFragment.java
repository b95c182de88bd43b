package com.daltara.android.common.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltara.android.common.core.base.BaseFragment;

/**
 * A fragment with a presenter and a {@link ViewState}: the presenter is attached while the
 * fragment has a view; the view state is saved with the instance state and applied again when
 * the view is recreated.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
        implements MvpView {

    private static final String KEY_VIEW_STATE = "com.daltara.android.common.mvp.MvpFragment.viewState";

    protected P presenter;

    protected ViewState<V> viewState;

    /**
     * @return the presenter for this fragment
     */
    protected abstract P injectedPresenter();

    public abstract ViewState<V> createViewState();

    /**
     * Called when a new view state was created, i.e. there was nothing to restore.
     */
    public void onNoOp() {
    }

    public P getPresenter() {
        return presenter;
    }

    public ViewState<V> getCurrentViewState() {
        return viewState;
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = injectedPresenter();
        if (savedInstanceState != null) {
            viewState = savedInstanceState.getParcelable(KEY_VIEW_STATE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(getMvpView());
        if (viewState != null) {
            viewState.apply(getMvpView(), true);
        } else {
            viewState = createViewState();
            onNoOp();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewState != null) {
            outState.putParcelable(KEY_VIEW_STATE, viewState);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detach(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.detach(false);
        super.onDestroy();
    }
}
