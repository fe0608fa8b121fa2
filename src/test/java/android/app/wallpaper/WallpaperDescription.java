package android.app.wallpaper;

// Robolectric's WallpaperManager shadow names this SDK 36 class; SDK 35 has none.
public final class WallpaperDescription {
}
