package com.ixlerel.dev17309.app749771;

import android.app.Activity;

/**
 * How this build sets a wallpaper: through the system "set as" chooser. It has no fallback
 * screen, so when no app takes the chooser the screens stream the photo to WallpaperManager.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {}

    public static boolean useChooser() {
        return true;
    }

    public static boolean canShowFallback() {
        return false;
    }

    public static void showFallback(Activity activity) {
        // no fallback screen in this build: canShowFallback() is false
    }
}
