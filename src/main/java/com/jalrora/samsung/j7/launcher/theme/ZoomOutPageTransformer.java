package com.jalrora.samsung.j7.launcher.theme;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades a page with its distance from the centre, down to MIN_SCALE and MIN_ALPHA one
 * page off; pages further off are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
        } else {
            float distance = Math.abs(position);
            // Scale falls in a line from 1 to MIN_SCALE. For example, position 0.5 gives 1 - 0.15
            // * 0.5 = 0.925.
            float scale = 1 - (1 - MIN_SCALE) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Alpha falls the same way: 0.75 at position 0.5 and MIN_ALPHA at one page off.
            view.setAlpha(1 - (1 - MIN_ALPHA) * distance);
        }
    }
}
