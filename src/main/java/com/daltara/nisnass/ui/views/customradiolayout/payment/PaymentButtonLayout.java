/*
 * A payment option view that shows an image above a text label and restyles itself when its
 * checked state changes. initLayout inflates the children and binds imageView and textView, and
 * applyAttributes then fills them from XML attributes, so binding has to happen first. onChecked
 * switches to a filled black rounded background with a white icon and bold white text. onUnchecked
 * switches to a white bordered background with a black icon and medium black text. Both states
 * reuse the same two drawables, built once per instance.
 */
package com.daltara.nisnass.ui.views.customradiolayout.payment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.RequiresApi;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltara.android.common.ui.ATDDrawable;
import com.daltara.android.common.ui.typography.ResourceUtils;
import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassImageView;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.customradiolayout.BaseCustomRadioButtonLayout;

/**
 * This is for custom payment button without any checkbox for selection
 */

public class PaymentButtonLayout extends BaseCustomRadioButtonLayout {

    @BindView(R.id.layoutPaymentButtonImageView)
    NisnassImageView imageView;
    @BindView(R.id.layoutPaymentButtonTextView)
    NisnassTextView textView;

    public PaymentButtonLayout(Context context) {
        super(context);
    }

    public PaymentButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public PaymentButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PaymentButtonLayout(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Instance initializers run after the superclass constructor returns, so this drawable is
     * built once per view, before the constructor body runs, and is then reused for every check.
     */
    private Drawable selectedBackground = new ATDDrawable.Builder(getContext())
            .setBackgroundColorResId(R.color.black)
            .addType(ATDDrawable.Target2.BACKGROUND)
            .setRadius(getResources().getDimension(R.dimen.common_radius))
            .build();

    /**
     * Unlike the checked background, this one adds a border over the fill. It keeps the same
     * corner radius, so the shape does not change between states.
     */
    private Drawable unselectedBackground = new ATDDrawable.Builder(getContext())
            .setBackgroundColorResId(R.color.white)
            .setBorderColorResId(R.color.white_four)
            .setBorderWidth(getResources().getDimension(R.dimen.border_height))
            .setRadius(getResources().getDimension(R.dimen.common_radius))
            .addType(ATDDrawable.Target2.BACKGROUND)
            .addType(ATDDrawable.Target2.BORDER)
            .build();

    /**
     * Tints whatever drawable the image view holds at call time, so it only has an effect after an
     * image has been set.
     */
    private void setImageTint(@ColorRes int colorResId) {
        ResourceUtils.tintDrawable(
                imageView.getContext(),
                imageView.getDrawable(),
                colorResId);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        // Attributes are read by index: 0 is the image resource and 1 is the label text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PaymentButtonLayout, 0, 0);

        try {
            // When the image attribute is absent, the fallback id comes from the
            // invalid_resource_id integer resource rather than a literal.
            int resourceId = typedArray.getResourceId(0, getResources().getInteger(R.integer.invalid_resource_id));

            imageView.setImageResource(resourceId);

            String text = typedArray.getString(1);
            textView.setText(text);
        } finally {
            // Recycling in finally returns the TypedArray even if setting the image or the text
            // throws.
            typedArray.recycle();
        }
    }

    @Override
    public void onChecked() {
        setBackground(selectedBackground);
        setImageTint(R.color.white);
        // The text color is set after the text appearance because an appearance can carry its own
        // color, which would otherwise replace the white.
        TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Bold_XSmall);
        textView.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onUnchecked() {
        setBackground(unselectedBackground);
        setImageTint(R.color.black);
        // The same ordering as onChecked applies, so the black set here wins over any color in the
        // medium style.
        TextViewCompat.setTextAppearance(textView, R.style.NisnassTextAppearance_Medium_XSmall);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initLayout() {
        // Attaching to this view makes the layout's children direct children of this LinearLayout.
        // ButterKnife.bind must come after it, since bind looks the views up by id in this
        // hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_payment_button, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
  }

}
