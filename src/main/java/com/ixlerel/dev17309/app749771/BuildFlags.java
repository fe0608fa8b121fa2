package com.ixlerel.dev17309.app749771;

// Features chosen when the app is built
public final class BuildFlags {

    private BuildFlags() {}

    // Setting a photo as wallpaper is on in this build
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
