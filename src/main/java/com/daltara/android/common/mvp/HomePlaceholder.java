/*
 * Drives a dialog's presenter and saved view state through the fragment lifecycle. onCreate takes
 * the presenter from getPresenter2 and any saved view state. onViewCreated attaches the view and
 * then either replays that state or creates a new one. Teardown detaches the presenter in two
 * steps. onCreate must run before the other callbacks, because only onCreate sets presenter.
 */
package com.daltara.android.common.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment with a presenter and a {@link ViewState}, like {@link MvpFragment}.
 */
public abstract class HomePlaceholder<V extends MvpView, P extends MvpPresenter<V>> extends DialogFragment
        implements MvpView {

    /**
     * The key differs from MvpFragment's, so states saved by the two classes don't overwrite each
     * other in one bundle.
     */
    private static final String KEY_VIEW_STATE = "com.daltara.android.common.mvp.HomePlaceholder.viewState";

    protected P presenter;

    protected ViewState<V> viewState;

    /**
     * @return the presenter for this dialog
     */
    public abstract P getPresenter2();

    public abstract ViewState<V> createViewState();

    /**
     * Called when a new view state was created, i.e. there was nothing to restore.
     */
    public abstract void onContentReady();

    public P getPresenter() {
        return presenter;
    }

    /**
     * Subclasses must implement V themselves; the cast is not checked here.
     */
    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter2();
        if (savedInstanceState != null) {
            viewState = savedInstanceState.getParcelable(KEY_VIEW_STATE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(getMvpView());
        // The field also stays set when this instance outlives its view, so a recreated view gets
        // the existing state applied instead of a fresh one.
        if (viewState != null) {
            viewState.apply(getMvpView(), true);
        } else {
            viewState = createViewState();
            onContentReady();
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
        // Detaches with retain true while the dialog instance lives on; onDestroy then detaches
        // with false for the final teardown.
        presenter.detach(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.detach(false);
        super.onDestroy();
    }
}
