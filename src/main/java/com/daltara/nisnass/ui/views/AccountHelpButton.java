/*
 * A settings-style button that inflates an image-plus-title layout into itself and fills both
 * parts from XML attributes. Every constructor ends in init, which inflates the layout and binds
 * the two child views through ButterKnife before reading any attributes. The order matters because
 * the bound fields stay null until binding runs.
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

public class AccountHelpButton extends NisnassLinearLayout {

    /**
     * Null attributes make init skip styling, leaving the image and title at whatever the inflated
     * layout defines.
     */
    public AccountHelpButton(Context context) {
        this(context, null);
    }

    @BindView(R.id.layoutSettingsButtonImageView)
    NisnassImageView imageView;

    @BindView(R.id.layoutSettingsButtonTextViewTitle)
    NisnassTextView textViewTitle;

    public AccountHelpButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AccountHelpButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public AccountHelpButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_settings_button, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.AccountHelpButton);
            try {
                final int invalidResourceId = getResources().getInteger(R.integer.invalid_resource_id);
                // Index 0 of the Styleable array is the image and index 1 the title; a missing
                // image attribute falls back to the integer read from
                // R.integer.invalid_resource_id.
                final int imageResId = attributes.getResourceId(0, invalidResourceId);
                imageView.setImageResource(imageResId);
                String textTitle = attributes.getString(1);
                textViewTitle.setText(textTitle);
            } finally {
                // The finally block recycles the TypedArray back to the framework even if a setter
                // throws.
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        }
    }
}
