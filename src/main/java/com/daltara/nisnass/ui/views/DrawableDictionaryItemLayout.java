/*
 * A row that shows an icon next to text and can be configured from XML or at runtime. init
 * inflates and binds the image and text views. applyAttributes then reads an optional drawable
 * reference and the text through the theme and the default style attribute. Icons go through
 * setImageDrawableRes, which builds a VectorDrawableCompat, so XML and code load them the same
 * way.
 */
package com.daltara.nisnass.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.nisnass.R;

import com.daltara.android.common.ui.Styleable;

public class DrawableDictionaryItemLayout extends LinearLayout {

    public DrawableDictionaryItemLayout(Context context) {
        this(context, null);
    }

    @BindView(R.id.layoutDrawableDictionaryItemImageView)
    NisnassImageView imageView;

    @BindView(R.id.layoutDrawableDictionaryItemTextView)
    NisnassTextView textView;

    public DrawableDictionaryItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableDictionaryItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_drawable_dictionary_item, this);
        ButterKnife.bind(this);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.DrawableDictionaryItemLayout, defStyleAttr, 0);

        if (attributes.length() == 0) {
            return;
        }

        try {

            // The integer from R.integer.invalid_resource_id is the fallback for a missing
            // drawable attribute; comparing against it lets a row with no icon attribute keep the
            // layout's own image.
            final int invalidResourceId = getResources().getInteger(R.integer.invalid_resource_id);
            final int drawableRes = attributes.getResourceId(0,
                    invalidResourceId);

            if (drawableRes != invalidResourceId) {
                setImageDrawableRes(drawableRes);
            }

            // The text is index 1 and is set unconditionally, so a missing attribute yields null
            // and clears the text view.
            String itemText = attributes.getString(1);
            textView.setText(itemText);
        } finally {
            attributes.recycle();
        }
    }

    public void setImageDrawableRes(@DrawableRes int drawableRes) {
        // A null theme is passed, so theme attribute references inside the vector are not resolved
        // here.
        VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(getResources(), drawableRes, null);
        imageView.setImageDrawable(drawableCompat);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
