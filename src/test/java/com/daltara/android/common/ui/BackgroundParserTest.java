/*
 * Checks how BackgroundParser reads a view's colour, border, shape and type attributes into an
 * ATDDrawable, and when an ATD view keeps that drawable as its background. Attribute sets are
 * built with Robolectric against the app's own attrs and colours, and each test asserts the
 * ordered list of drawable parts that getTypes reports.
 */
package com.daltara.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import com.daltara.nisnass.R;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How the ATD views turn their background attributes into a drawable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colourAndBorderAttributesGiveABackgroundAndABorder() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_color, "@color/pressed_color")
                .addAttribute(R.attr.border_color, "@color/ripple_pulse_color")
                .addAttribute(R.attr.border_width, "2dp")
                .addAttribute(R.attr.shape, "oval")
                .build();
        ATDDrawable drawable = BackgroundParser.INSTANCE.parseDrawable(context, attrs);
        // The parts come in the order BACKGROUND then BORDER when both are derived from colour
        // attributes; the 2dp width is what lets the border count.
        assertEquals(Arrays.asList(ATDDrawable.Target2.BACKGROUND, ATDDrawable.Target2.BORDER), drawable.getTypes());
        assertTrue(BackgroundParser.INSTANCE.createDrawable(context, attrs).isVisible());
    }

    @Test
    public void borderNeedsAWidth() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.border_color, "@color/pressed_color")
                .addAttribute(R.attr.border_width, "0dp")
                .build();
        // A border colour with a width of 0dp yields no parts at all, not even a border.
        assertEquals(Collections.emptyList(), BackgroundParser.INSTANCE.parseDrawable(context, attrs).getTypes());
    }

    @Test
    public void typesAreReadByNameOrNumber() {
        AttributeSet byNames = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_type, "border, background")
                .build();
        // Named types keep the order they are written in, so "border, background" gives BORDER
        // before BACKGROUND; the numeric value "2" is expected to select BORDER alone.
        assertEquals(Arrays.asList(ATDDrawable.Target2.BORDER, ATDDrawable.Target2.BACKGROUND),
                BackgroundParser.INSTANCE.parseDrawable(context, byNames).getTypes());
        AttributeSet byNumber = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_type, "2")
                .build();
        assertEquals(Collections.singletonList(ATDDrawable.Target2.BORDER),
                BackgroundParser.INSTANCE.parseDrawable(context, byNumber).getTypes());
    }

    @Test
    public void viewKeepsItsOwnBackground() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no attributes at all, the created drawable is expected to be invisible.
        assertFalse(BackgroundParser.INSTANCE.createDrawable(context, none).isVisible());

        AttributeSet atdOnly = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background_color, "@color/pressed_color")
                .build();
        assertTrue(new ATDRelativeLayout(context, atdOnly).getBackground() instanceof ATDDrawable);

        AttributeSet withAndroidBackground = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@color/ripple_pulse_color")
                .addAttribute(R.attr.background_color, "@color/pressed_color")
                .build();
        // An android:background attribute wins over the ATD colour attribute, so the layout keeps
        // its own background instead of an ATDDrawable.
        assertFalse(new ATDRelativeLayout(context, withAndroidBackground).getBackground() instanceof ATDDrawable);
    }
}
