/*
 * Base for fragments shown as a material bottom sheet. Subclasses give a layout through
 * getLayoutResId, which is inflated as the content and bound with ButterKnife. The binding is
 * released when the view is destroyed.
 */
package com.daltara.nisnass.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BottomSheetFragment extends BaseDialogFragment {

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme passes the fragment's dialog theme through to the sheet.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        // Unbinds before super so bound views are released while the fragment still owns them. It
        // relies on onCreateView having set unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Layout inflated as the sheet content; the ButterKnife fields of the subclass must exist in
     * it.
     */
    public abstract int getLayoutResId();
}
