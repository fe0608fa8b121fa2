/*
 * Test helpers that drive the gallery as a user would. launchIndex resolves the launcher activity
 * from the manifest, tap clicks a grid cell and captures the intent it started, and openPhoto
 * starts the photo screen with that intent. cell idles the main looper first, so the RecyclerView
 * has laid out its view holders before one is looked up. thumbnail does not idle, so callers run
 * cell first. read and asset return raw bytes, for comparing saved or served files with the
 * packaged photos.
 */
package com.ixlerel.dev17309.app749771;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

// Starts the app's screens the way Android joins them, for the tests
final class Gallery {

    static final String ASSETS = "Photogallery_1589987529_cd2941e6a2/gallery_0/";

    private Gallery() {}

    // The index, as the activity that the manifest's launcher intent resolves to
    static Photogallery_1589987529_cd2941e6a2 launchIndex() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity must exist in the package, or the index would be
        // ambiguous.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        // The resolved class is set on the intent, so the activity receives the same intent the
        // launcher sends.
        launcher.setClassName(context, name);
        return (Photogallery_1589987529_cd2941e6a2) Robolectric
                .buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
    }

    static View cell(Photogallery_1589987529_cd2941e6a2 index, int position) {
        idle();
        // findViewHolderForAdapterPosition finds only holders that have been laid out, which is
        // why the looper is idled first.
        return index.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static ImageView thumbnail(Photogallery_1589987529_cd2941e6a2 index, int position) {
        return ((Photogallery_1589987529_cd2941e6a2.ThumbnailAdapter.ThumbnailViewHolder)
                index.recyclerView.findViewHolderForAdapterPosition(position)).thumbnail;
    }

    // The intent with which a tap on the cell starts the photo screen
    static Intent tap(Photogallery_1589987529_cd2941e6a2 index, int position) {
        cell(index, position).performClick();
        // Takes the next intent that the activity's shadow recorded as started.
        return shadowOf(index).getNextStartedActivity();
    }

    static Photogallery_1589987529_cd2941e6a2_Content openPhoto(int position) throws ClassNotFoundException {
        return Robolectric.buildActivity(Photogallery_1589987529_cd2941e6a2_Content.class,
                tap(launchIndex(), position)).setup().get();
    }

    static ContextMenu contextMenu(View view) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        // createContextMenu lets the listener registered on the view, here the activity, fill the
        // menu, as a long press would.
        view.createContextMenu(menu);
        return menu;
    }

    static void idle() {
        // Runs the tasks posted to the main looper, such as layout passes and the results of
        // background tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until -1 marks the end of the stream, at most 4096 bytes per read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }

    static byte[] asset(String file) throws IOException {
        // Paths are relative to ASSETS, the same prefix that the cache keys and provider uris in
        // the tests carry.
        return read(RuntimeEnvironment.getApplication().getAssets().open(ASSETS + file));
    }
}
