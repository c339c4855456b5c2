package com.jalrora.samsung.j7.launcher.theme;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales a page about its middle with its distance from the centre: full size at the centre,
 * nothing one page off; pages further off are hidden.
 */
public class ZoomInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // A page more than one page off is hidden. Alpha is set back to 1 below so that a hidden
        // page shows again when it returns into range.
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
        } else {
            // For example, position -0.5 gives scale 0.5, and position 1 gives 0.
            float scale = 1 - Math.abs(position);
            // The pivot at the middle makes the page shrink toward its centre. A 100 by 200 page
            // pivots at (50, 100).
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f);
        }
    }
}
