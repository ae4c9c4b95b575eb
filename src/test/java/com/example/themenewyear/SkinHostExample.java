package com.example.themenewyear;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does a skin host's part. It reads the entries named in the system property {@code skin}
 * (comma-separated {@code type/name}) from the installed skin package by type and name, e.g.
 * {@code mvn -B test -Dtest=SkinHostExample -Dskin=color/color_title,drawable/skin_navbar_bg}.
 * Its name keeps it out of the plain {@code mvn -B test}.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHostExample {
    private static final String SKIN_PACKAGE = "com.example.themenewyear";

    @Test
    public void printSkinEntries() throws Exception {
        Resources skin = RuntimeEnvironment.getApplication().getPackageManager()
                .getResourcesForApplication(SKIN_PACKAGE);
        for (String entry : System.getProperty("skin", "").split(",")) {
            int slash = entry.indexOf('/');
            String type = entry.substring(0, Math.max(slash, 0));
            int id = skin.getIdentifier(entry.substring(slash + 1), type, SKIN_PACKAGE);
            if (id == 0) {
                System.out.println(entry + " not found");
            } else {
                System.out.printf("%s = 0x%08x  %s%n", entry, id, value(skin, type, id));
            }
        }
    }

    private static String value(Resources skin, String type, int id) {
        TypedValue value = new TypedValue();
        if (type.equals("style")) {
            Resources.Theme theme = skin.newTheme();
            theme.applyStyle(id, true);
            theme.resolveAttribute(android.R.attr.windowBackground, value, true);
            return "android:windowBackground " + value.coerceToString();
        }
        skin.getValue(id, value, true);
        if (type.equals("drawable")) {
            Drawable drawable = skin.getDrawable(id, null);
            return value.coerceToString() + "  " + drawable.getClass().getSimpleName()
                    + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
        }
        return String.valueOf(value.coerceToString());
    }
}
