/*
 * Checks that BasePresenter holds messages while no view is attached and passes them on when a
 * view attaches. The recording view keeps only toasts, so the test reads showMessage deliveries
 * there.
 */
package com.daltara.nisnass.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltara.nisnass.core.EventBusBase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** What a presenter tells its view while the view is away reaches the view when it comes back. */
public class BasePresenterTest {

    @Test
    public void queuesViewActionsUntilAttached() {
        BasePresenter<BaseView> presenter = new BasePresenter<BaseView>() { };
        // The event bus is set before any message is sent.
        presenter.setEventBus(new EventBusBase());
        RecordingView view = new RecordingView();

        presenter.showMessage("Loading");
        // Before attachView the message is held back, so nothing has arrived.
        assertTrue(view.messages.isEmpty());
        presenter.attachView(view);
        assertEquals(Arrays.asList("Loading"), view.messages);

        // After detach(true), a new message is queued again and arrives on the next attach. It is
        // added after "Loading", and the earlier message is not delivered a second time.
        presenter.detach(true);
        presenter.showMessage("Saving");
        presenter.attachView(view);
        assertEquals(Arrays.asList("Loading", "Saving"), view.messages);
    }

    private static class RecordingView implements BaseView {
        final List<String> messages = new ArrayList<>();
        @Override public String getLocale() { return ""; }
        @Override public void showSnackbar(String message) { }
        @Override public void showErrorView(String message) { }
        @Override public void showWarning(String message) { }
        @Override public void showErrorDialog(String message) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showToast(String message) { messages.add(message); }
    }
}
