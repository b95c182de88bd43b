/*
 * Common base for the app's dialog fragments. It supplies a class-name tag, looks up a callback on
 * the parent fragment or the hosting activity, and applies the cancelable field when the view is
 * created. It also offers a show variant that falls back to a state-loss commit, plus a hook that
 * runs right after attach.
 */
package com.daltara.nisnass.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import timber.log.Timber;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * False by default, so dialogs ignore back and outside taps unless a subclass sets this before
     * onCreateView runs.
     */
    protected boolean cancelable = false;

    public String getDialogTag() {
        return this.getClass().getName();
    }

    @Nullable
    protected <T> T findListener(@NonNull Class<T> clazz) {
        if (isAssignable(clazz, this.getParentFragment()))
            return (T) this.getParentFragment();
        else if (isAssignable(clazz, this.getActivity()))
            return (T) this.getActivity();
        else
            Timber.d(
                    getClass().getSimpleName() + " can't find any listener for " + clazz.getSimpleName());

        return null;
    }

    /**
     * Empty hook that subclasses override; onAttach calls it once attach has finished.
     */
    public void onPostAttach() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onPostAttach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applied on every view creation, so a subclass can change cancelable any time before
        // then.
        setCancelable(cancelable);
        return view;
    }

    protected boolean isAssignable(@NonNull Class<?> expected, @Nullable Object actual) {

        // A null parent fragment or activity returns false instead of throwing.
        return actual != null && expected.isAssignableFrom(actual.getClass());
    }

    public void showSafely(FragmentManager manager, String tag) {
        try {
            // show throws IllegalStateException once the manager's state is saved. The fallback
            // adds the fragment with a commit that allows state loss.
            show(manager, tag);
        } catch (IllegalStateException e) {
            // Fall back to a commit that tolerates a saved state
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

}
