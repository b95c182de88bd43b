/*
 * A layout with a title line and a description line, each settable from XML or through the public
 * setters. The constructors call init, which inflates the layout and binds the two text views. It
 * then applies the attributes by passing them to setTitle and setDescription, so XML and code
 * share one path.
 */
package com.daltara.nisnass.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.nisnass.R;

import com.daltara.android.common.ui.Styleable;

public class AccountSettingsButton extends NisnassConstraintLayout {

    /**
     * With null attributes, init skips attribute reading and both texts keep the layout defaults
     * until a setter is called.
     */
    public AccountSettingsButton(Context context) {
        this(context, null);
    }

    @BindView(R.id.layoutAccountSettingsTextViewTitle)
    NisnassTextView textViewTitle;

    @BindView(R.id.layoutAccountSettingsTextViewDescription)
    NisnassTextView textViewDescription;

    public AccountSettingsButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AccountSettingsButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_account_settings_button, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.AccountSettingsButton);
            try {
                // In this Styleable array the title sits at index 1 and the description at index
                // 0; an attribute missing from XML yields null, which clears that text view.
                String title = attributes.getString(1);
                setTitle(title);
                String description = attributes.getString(0);
                setDescription(description);
            } finally {
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        }
    }

    public void setDescription(String description) {
        textViewDescription.setText(description);
    }

    public void setTitle(String title) {
        textViewTitle.setText(title);
    }
}
