/*
 * A horizontal toolbar for a filter dialog, with a title, a clear button and a back area, that
 * forwards taps to an optional DialogToolbarListener. init sets the orientation and vertical
 * centering, inflates the layout and binds the views. The binding wires the clicks to
 * onButtonClearClicked and onButtonBackClicked, which do nothing while no listener is set.
 */
package com.daltara.nisnass.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltara.nisnass.R;

public class FilterDialogToolbar extends LinearLayout {

    public FilterDialogToolbar(Context context) {
        this(context, null);
    }

    @BindView(R.id.layoutToolbarDialogTextViewTitle)
    TextView textViewTitle;

    @BindView(R.id.layoutToolbarDialogButtonClear)
    Button buttonClear;

    @Nullable
    private DialogToolbarListener listener;

    public FilterDialogToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDialogToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.layout_toolbar_filter_dialog, this);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onButtonBackClicked() {
        // Reading the field into a local once keeps the null check and the call on the same
        // listener object.
        DialogToolbarListener listener = this.listener;
        if (listener != null) {
            listener.onBack();
        }
    }

    @OnClick
    public void onButtonClearClicked() {
        DialogToolbarListener listener = this.listener;
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Passing null detaches the listener, and later taps are then ignored.
     */
    public void setDialogToolbarListener(@Nullable DialogToolbarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        textViewTitle.setText(title);
    }

    /**
     * Callbacks for the toolbar actions: onClear for the clear button and onBack for the back
     * area.
     */
    public interface DialogToolbarListener {

        void onClear();

        void onBack();
    }
}
