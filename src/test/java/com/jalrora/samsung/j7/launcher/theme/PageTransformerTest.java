/*
 * Feeds single positions to both page transformers on a 100 by 200 view and checks the resulting
 * scale, alpha and pivot against the formulas.
 */
package com.jalrora.samsung.j7.launcher.theme;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {

    @Test
    public void zoomOutShrinksAndFadesToItsFloorsAndHidesFarPages() {
        ZoomOutPageTransformer zoom = new ZoomOutPageTransformer();
        assertPage(zoom, 0f, 1f, 1f);
        // At 0.5, scale is 1 - 0.15 × 0.5 = 0.925 and alpha is 1 - 0.5 × 0.5 = 0.75.
        assertPage(zoom, 0.5f, 0.925f, 0.75f);
        assertPage(zoom, -1f, 0.85f, 0.5f);
        // Position 1.5 is beyond one page off, so only the alpha is set, to 0.
        assertEquals(0f, transform(zoom, 1.5f).getAlpha(), 0.001f);
    }

    @Test
    public void zoomInScalesAboutTheMiddleToNothingAtOnePageOffAndHidesFarPages() {
        ZoomInTransformer zoom = new ZoomInTransformer();
        assertPage(zoom, 0f, 1f, 1f);
        // At -0.5, scale is 1 - 0.5 = 0.5. The pivots are half of the 100 by 200 size laid out in
        // transform, giving 50 and 100.
        View half = assertPage(zoom, -0.5f, 0.5f, 1f);
        assertEquals(50f, half.getPivotX(), 0.001f);
        assertEquals(100f, half.getPivotY(), 0.001f);
        assertPage(zoom, 1f, 0f, 1f);
        assertEquals(0f, transform(zoom, -1.5f).getAlpha(), 0.001f);
    }

    private static View assertPage(PageTransformer zoom, float position, float scale, float alpha) {
        View page = transform(zoom, position);
        assertEquals(scale, page.getScaleX(), 0.001f);
        assertEquals(scale, page.getScaleY(), 0.001f);
        assertEquals(alpha, page.getAlpha(), 0.001f);
        return page;
    }

    private static View transform(PageTransformer zoom, float position) {
        View page = new View(RuntimeEnvironment.getApplication());
        // Laying out the view gives it a real width and height; otherwise the pivots would be 0
        // and could not be checked.
        page.layout(0, 0, 100, 200);
        zoom.transformPage(page, position);
        return page;
    }
}
