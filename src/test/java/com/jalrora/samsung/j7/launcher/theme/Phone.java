package com.jalrora.samsung.j7.launcher.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs other apps on Robolectric's phone, as the launchers this theme applies through. */
public class Phone {

    /** Installs the package; a launchable one also gets a home-screen activity. */
    public static void install(String packageName, boolean launchable) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Installing makes getPackageInfo succeed. Without a launch activity,
        // getLaunchIntentForPackage still returns null.
        pm.installPackage(info);
        if (launchable) {
            // The ".Home" name is arbitrary. Any activity with a MAIN and LAUNCHER filter serves
            // as the launch target.
            ComponentName home = new ComponentName(packageName, packageName + ".Home");
            pm.addActivityIfNotPresent(home);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // This filter is what getLaunchIntentForPackage looks for.
            pm.addIntentFilterForActivity(home, filter);
        }
    }
}
