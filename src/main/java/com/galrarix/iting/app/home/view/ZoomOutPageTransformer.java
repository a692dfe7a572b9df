package com.galrarix.iting.app.home.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 说明：放大缩小
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE= 1f;

    @Override
    public void transformPage(View view, float position) {
        // Every position from -1 to 1 is scaled by the formula; pages further away use the minimum.
        // Position 0 gives 1, ±1 gives 0.85 and 0.5 gives 0.925.
        if (position >= -1 && position <= 1) {
            float scaleFactor = MIN_SCALE
                    + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if(position>0){
                view.setTranslationX(-(scaleFactor)*2);
            }else if(position<0){
                view.setTranslationX((scaleFactor)*2);
            }
            view.setScaleY(scaleFactor);
        }else{
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
