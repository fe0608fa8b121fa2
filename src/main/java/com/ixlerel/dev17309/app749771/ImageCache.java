package com.ixlerel.dev17309.app749771;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the gallery's decoded photos in memory, by asset path. A photo that is not there yet is
 * loaded off the main thread by the load task that the caller hands in.
 */
public class ImageCache {

    private static ImageCache instance;

    private final Context context;
    private final LruCache<String, BitmapDrawable> drawables;

    private ImageCache(Context context) {
        this.context = context;
        // A quarter of the memory the app may use, counted in KB
        drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 4)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount() / 1024 + 1;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ImageCache(appContext);
        }
        return instance;
    }

    // The cached drawable, or null after the task has been started to load it
    public BitmapDrawable getDrawable(String assetPath, ThumbnailLoadTask loadTask) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null && loadTask != null) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    // Decodes the asset and keeps it; called by the load task on its worker thread
    BitmapDrawable load(String assetPath) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            drawables.put(assetPath, drawable);
            return drawable;
        } finally {
            in.close();
        }
    }
}
