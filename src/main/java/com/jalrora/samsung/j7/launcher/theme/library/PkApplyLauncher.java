/*
 * Applies a theme package through a third-party launcher. Each static factory wraps one of the
 * package constants in a new Launcher, and applyLauncher uses its packageName in three steps: it
 * checks that the package is installed, builds the intent that launcher expects, and starts it.
 * The launchers handled by name get their own action and extras. The GO launcher gets a broadcast
 * before it is opened, and any other launcher is only opened. The boolean result only reports
 * whether an activity was started, not whether the launcher accepted the theme.
 */
package com.jalrora.samsung.j7.launcher.theme.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Applies a theme package through a third-party launcher, each in that launcher's own way.
 */
public class PkApplyLauncher {
    /**
     * The package names are compile-time constants, so the switch in applyLauncher can use them as
     * case labels. They are package-private, so the tests in this package install exactly these
     * names.
     */
    static final String APEX = "com.anddoes.launcher";
    static final String AVIATE = "com.tul.aviate";
    static final String NOVA = "com.teslacoilsw.launcher";
    static final String SMART = "ginlemon.flowerfree";
    static final String ADW = "org.adw.launcher";
    static final String GO = "com.gau.go.launcherex";
    static final String TSF = "com.tsf.shell";
    static final String LINE = "com.campmobile.launcher";
    static final String NEXT = "com.gtp.nextlauncher.trial";

    /**
     * Each call returns a new Launcher. Launcher defines no equals, so applyLauncher matches on
     * the packageName string, not on the object.
     */
    public static Launcher getApexLauncher() {
        return new Launcher(APEX);
    }

    public static Launcher getAviateLauncher() {
        return new Launcher(AVIATE);
    }

    public static Launcher getNovaLauncher() {
        return new Launcher(NOVA);
    }

    public static Launcher getSmartLauncher() {
        return new Launcher(SMART);
    }

    public static Launcher getAdwLauncher() {
        return new Launcher(ADW);
    }

    public static Launcher getGoLauncher() {
        return new Launcher(GO);
    }

    public static Launcher getTSFLauncher() {
        return new Launcher(TSF);
    }

    public static Launcher getLineLauncher() {
        return new Launcher(LINE);
    }

    public static Launcher getNextLauncherLite() {
        return new Launcher(NEXT);
    }

    /**
     * Returns false when the launcher is not installed or its apply intent cannot be started.
     * Next, TSF and LINE are only opened: the user applies the theme there.
     */
    public static boolean applyLauncher(Launcher launcher, Context context, String themePackage) {
        // Calling getPackageInfo with flags 0 is used only as an existence check:
        // NameNotFoundException means the launcher is not installed, and the method returns before
        // building any intent.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(launcher.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Intent intent;
        // A String switch compares with equals, so any Launcher holding one of these names matches
        // its case.
        switch (launcher.packageName) {
            case APEX:
                // This intent names no package, so resolution depends on whatever handles the
                // action. When nothing does, startActivity throws and the method returns false.
                intent = new Intent("com.anddoes.launcher.SET_THEME")
                        .putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", themePackage);
                break;
            case NOVA:
                // setPackage restricts resolution to that one app. The extras carry the theme
                // package under the names that launcher reads.
                intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME").setPackage(NOVA)
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", themePackage);
                break;
            case ADW:
                intent = new Intent("org.adw.launcher.SET_THEME").putExtra("org.adw.launcher.theme.NAME", themePackage);
                break;
            case SMART:
                intent = new Intent("ginlemon.smartlauncher.setGSLTHEME").putExtra("package", themePackage);
                break;
            case AVIATE:
                intent = new Intent("com.tul.aviate.SET_THEME").setPackage(AVIATE).putExtra("THEME_PACKAGE", themePackage);
                break;
            case GO:
                // The broadcast is sent before the launch intent is looked up. If GO has no launch
                // activity, the method still returns false after broadcasting.
                context.sendBroadcast(new Intent("com.gau.go.launcherex.MyThemes.mythemeaction")
                        .putExtra("type", 1).putExtra("pkgname", themePackage));
                intent = pm.getLaunchIntentForPackage(GO);
                break;
            default:
                // NEXT, TSF and LINE land here. getLaunchIntentForPackage returns null when the
                // package has no MAIN/LAUNCHER activity.
                intent = pm.getLaunchIntentForPackage(launcher.packageName);
        }
        // A null can only come from getLaunchIntentForPackage, in the GO or default branch.
        if (intent == null) {
            return false;
        }
        // This catches the case where the package is installed but nothing on the device resolves
        // the built intent.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
