/*
 * Builds PriceView directly and reads its first two children as the regular and sale price
 * TextViews. A price of 1250 with a sale price of 999.5 in AED must show "AED 1,250" struck
 * through and "AED 999.5" visible. A price of "0" with no sale price must show "FREE", hide the
 * sale price and clear the strike.
 */
package com.daltara.nisnass.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.daltara.nisnass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Prices show with their currency; a sale shows the old price struck through beside the new one; nothing to pay shows "FREE". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriceViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void showsSaleAndFreePrices() {
        PriceView view = new PriceView(context, Robolectric.buildAttributeSet().build());
        TextView price = (TextView) view.getChildAt(0);
        TextView salePrice = (TextView) view.getChildAt(1);

        // 1250 gains a thousands separator, and 999.5 keeps its single decimal.
        view.updatePrices("1250", "999.5", false, "AED", "");

        assertEquals("AED 1,250", price.getText().toString());
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, salePrice.getVisibility());
        assertEquals("AED 999.5", salePrice.getText().toString());

        // A second call on the same view checks that the strike and the sale price's visibility
        // are reset, not only set.
        view.updatePrices("0", null, false, "AED", "");

        assertEquals("FREE", price.getText().toString());
        assertEquals(View.GONE, salePrice.getVisibility());
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
