/*
 * Compares each static int constant of three classes with the generated R field of the same name,
 * and with the entry name the runtime resources give that id, so a number that no longer matches
 * its resource fails under the constant's name.
 */
package com.daltara.nisnass;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The code holds resource ids as numbers: each must still name the same resource at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void numericIdsNameTheirResources() throws Exception {
        assertIds(app.ViewIds.class, R.id.class);
        assertIds(com.daltara.android.common.ui.ViewIds.class, R.id.class);
        assertIds(com.daltara.android.common.ui.IntegerValues.class, R.integer.class);
    }

    private static void assertIds(Class<?> constants, Class<?> rType) throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : constants.getDeclaredFields()) {
            // Instance fields and statics of other types are not ids, so they are skipped.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            int id = field.getInt(null);
            // getField throws when R has no field of that name, which also fails the test.
            assertEquals(field.getName(), rType.getField(field.getName()).getInt(null), id);
            assertEquals(field.getName(), resources.getResourceEntryName(id));
        }
    }
}
