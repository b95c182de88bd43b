/*
 * Wraps LoadingDialog in a fragment that cannot be cancelled. A shown flag makes repeated show and
 * dismiss calls do nothing, so callers can toggle it freely. Messages reach the dialog only once
 * onCreateDialog has built it.
 */
package com.daltara.nisnass.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

public class LoadingDialogFragment extends BaseDialogFragment {


    private LoadingDialog loadingDialog;

    /**
     * This does nothing before onCreateDialog. Example: setMessage called right after show is
     * lost, because show only commits a transaction and the dialog is created later.
     */
    public void setMessage(String message) {
        if (loadingDialog != null)
            loadingDialog.setMessage(message);
    }

    /**
     * True between a successful show and the next dismiss; both dismiss overrides and show use it
     * to skip duplicate calls.
     */
    private boolean shown = false;

    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
            shown = false;
        }

    }

    @Override
    public void dismissAllowingStateLoss() {
        if (shown) {
            super.dismissAllowingStateLoss();
            shown = false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getContext());

        return loadingDialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Forces non-cancelable, whatever the inherited cancelable field holds.
        setCancelable(false);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets the flag only after super.show returns. If show throws, shown stays false and a
            // later call can retry.
            if (!shown) {
                super.show(manager, tag);
                shown = true;
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }


}
