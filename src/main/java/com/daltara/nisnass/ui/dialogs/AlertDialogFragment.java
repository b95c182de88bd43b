/*
 * Shows a configurable alert dialog with a title, message, icon, a positive button and an optional
 * negative button. Callers chain the setters on a new instance, then call showDialog.
 * onCreateDialog reads the stored fields once to build an AlertDialog, and wires the button clicks
 * when the dialog is shown. Across recreation only the texts, flags and icon go through the
 * saved-state bundle. A recreated instance whose listeners were set closes itself in onCreate
 * instead of showing buttons that would do nothing.
 */
package com.daltara.nisnass.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateDialog; a key renamed in one place
     * silently restores null, false or 0.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";
    private static final String KEY_DISMISS_ON_CLICK = "dismiss_on_click";
    private static final String KEY_ICON_RES = "icon_res";
    /**
     * Records only whether any listener existed, because the listener objects themselves are not
     * written to the bundle.
     */
    private static final String KEY_HAS_LISTENERS = "has_listeners";

    private AlertDialog dialog;
    private String title, message, positiveText, negativeText;
    private ActionListener positiveListener, negativeListener;
    /**
     * Defaults to true, the same default used when restoring, so a button click closes the dialog
     * unless a caller turns this off.
     */
    private boolean dismissOnClick = true;
    /**
     * AlertDialog treats resource id 0 as no icon, so leaving this unset shows none.
     */
    @DrawableRes
    private int iconRes = 0;


    /**
     * The arguments bundle stays empty; all content travels in fields and is carried across
     * recreation only by onSaveInstanceState.
     */
    public static AlertDialogFragment newInstance() {

        Bundle args = new Bundle();

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AlertDialogFragment() {
    }

    /**
     * Each setter returns this for chaining and only has effect if called before onCreateDialog
     * reads the fields.
     */
    public AlertDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogFragment setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialogFragment setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialogFragment setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public AlertDialogFragment setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public AlertDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MESSAGE, message);
        outState.putString(KEY_POSITIVE_TEXT, positiveText);
        outState.putString(KEY_NEGATIVE_TEXT, negativeText);
        outState.putBoolean(KEY_DISMISS_ON_CLICK, dismissOnClick);
        outState.putInt(KEY_ICON_RES, iconRes);
        // Example: a dialog with only a positive listener saves true here, and onCreate then
        // dismisses the recreated instance.
        outState.putBoolean(KEY_HAS_LISTENERS, positiveListener != null || negativeListener != null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listeners can't be restored: a dialog that had some is closed rather than shown with dead buttons
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_HAS_LISTENERS)) {
            // Turning off showsDialog first keeps the fragment from putting the restored dialog on
            // screen before the dismissal takes effect.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null bundle means a first creation, so the values from the setters are used as they
        // are.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            message = savedInstanceState.getString(KEY_MESSAGE);
            positiveText = savedInstanceState.getString(KEY_POSITIVE_TEXT);
            negativeText = savedInstanceState.getString(KEY_NEGATIVE_TEXT);
            dismissOnClick = savedInstanceState.getBoolean(KEY_DISMISS_ON_CLICK, true);
            iconRes = savedInstanceState.getInt(KEY_ICON_RES, 0);
        }
        // The dialog is kept in a field because the show listener and the click handlers need it
        // to look up buttons and dismiss.
        dialog = new AlertDialog.Builder(getContext()).create();


        // Null or empty strings leave the title and message unset rather than showing a blank
        // area.
        if (!TextUtils.isEmpty(title))
            dialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            dialog.setMessage(message);

        // The cast picks the DialogInterface.OnClickListener overload of setButton instead of the
        // Message one. The real handler is attached on show.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, (DialogInterface.OnClickListener) null);
        // The negative button exists only when its text is non-empty, and the show listener checks
        // the same condition before calling getButton.
        if (!TextUtils.isEmpty(negativeText))
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
        dialog.setIcon(iconRes);

        // Click handlers are attached on show so that the dialog is only dismissed when dismissOnClick is set
        dialog.setOnShowListener(dialogInterface -> {
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Dismissal runs before the listener, and the listener fields are read at click time,
            // so listeners set after showing still fire.
            btnPositive.setOnClickListener(view -> {
                if (dismissOnClick)
                    dialog.dismiss();
                if (positiveListener != null)
                    positiveListener.onAction();
            });
            if (!TextUtils.isEmpty(negativeText)) {
                Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(view -> {
                    if (dismissOnClick)
                        dialog.dismiss();
                    if (negativeListener != null)
                        negativeListener.onAction();
                });
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Delegates to BaseDialogFragment, which applies its cancelable field here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * The tag comes from getDialogTag, the class name, so every AlertDialogFragment shown this way
     * uses the same tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, this.getDialogTag());
    }

    public AlertDialogFragment setPositiveListener(ActionListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public AlertDialogFragment setNegativeListener(ActionListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }
}
