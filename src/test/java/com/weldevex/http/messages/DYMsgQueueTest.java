/*
 * Queues a page view, a custom event and then an init message, and checks that DYMsgQueue puts
 * init at the head while the other two keep the order they were added in. getFromQueue(n) returns
 * up to n messages as an ArrayDeque: 1 gives only init, and 10 gives the two that remain. The
 * queue then has size 0, and getFromQueue() returns null.
 */
package com.weldevex.http.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK sends nothing before init: init goes to the head of the queue, the rest keep their order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DYMsgQueueTest {

    @Test
    public void initJumpsAheadAndTheRestLeaveInOrder() {
        DYMsgQueue queue = new DYMsgQueue();
        DYHttpBaseMsg pageView = new DYPageViewEventMsg("home", null, null);
        DYHttpBaseMsg event = new DYTrackCustomEventMsg("add to cart", null, null);
        DYHttpBaseMsg init = new DYInitEventMsg(null);
        queue.addToQueue(pageView);
        // With no init queued, isInitFirst is false even though a message is waiting.
        assertFalse(queue.isInitFirst());
        queue.addToQueue(event);
        queue.addToQueue(init);

        assertTrue(queue.isInitFirst());
        assertEquals(Arrays.asList(init), Arrays.asList(queue.getFromQueue(1).toArray()));
        // Asking for 10 when only 2 remain returns just those 2, in their queued order.
        ArrayDeque<DYHttpBaseMsg> rest = queue.getFromQueue(10);
        assertEquals(Arrays.asList(pageView, event), Arrays.asList(rest.toArray()));
        assertEquals(0, queue.size());
        assertEquals(null, queue.getFromQueue());
    }
}
