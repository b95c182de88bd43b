/*
 * A CompoundButton chip for one smart filter whose look follows its checked state. When checked it
 * shows black text with a remove icon at the end; when unchecked it shows greyish brown text with
 * no icon. setSmartFilter copies the model's name and selected flag onto the view. Because it goes
 * through setChecked, it can also notify any attached checked-change listener.
 */
package com.daltara.nisnass.plp.smartfilters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.daltara.nisnass.R;
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel;

public class SmartFilterView extends CompoundButton {
    public SmartFilterView(Context context) {
        this(context, null);
    }

    public SmartFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        if (checked) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove, 0);
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.greyish_brown));
            // Passing resource id 0 for every side removes the icon shown in the checked state.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setSmartFilter(SmartFilterUiModel filter) {
        setText(filter.getName());
        setChecked(filter.isSelected());
    }
}
