package com.weldevex.settings;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The init response's "settings" set the SDK's hosts and limits, its "entryPoints" override them;
 * numbers come as strings or numbers, unknown keys are ignored and the rest keep their defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DYSettingsTest {

    @Test
    public void initSettingsAndEntryPointsOverrideTheDefaults() throws Exception {
        JSONObject settings = new JSONObject()
                .put("restHost", "rest.local")
                .put("rcomHost", "rcom.local")
                .put("backendScheme", "http://")
                .put("maxQueueSize", 5)
                .put("mobileConnectorPort", "8080")
                .put("noSuchSetting", "x");
        JSONObject entryPoints = new JSONObject().put("restHost", "rest.override");

        DYSettings parsed = new DYSettings(settings, entryPoints, -1L);

        // entryPoints wins over settings for the same key.
        assertEquals("rest.override", parsed.getRestHost());
        assertEquals("rcom.local", parsed.getRcomHost());
        assertEquals("http://", parsed.getBackendScheme());
        assertEquals(5, parsed.getMaxQueueSize());
        // Given as the string "8080" and parsed to the int.
        assertEquals(8080, parsed.getMobileConnectorPort());
        // Keys absent from both objects keep their defaults, and noSuchSetting changes none of
        // them.
        assertEquals(DYSettingsDefaults.EVENT_ADDR, parsed.getEventsAddress());
        // The default is held as a string and parsed for the comparison.
        assertEquals(Integer.parseInt(DYSettingsDefaults.MAX_MSG_TO_FLUSH), parsed.getMaxMsgToFlush());
    }
}
