/*
 * Drives the apply screen as a user reaches it. The setup step starts NewMainAct, taps its apply
 * button, and builds ApplyThemeNew from the intent NewMainAct recorded, but does not create it
 * yet. That lets each test install launchers with Phone before the screen first reads what is
 * installed. The tests cover the install-state rows (checked on open and again on resume), taps on
 * installed and missing launchers (including the store dialog and its browser fallback), and
 * leaving with back. press idles the main looper after a click so that queued work from the dialog
 * has run before anything is asserted.
 */
package com.jalrora.samsung.j7.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeNewTest {
    private Activity main;
    private ActivityController<ApplyThemeNew> controller;
    private ApplyThemeNew screen;

    @Before
    public void openFromMainScreen() {
        main = Robolectric.buildActivity(NewMainAct.class).setup().get();
        main.findViewById(R.id.apply_button).performClick();
        // The controller is only built here. Calling setup() inside each test lets packages
        // installed beforehand show in the first pass over the rows.
        controller = Robolectric.buildActivity(ApplyThemeNew.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rowsFollowWhatIsInstalledOnOpenAndOnResume() {
        // Passing launchable false installs the package with no launch activity; being installed
        // is enough for its row to read Installed.
        Phone.install("com.anddoes.launcher", false);
        screen = controller.setup().get();
        assertRow(true, R.id.apex_txt, R.id.apexinstallbtn, R.id.apex_image, R.drawable.banner_apex_aviate);
        assertRow(false, R.id.nova_txt, R.id.novainstallbtn, R.id.nova_image, R.drawable.banner_not_installed);

        // Installing or removing between pause and resume shows that the rows are read again on
        // resume, not only on create.
        controller.pause();
        Phone.install("com.teslacoilsw.launcher", false);
        controller.resume();
        assertRow(true, R.id.nova_txt, R.id.novainstallbtn, R.id.nova_image, R.drawable.banner_novaaviate);

        controller.pause();
        shadowOf(screen.getPackageManager()).removePackage("com.anddoes.launcher");
        controller.resume();
        assertRow(false, R.id.apex_txt, R.id.apexinstallbtn, R.id.apex_image, R.drawable.banner_not_installed);
    }

    @Test
    public void tappingInstalledLauncherAppliesThemeAndClosesBothScreens() {
        // TSF needs a launch activity because PkApplyLauncher only opens it. APEX gets its own
        // action, which Robolectric records by default even though nothing handles it.
        Phone.install("com.tsf.shell", true);
        Phone.install("com.anddoes.launcher", false);
        screen = controller.setup().get();

        screen.findViewById(R.id.tsflayout).performClick();
        assertEquals("com.tsf.shell", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        // Opening a launcher that applies nothing leaves both screens running.
        assertFalse(screen.isFinishing());
        assertFalse(main.isFinishing());

        screen.findViewById(R.id.apexlayout).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        // The theme package sent is the app's own package name. After this apply, both the apply
        // screen and the main screen are finishing.
        assertEquals(screen.getPackageName(), sent.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
        assertTrue(screen.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingMissingLauncherOffersItFromThePlayStore() {
        screen = controller.setup().get();
        // No launcher is installed in this test, so the tap shows the install dialog instead of
        // applying.
        screen.findViewById(R.id.avaitelayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Launcher not installed", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("install Aviate launcher"));
        // The negative button only dismisses the dialog: nothing is started and the screen stays
        // open.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.avaitelayout).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.tul.aviate"), shadowOf(screen).getNextStartedActivity().getData());

        // Without a store app for market:// the browser gets the Play Store's web address
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.tul.aviate");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(screen.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.avaitelayout).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void backLeavesTheScreen() {
        screen = controller.setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Runs pause, stop and destroy, so the static field is read only after teardown.
        controller.pause().stop().destroy();
        assertNull(ApplyThemeNew.sa);
    }

    /**
     * Clicks a dialog button, then idles the main looper so that work the click queued, such as
     * the dismiss, has run.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks one launcher row: the installed state selects the label text, its color and the
     * button drawable. The banner is passed in separately because each installed launcher has its
     * own banner image.
     */
    private void assertRow(boolean installed, int text, int button, int banner, int bannerImage) {
        TextView label = screen.findViewById(text);
        assertEquals(installed ? "Installed" : "Not installed", label.getText().toString());
        assertEquals(screen.getResources().getColor(installed ? R.color.green : R.color.red), label.getCurrentTextColor());
        assertEquals(installed ? R.drawable.apply_now_button : R.drawable.install_button, drawableId(button));
        assertEquals(bannerImage, drawableId(banner));
    }

    /**
     * getCreatedFromResId gives the resource id the ImageView's drawable was loaded from, which is
     * what the rows are compared by.
     */
    private int drawableId(int imageView) {
        return shadowOf(((ImageView) screen.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }
}
