/*
 * Builds an oval ShapeDrawable filled with a color that habitBg resolves from a color resource id
 * through the context's resources, so callers pass a resource id rather than an ARGB value.
 */
package com.galrarix.iting.util;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class DrawableUtil {

    public static ShapeDrawable habitBg(Context context,int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        drawable.getPaint().setColor(context.getResources().getColor(color));
        return drawable;
    }

}
