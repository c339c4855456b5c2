/*
 * Calls applyLauncher against packages installed with Phone, and checks both the boolean it
 * returns and the intent or broadcast it leaves behind. Each failure path is covered: the package
 * is missing, it has no launch activity, or its intent cannot be resolved. Every launcher is also
 * checked for the action, target package and extras it receives.
 */
package com.jalrora.samsung.j7.launcher.theme.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrora.samsung.j7.launcher.theme.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PkApplyLauncherTest {
    /**
     * THEME is only passed through as the extra value and checked on the way out.
     */
    private static final String THEME = "com.jalrora.samsung.j7.launcher.theme";
    private Activity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void missingOrUnstartableLauncherIsNotApplied() {
        // Nothing is installed yet, so the method returns false at the getPackageInfo check.
        assertFalse(PkApplyLauncher.applyLauncher(PkApplyLauncher.getApexLauncher(), activity, THEME));
        // Installed, but without a launch screen to open
        Phone.install(PkApplyLauncher.NEXT, false);
        // NEXT takes the default branch and, with no launch activity, its launch intent is null.
        assertFalse(PkApplyLauncher.applyLauncher(PkApplyLauncher.getNextLauncherLite(), activity, THEME));
        // Installed, but nothing on the phone takes the apply intent
        Phone.install(PkApplyLauncher.APEX, false);
        // With checkActivities on, starting an intent no installed activity handles throws
        // ActivityNotFoundException, which applyLauncher turns into false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(PkApplyLauncher.applyLauncher(PkApplyLauncher.getApexLauncher(), activity, THEME));
        // Neither failure leaves a started activity behind.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void eachLauncherGetsTheThemeItsOwnWay() {
        // checkActivities is off in this test, so the APEX intent is recorded even though nothing
        // handles its action.
        Intent apex = apply(PkApplyLauncher.getApexLauncher(), PkApplyLauncher.APEX);
        assertEquals("com.anddoes.launcher.SET_THEME", apex.getAction());
        assertEquals(THEME, apex.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));

        Intent nova = apply(PkApplyLauncher.getNovaLauncher(), PkApplyLauncher.NOVA);
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals(PkApplyLauncher.NOVA, nova.getPackage());
        assertEquals("GO", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals(THEME, nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));

        Intent adw = apply(PkApplyLauncher.getAdwLauncher(), PkApplyLauncher.ADW);
        assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
        assertEquals(THEME, adw.getStringExtra("org.adw.launcher.theme.NAME"));

        Intent smart = apply(PkApplyLauncher.getSmartLauncher(), PkApplyLauncher.SMART);
        assertEquals("ginlemon.smartlauncher.setGSLTHEME", smart.getAction());
        assertEquals(THEME, smart.getStringExtra("package"));

        Intent aviate = apply(PkApplyLauncher.getAviateLauncher(), PkApplyLauncher.AVIATE);
        assertEquals("com.tul.aviate.SET_THEME", aviate.getAction());
        assertEquals(PkApplyLauncher.AVIATE, aviate.getPackage());
        assertEquals(THEME, aviate.getStringExtra("THEME_PACKAGE"));

        Intent go = apply(PkApplyLauncher.getGoLauncher(), PkApplyLauncher.GO);
        assertEquals(PkApplyLauncher.GO, go.getComponent().getPackageName());
        // This is the first broadcast in the test, since only the GO branch sends one.
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", broadcast.getAction());
        assertEquals(1, broadcast.getIntExtra("type", 0));
        assertEquals(THEME, broadcast.getStringExtra("pkgname"));

        // Next, TSF and LINE are opened so that the user applies the theme there
        assertEquals(PkApplyLauncher.NEXT, apply(PkApplyLauncher.getNextLauncherLite(), PkApplyLauncher.NEXT)
                .getComponent().getPackageName());
        assertEquals(PkApplyLauncher.TSF, apply(PkApplyLauncher.getTSFLauncher(), PkApplyLauncher.TSF)
                .getComponent().getPackageName());
        assertEquals(PkApplyLauncher.LINE, apply(PkApplyLauncher.getLineLauncher(), PkApplyLauncher.LINE)
                .getComponent().getPackageName());
    }

    /**
     * Installs the launcher with a launch activity, so the GO and default branches get a non-null
     * launch intent. It then asserts the apply succeeded and returns the intent that was started.
     */
    private Intent apply(Launcher launcher, String packageName) {
        Phone.install(packageName, true);
        assertTrue(PkApplyLauncher.applyLauncher(launcher, activity, THEME));
        return shadow.getNextStartedActivity();
    }
}
