/*
 * Checks the SpannableHelper calls that style bag messages. applyTagSpans turns tagged parts of a
 * text into coloured or styled ranges and removes the tags. colorFirstMatch colours one occurrence
 * of a word, and colorMatchToEnd colours from a word to the end of the text.
 */
package com.daltara.android.common.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.daltara.android.common.ui.typography.SpanType;
import com.daltara.android.common.ui.typography.SpannableHelper;
import com.daltara.android.common.ui.typography.TextSpanModel;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The highlighted texts of the bag (free shipping threshold, campaigns, offers). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpannableHelperTest {

    @Test
    public void taggedTextIsStyledAndTheTagsDropped() {
        SpannableStringBuilder text = SpannableHelper.INSTANCE.applyTagSpans(
                "Spend <strong>AED 50</strong> more for <b>free</b> shipping",
                Arrays.asList(new TextSpanModel(Color.RED, SpanType.Strong, false),
                        new TextSpanModel(Color.RED, SpanType.Bold, false)));

        assertEquals("Spend AED 50 more for free shipping", text.toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        // Only the strong model gives a colour span, even though both models carry red; the bold
        // model gives the single StyleSpan over "free".
        assertEquals("AED 50", spanned(text, colours[0]));
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals("free", spanned(text, bold[0]));
    }

    @Test
    public void matchIsColouredOnceOrToTheEnd() {
        SpannableStringBuilder first = SpannableHelper.INSTANCE.colorFirstMatch("AED 10 off AED 20", "AED", Color.RED);
        ForegroundColorSpan[] spans = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        // AED occurs twice, but only the first occurrence, characters 0 to 3, is coloured.
        assertEquals(1, spans.length);
        assertEquals(0, first.getSpanStart(spans[0]));
        assertEquals(3, first.getSpanEnd(spans[0]));

        SpannableStringBuilder toEnd = SpannableHelper.INSTANCE.colorMatchToEnd("Total: AED 20", "AED", Color.RED);
        ForegroundColorSpan span = toEnd.getSpans(0, toEnd.length(), ForegroundColorSpan.class)[0];
        // The match starts at index 7 and the span runs to the end of "Total: AED 20", so it
        // covers "AED 20".
        assertEquals("AED 20", spanned(toEnd, span));
    }

    /**
     * Returns the text a span covers, so the assertions compare words rather than offsets.
     */
    private static String spanned(SpannableStringBuilder text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
