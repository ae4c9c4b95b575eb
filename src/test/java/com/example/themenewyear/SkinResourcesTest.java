/*
 * Reads the package's own built resources under Robolectric, walking the nested R classes by
 * reflection. Each constant's id must round-trip through getIdentifier and getResourceName, and
 * each resource must resolve to a usable value. A separate check applies AppTheme and reads
 * windowActionBar from the resulting theme.
 */
package com.example.themenewyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reads the built skin package through the committed R, as a host reads it by type and name. */
@RunWith(RobolectricTestRunner.class)
public class SkinResourcesTest {
    private static final String PACKAGE = "com.example.themenewyear";
    /**
     * The simple names of these classes, such as "color", double as the resource type strings, so
     * "color/x" must name "com.example.themenewyear:color/x".
     */
    private static final Class<?>[] TYPES = {
        R.color.class, R.drawable.class, R.dimen.class, R.string.class, R.style.class
    };

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private static int id(Field field) throws IllegalAccessException {
        // R constants are static, so no receiver object is needed.
        return field.getInt(null);
    }

    private TypedValue value(int id) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an alias yields its final value rather than a
        // reference.
        res.getValue(id, value, true);
        return value;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        int count = 0;
        for (Class<?> type : TYPES) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                assertEquals(name, id(field), res.getIdentifier(field.getName(), type.getSimpleName(), PACKAGE));
                assertEquals(name, PACKAGE + ":" + name, res.getResourceName(id(field)));
                count++;
            }
        }
        // The total over all five types, so adding or removing any such resource requires updating
        // this number.
        assertEquals(231, count);
    }

    @Test
    public void everyColourResolves() throws Exception {
        for (Field field : R.color.class.getFields()) {
            int type = value(id(field)).type;
            // A colour given as a selector file resolves to a string path rather than a colour
            // int, so it fails here.
            assertTrue(field.getName(), type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT);
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(id(field), null));
        }
    }

    @Test
    public void everyDimenAndStringResolves() throws Exception {
        // The unit is read from the raw value, before getDimension converts it to pixels.
        assertEquals(TypedValue.COMPLEX_UNIT_SP, value(R.dimen.skin_title_bar_text_size).getComplexUnit());
        for (Field field : R.dimen.class.getFields()) {
            assertTrue(field.getName(), res.getDimension(id(field)) > 0);
        }
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), res.getString(id(field)).isEmpty());
        }
    }

    @Test
    public void appThemeTakesTheApi11BaseTheme() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.AppTheme, true);
        TypedValue actionBar = new TypedValue();
        // Theme.Holo.Light, the API-11 parent of AppBaseTheme, shows an action bar; Theme.Light does not.
        assertTrue(theme.resolveAttribute(android.R.attr.windowActionBar, actionBar, true));
        // Resolving only shows that the attribute is set, while nonzero data shows it is true.
        assertTrue(actionBar.data != 0);
    }
}
