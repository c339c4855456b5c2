/*
 * Checks the preview screen through the intents NewMainAct actually sends. The check extra 1 gives
 * six theme previews with ZoomInTransformer, 2 gives six wallpapers with ZoomOutPageTransformer,
 * and no extra leaves the pager without an adapter. It also checks that the forward and back
 * images move one page at a time and stop at either end, and that back leaves the screen.
 */
package com.jalrora.samsung.j7.launcher.theme.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jalrora.samsung.j7.launcher.theme.NewMainAct;
import com.jalrora.samsung.j7.launcher.theme.R;
import com.jalrora.samsung.j7.launcher.theme.ZoomInTransformer;
import com.jalrora.samsung.j7.launcher.theme.ZoomOutPageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AllPreviewsActivityTest {

    @Test
    public void checkExtraPicksThePreviewsAndTheirTransformer() {
        // open goes through the main screen's button, so the check extra is whatever NewMainAct
        // puts on the intent.
        ViewPager themes = open(R.id.theme_preview_button).findViewById(R.id.viewPager);
        assertPages(themes, R.drawable.theme_preview_01, R.drawable.theme_preview_02, R.drawable.theme_preview_03,
                R.drawable.theme_preview_04, R.drawable.theme_preview_05, R.drawable.theme_preview_06);
        // The support ViewPager has no getter for its transformer, so the private mPageTransformer
        // field is read by reflection.
        assertTrue(ReflectionHelpers.getField(themes, "mPageTransformer") instanceof ZoomInTransformer);

        ViewPager wallpapers = open(R.id.wallpaper_button).findViewById(R.id.viewPager);
        assertPages(wallpapers, R.drawable.wallpaper_pre1, R.drawable.wallpaper_pre2, R.drawable.wallpaper_pre3,
                R.drawable.wallpaper_pre4, R.drawable.wallpaper_pre5, R.drawable.wallpaper_pre6);
        assertTrue(ReflectionHelpers.getField(wallpapers, "mPageTransformer") instanceof ZoomOutPageTransformer);

        // Built with a bare intent, the screen gets no check extra and sets no adapter.
        ViewPager empty = Robolectric.buildActivity(AllPreviewsActivity.class).setup().get().findViewById(R.id.viewPager);
        assertNull(empty.getAdapter());
    }

    @Test
    public void forwardAndBackImagesTurnOnePageWithinTheEnds() {
        AllPreviewsActivity activity = open(R.id.theme_preview_button);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View forward = activity.findViewById(R.id.forwardbtn);
        View back = activity.findViewById(R.id.backbtn);
        // Back on the first page stays at 0.
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int page = 1; page <= 5; page++) {
            forward.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // Six pages end at index 5, so a further forward stays at 5.
        forward.performClick();
        assertEquals(5, pager.getCurrentItem());
        back.performClick();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void backLeavesTheScreen() {
        AllPreviewsActivity activity = open(R.id.wallpaper_button);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static AllPreviewsActivity open(int button) {
        NewMainAct main = Robolectric.buildActivity(NewMainAct.class).setup().get();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AllPreviewsActivity.class, intent).setup().get();
    }

    private static void assertPages(ViewPager pager, int... images) {
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(images.length, adapter.getCount());
        for (int i = 0; i < images.length; i++) {
            // instantiateItem adds the page to the pager and returns it. The cast relies on this
            // adapter returning the page view itself.
            ImageView image = ((View) adapter.instantiateItem(pager, i)).findViewById(R.id.image_preview);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
