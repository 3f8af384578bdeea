/*
 * Checks under Robolectric that each drawable and raw resource id maps to its own name, that no id
 * follows the last one, that every drawable loads, that the app uses the icon and banner
 * drawables, and that raw resources match their source files byte for byte.
 */
package com.valderel.ibbooklet;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void idsNameTheirResourcesAndNoOther() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.raw.class}) {
            Field[] fields = type.getFields();
            for (Field f : fields)
                assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceName(f.getInt(null)).split(":")[1]);
            // Keeps the package and type bits and adds the field count, so with 3 fields under
            // 0x7f020000 the first unused id is 0x7f020003; a type with no fields fails here with
            // an index error.
            int next = (fields[0].getInt(null) & 0xffff0000) + fields.length;
            assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(next));
        }
    }

    @Test
    public void drawablesLoadAndAppHasIconAndBanner() throws Exception {
        for (Field f : R.drawable.class.getFields()) assertNotNull(res.getDrawable(f.getInt(null), null));
        assertEquals(R.drawable.icon, RuntimeEnvironment.getApplication().getApplicationInfo().icon);
        assertEquals(R.drawable.banner, RuntimeEnvironment.getApplication().getApplicationInfo().banner);
    }

    @Test
    public void rawResourcesHoldTheirFilesBytes() throws Exception {
        for (Field f : R.raw.class.getFields()) {
            TypedValue v = new TypedValue();
            // The resolved value's string is the resource's file path, which is read from under
            // src/main for comparison.
            res.getValue(f.getInt(null), v, true);
            assertArrayEquals(Files.readAllBytes(Paths.get("src/main", v.string.toString())),
                    res.openRawResource(f.getInt(null)).readAllBytes());
        }
    }
}
