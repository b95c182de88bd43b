/*
 * Builds ErrorLayout in a themed context with one content child, then calls showError and checks
 * that the content is hidden and the message is set. A click on try again must call the listener,
 * show the content again and hide the error view, taken here as the message's parent. Adding a
 * second child afterwards must throw UnsupportedOperationException.
 */
package com.daltara.nisnass.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.daltara.nisnass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A screen that failed to load shows the error in place of its content; "try again" brings the content back and retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorLayoutTest {
    /**
     * Wrapping the application in AppTheme gives views built here the app's theme attributes
     * without starting an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void showsErrorThenRetries() {
        ErrorLayout layout = new ErrorLayout(context);
        View content = new View(context);
        layout.addView(content);
        // A one-element array, so the lambda can record that the click reached the listener.
        boolean[] retried = {false};
        layout.setTryAgainButtonOnClickListener(v -> retried[0] = true);

        layout.showError("No internet connection");

        TextView message = layout.findViewById(R.id.errorLayoutMessage);
        View errorView = (View) message.getParent();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("No internet connection", message.getText().toString());

        layout.findViewById(R.id.errorLayoutTryAgainButton).performClick();

        assertTrue(retried[0]);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
        assertThrows(UnsupportedOperationException.class, () -> layout.addView(new View(context)));
    }
}
