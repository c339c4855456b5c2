package com.jalrora.samsung.j7.launcher.theme.library;

/**
 * A third-party launcher that can apply this theme, known by its package name; PkApplyLauncher
 * hands out one for each launcher it knows and applies the theme through it.
 */
public class Launcher {
    final String packageName;

    /**
     * Only code in this package can create one; PkApplyLauncher's getters do.
     */
    Launcher(String packageName) {
        this.packageName = packageName;
    }
}
