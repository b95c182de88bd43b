/*
 * A label/value row that stays hidden until there is something to show. init hides the row,
 * inflates and binds the two text views, then reads the label attribute through the theme together
 * with the given default style attribute. The setters reveal the row only for non-empty input. An
 * empty or null argument leaves both the text and the visibility unchanged, and neither setter
 * hides the row again.
 */
package com.daltara.nisnass.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.nisnass.R;

import com.daltara.android.common.ui.Styleable;

public class DictionaryItemLayout extends LinearLayout {

    public DictionaryItemLayout(Context context) {
        this(context, null);
    }

    @BindView(R.id.layoutDictionaryItemTextViewLabel)
    NisnassTextView textViewLabel;

    @BindView(R.id.layoutDictionaryItemTextViewValue)
    NisnassTextView textViewValue;

    public DictionaryItemLayout(Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute contributes to the label.
        this(context, attrs, 0);
    }

    public DictionaryItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public DictionaryItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Stays hidden until a label or value is set
        setVisibility(GONE);
        inflate(context, R.layout.layout_dictionary_item, this);
        ButterKnife.bind(this);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.DictionaryItemLayout, defStyleAttr, 0);

        if (attributes.length() == 0) {
            return;
        }

        try {
            // Only the label is read from XML (index 0), and the value is set only through
            // setValue; a label set here does not make the row visible, because only the setters
            // do that.
            String labelText = attributes.getString(0);
            textViewLabel.setText(labelText);
        } finally {
            attributes.recycle();
        }
    }

    public void setLabel(String label) {
        // Example: setLabel("") or setLabel(null) changes nothing, while setLabel("Size") shows
        // the row and sets the label.
        if (!TextUtils.isEmpty(label)) {
            setVisibility(VISIBLE);
            textViewLabel.setText(label);
        }
    }

    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            setVisibility(VISIBLE);
            textViewValue.setText(value);
        }
    }
}
