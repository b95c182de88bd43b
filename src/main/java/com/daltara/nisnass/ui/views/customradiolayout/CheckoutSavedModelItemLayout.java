/*
 * A selectable row with a radio button and a title whose look follows the checked state.
 * initLayout runs during base construction. It inflates the row, prepares the checked and
 * unchecked colors and bordered backgrounds, and makes the radio button follow the base class's
 * state rather than handle clicks itself. onChecked and onUnchecked swap those styles. setItem
 * stores an index that the caller can read back to tell rows apart.
 */
package com.daltara.nisnass.ui.views.customradiolayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.android.common.ui.ATDDrawable;
import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class CheckoutSavedModelItemLayout extends BaseCustomRadioButtonLayout {

    @BindView(R.id.layoutSavedModelItemRadioButton)
    AppCompatRadioButton radioButton;

    @BindView(R.id.layoutSavedModelItemHeadingLinearLayout)
    LinearLayout layoutHeading;

    @BindView(R.id.layoutSavedModelItemTextViewTitle)
    NisnassTextView textViewTitle;

    private @ColorInt int checkedTextColor;
    private @ColorInt int uncheckedTextColor;
    private Drawable checkedBackground;
    private Drawable uncheckedBackground;

    private int itemIndex;

    public CheckoutSavedModelItemLayout(Context context) {
        this(context, null);
    }

    public CheckoutSavedModelItemLayout(Context context, @Nullable AttributeSet attrs) {
        // Every constructor path here ends in the three-argument base constructor, which runs
        // initLayout and applyAttributes.
        this(context, attrs, -1);
    }

    public CheckoutSavedModelItemLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout() {
        inflate(getContext(), R.layout.layout_item_checkout_saved_model, this);
        ButterKnife.bind(this);
        checkedTextColor = ContextCompat.getColor(getContext(),R.color.black);
        uncheckedTextColor = ContextCompat.getColor(getContext(),R.color.greyish_brown);

        // Both backgrounds are built once here and reused on every state change; they differ only
        // in border color, black when checked and dusty_lavender when not.
        checkedBackground = new ATDDrawable.Builder(getContext())
                .setBackgroundColorResId(R.color.white)
                .setBorderColorResId(R.color.black)
                .setBorderWidth(getResources().getDimension(R.dimen.border_height))
                .addType(ATDDrawable.Target2.BACKGROUND)
                .addType(ATDDrawable.Target2.BORDER)
                .build();

        uncheckedBackground = new ATDDrawable.Builder(getContext())
                .setBackgroundColorResId(R.color.white)
                .setBorderColorResId(R.color.dusty_lavender)
                .setBorderWidth(getResources().getDimension(R.dimen.border_height))
                .addType(ATDDrawable.Target2.BACKGROUND)
                .addType(ATDDrawable.Target2.BORDER)
                .build();

        // Not clickable, so the radio button doesn't toggle itself; its checked mark is set only
        // from onChecked and onUnchecked.
        radioButton.setClickable(false);
        // When a finger lifts over the radio button, onChecked restyles the row directly without
        // going through setChecked, so neither the checked flag nor the checked-change listeners
        // are updated on this path. Returning false lets the event continue.
        radioButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onChecked();
            }
            return false;
        });
    }

    @Override
    public void onChecked() {
        radioButton.setChecked(true);
        TextViewCompat.setTextAppearance(textViewTitle, R.style.NisnassTextAppearance_Medium_Small);
        textViewTitle.setTextColor(checkedTextColor);
        layoutHeading.setBackground(checkedBackground);
    }

    @Override
    public void onUnchecked() {
        radioButton.setChecked(false);
        TextViewCompat.setTextAppearance(textViewTitle, R.style.NisnassTextAppearance_Regular_Small);
        textViewTitle.setTextColor(uncheckedTextColor);
        layoutHeading.setBackground(uncheckedBackground);
    }

    public void setItem(int index, String title){
        itemIndex = index;
        textViewTitle.setText(title);
    }

    public int getItemIndex() {
        return itemIndex;
    }
}
