package com.galrarix.lib.base.unit;

import android.content.Context;
import android.util.TypedValue;

/**
 * Drawing helpers.
 */
public class RCDrawableUtil {

    /**
     * The colour a theme attribute (e.g. R.attr.RCDarkColor) has in the context's theme.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId);
    }
}
