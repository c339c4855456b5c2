/*
 * Starts the app the way a home screen does. The test resolves the manifest's MAIN/LAUNCHER
 * activity, checks that it is NewMainAct and that it stored itself in fa, then taps each of the
 * three buttons and checks the screen started and the check extra sent.
 */
package com.jalrora.samsung.j7.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jalrora.samsung.j7.launcher.theme.gallery.AllPreviewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from the manifest's launcher intent, as the phone's home screen would. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActTest {

    @Test
    public void launcherIntentStartsMainScreenWhoseButtonsOpenEachScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher activity
        // for this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The class is loaded by the name the manifest resolved to, so the test follows the
        // manifest rather than a hard-coded class.
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        assertEquals(NewMainAct.class, main.getClass());
        assertEquals(main, NewMainAct.fa);

        main.findViewById(R.id.apply_button).performClick();
        assertEquals(ApplyThemeNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.theme_preview_button).performClick();
        Intent themes = shadowOf(main).getNextStartedActivity();
        assertEquals(AllPreviewsActivity.class.getName(), themes.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from the expected 1 or 2.
        assertEquals(1, themes.getIntExtra("check", 0));
        main.findViewById(R.id.wallpaper_button).performClick();
        Intent wallpapers = shadowOf(main).getNextStartedActivity();
        assertEquals(AllPreviewsActivity.class.getName(), wallpapers.getComponent().getClassName());
        assertEquals(2, wallpapers.getIntExtra("check", 0));
    }
}
