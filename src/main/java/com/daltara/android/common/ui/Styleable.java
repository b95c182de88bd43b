/*
 * Exposes the generated R.styleable attribute arrays and their indexes through one class in this
 * package. Each int[] lists a view's custom attributes for Context.obtainStyledAttributes. Each
 * Name_attr int is that attribute's position in the returned TypedArray. Every field is a direct
 * reference to R, so an array and its indexes always come from the same build.
 */
package com.daltara.android.common.ui;

import com.daltara.nisnass.R;

/**
 * The styleables of the custom views (a copy of R.styleable).
 */
public final class Styleable {
    /**
     * The ATDBackground attributes are a background colour, two pressed-colour attributes, one
     * radius for all corners plus one per corner, a border width and colour, a shape and a
     * background type.
     */
    public static final int[] ATDBackground = R.styleable.ATDBackground;
    public static final int ATDBackground_background_color = R.styleable.ATDBackground_background_color;
    public static final int ATDBackground_pressed_color = R.styleable.ATDBackground_pressed_color;
    public static final int ATDBackground_pressed_color_compat = R.styleable.ATDBackground_pressed_color_compat;
    public static final int ATDBackground_radius = R.styleable.ATDBackground_radius;
    public static final int ATDBackground_radius_top_left = R.styleable.ATDBackground_radius_top_left;
    public static final int ATDBackground_radius_top_right = R.styleable.ATDBackground_radius_top_right;
    public static final int ATDBackground_radius_bottom_right = R.styleable.ATDBackground_radius_bottom_right;
    public static final int ATDBackground_radius_bottom_left = R.styleable.ATDBackground_radius_bottom_left;
    public static final int ATDBackground_border_width = R.styleable.ATDBackground_border_width;
    public static final int ATDBackground_border_color = R.styleable.ATDBackground_border_color;
    public static final int ATDBackground_shape = R.styleable.ATDBackground_shape;
    public static final int ATDBackground_background_type = R.styleable.ATDBackground_background_type;

    /**
     * ATDTextView has a single attribute, underline, read at index ATDTextView_underline.
     */
    public static final int[] ATDTextView = R.styleable.ATDTextView;
    public static final int ATDTextView_underline = R.styleable.ATDTextView_underline;

    /**
     * DelayedHintEditText has one attribute, delayedHint.
     */
    public static final int[] DelayedHintEditText = R.styleable.DelayedHintEditText;
    public static final int DelayedHintEditText_delayedHint = R.styleable.DelayedHintEditText_delayedHint;

    /**
     * SizeAndColorSelectorView attributes are a height, separator colour, chevron image,
     * colour-indicator background, title and text styles, and a warning text colour and style.
     */
    public static final int[] SizeAndColorSelectorView = R.styleable.SizeAndColorSelectorView;
    public static final int SizeAndColorSelectorView_view_height = R.styleable.SizeAndColorSelectorView_view_height;
    public static final int SizeAndColorSelectorView_separator_color_code = R.styleable.SizeAndColorSelectorView_separator_color_code;
    public static final int SizeAndColorSelectorView_chevron_image = R.styleable.SizeAndColorSelectorView_chevron_image;
    public static final int SizeAndColorSelectorView_color_indicator_background = R.styleable.SizeAndColorSelectorView_color_indicator_background;
    public static final int SizeAndColorSelectorView_title_style = R.styleable.SizeAndColorSelectorView_title_style;
    public static final int SizeAndColorSelectorView_text_style = R.styleable.SizeAndColorSelectorView_text_style;
    public static final int SizeAndColorSelectorView_warning_text_color = R.styleable.SizeAndColorSelectorView_warning_text_color;
    public static final int SizeAndColorSelectorView_warning_text_style = R.styleable.SizeAndColorSelectorView_warning_text_style;

    /**
     * For these five views only the attribute arrays appear in this class, with no index constants
     * beside them.
     */
    public static final int[] AccountHelpButton = R.styleable.AccountHelpButton;
    public static final int[] AccountSettingsButton = R.styleable.AccountSettingsButton;
    public static final int[] DictionaryItemLayout = R.styleable.DictionaryItemLayout;
    public static final int[] DrawableDictionaryItemLayout = R.styleable.DrawableDictionaryItemLayout;
    public static final int[] PriceView = R.styleable.PriceView;

    private Styleable() {
    }
}
