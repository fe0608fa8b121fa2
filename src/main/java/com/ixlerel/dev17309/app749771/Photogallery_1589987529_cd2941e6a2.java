/*
 * Shows a grid of photo thumbnails taken from the app's assets, opens a content screen when a
 * thumbnail is tapped, and offers a long-press menu that either sets the photo as wallpaper or
 * shares it. The adapter builds each cell and routes taps back to this activity through
 * ItemClickListener, and its context menu puts the adapter position into each menu item's id.
 * Setting a wallpaper may first ask for storage permission; pendingPosition carries the photo
 * across that request to onRequestPermissionsResult. The photo is then either copied to the public
 * pictures folder and offered through a set-as chooser, or streamed directly into
 * WallpaperManager. The wallpaperSetPending flag is shared between the wallpaper code and a
 * broadcast receiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.ixlerel.dev17309.app749771;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1589987529_cd2941e6a2 extends AndromoActivity
                                       implements ItemClickListener {

    ThumbnailAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Set to 2 before storage permission is requested from the rationale dialog, so
     * onRequestPermissionsResult recognises the reply under its case 2.
     */
    int requestCode;
    /**
     * -1 means not yet known; onCreate resolves it once through SourceIdResolver and leaves any
     * other value untouched.
     */
    int sourceId = -1;
    /**
     * Edge length in pixels of each square thumbnail, computed in onCreate from the display size
     * and passed to the adapter.
     */
    private int itemWidth = 0;
    /**
     * 1 selects a GridLayoutManager with spacing decoration; 0, 2 and any other value fall back to
     * a single-column LinearLayoutManager.
     */
    private int layoutMode = 1;
    private int lastIndex = -1;
    /**
     * Adapter position remembered while a permission request is in flight, so the same photo is
     * used once the grant arrives.
     */
    private int pendingPosition;
    /**
     * Number of grid columns, derived in onCreate so that columns of itemWidth fill the display
     * width.
     */
    private int spanCount = 0;
    /**
     * Raised just before the wallpaper stream is applied and cleared on failure or by the
     * receiver, so only wallpaper changes made here produce the success toast.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Static so the static nested view holder can read it when deciding whether to register a
     * context menu and add the wallpaper entry.
     */
    private static boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance; isParentReachable asks it whether the parent screen can be
     * reached.
     */
    private static AndromoActivity.NavigationHelper helper = new AndromoActivity.NavigationHelper();

    // Supplies the thumbnails of the gallery grid
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {

        /**
         * File names read from the index array, where position N gives the thumbnail for grid cell
         * N; its length is the item count.
         */
        String[] photoFiles;
        /**
         * Thumbnails come from this index array, while getAssetPath reads a separate photo_files
         * array by the same position, so the two arrays must line up entry by entry.
         */
        int photoFilesArrayId = R.array.Photogallery_1589987529_cd2941e6a2_photo_index_files;
        private ImageCache imageCache = null;
        private final LayoutInflater inflater;
        private int thumbSize;
        private ItemClickListener itemListener;
        Resources resources;

        // This class holds a thumbnail view
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                        View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * Sizes the thumbnail as a thumbSize by thumbSize square and wires taps to the
             * listener; a context menu is registered only when wallpaper or sharing is enabled, so
             * long-press does nothing otherwise.
             */
            public ThumbnailViewHolder(View view, int thumbSize, ItemClickListener listener) {
                super(view);

                clickListener = listener;
                view.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) (view.findViewById(R.id.thumbnail));
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            /**
             * Reports the holder's current adapter position rather than the position at bind time,
             * so taps stay correct after items move.
             */
            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            /**
             * The group id selects the action (1 for wallpaper, 3 for share) and the item id
             * carries the adapter position; onContextItemSelected reads both of these back.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * Loads the thumbnail file list once from resources and takes the shared ImageCache
         * instance; thumbSize and the listener are passed on to every holder it creates.
         */
        public ThumbnailAdapter(Context context, int thumbSize, ItemClickListener itemListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);

            this.thumbSize = thumbSize;
            this.itemListener = itemListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Builds the asset path of the thumbnail, for example "photo1.jpg" becomes the gallery_0
         * folder path plus that name. It tags the view with that path before asking the cache. A
         * cache hit sets the drawable at once and clears the tag; only a non-null return is
         * applied here.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder)holder;
            if (thumbHolder == null)
                return;

            if (thumbHolder.thumbnail != null) {
                String photoFileName = "Photogallery_1589987529_cd2941e6a2/gallery_0/" + photoFiles[position];

                ThumbnailLoadTask loadTask = new ThumbnailLoadTask(thumbHolder.thumbnail, photoFileName);
                thumbHolder.thumbnail.setTag(photoFileName);

                BitmapDrawable cachedBitmap = imageCache.getDrawable(photoFileName, loadTask);
                if (cachedBitmap != null) {
                    thumbHolder.thumbnail.setImageDrawable(cachedBitmap);
                    thumbHolder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Inflates a fresh grid cell without attaching it, because RecyclerView attaches it
         * itself.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailViewHolder(itemView, thumbSize, itemListener);
        }
    }

    // Reports success when the wallpaper changes after this gallery set it
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {}

        /**
         * Runs for every wallpaper-changed broadcast, but shows the toast only when
         * wallpaperSetPending is set, then clears it so one set produces one toast.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                int toastMessage = R.string.wallpaper_set_successfully;
                Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_LONG);
                toast.show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * A single receiver instance is kept so the same object can be unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Copies the asset at this position into the public pictures folder and asks the media scanner
     * to index it. It returns null when the asset path is empty. destUri is set before the copy,
     * so it is returned even when the copy throws; the failed copy's file is then deleted, so the
     * caller finds no file and gives up.
     */
    private Uri saveImageToGallery(int position, boolean isWallpaper) {
        String assetPath = getAssetPath(position);
        File sourceFile;
        File destFile = null;
        Uri sourceUri;
        Uri destUri = null;
        String srcFilename = null;
        String extension = ".jpg";

        // An empty asset path skips all the work and leaves destUri null.
        if (assetPath != "") {
            sourceUri = Uri.parse(assetPath);
            if (sourceUri != null) {
                srcFilename = sourceUri.getLastPathSegment();

                // The extension is taken from the last dot, so "sunset.png" yields ".png".
                extension = srcFilename.substring(srcFilename.lastIndexOf("."));

                // For wallpaper the base name is replaced by "wallpaper" and the extension is
                // kept, so "sunset.png" is saved as wallpaper.png; other saves keep the source
                // name.
                if (isWallpaper) {
                    if (srcFilename == null || "".equals(srcFilename)) {
                        srcFilename = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        extension = srcFilename.substring(srcFilename.lastIndexOf("."));
                        srcFilename = "wallpaper";
                    }
                }
                else {
                    if (srcFilename == null || "".equals(srcFilename)) {
                        srcFilename = "image";
                        extension = ".jpg";
                    }
                }

                // Both branches point at the same album folder under the public Pictures
                // directory; the older branch builds the path by hand from the external storage
                // root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Sunsets and flowers");
                }
                else {
                    String picturesPath =
                            Environment.getExternalStorageDirectory() +
                                    File.separator + "Pictures" + File.separator +
                                    "Sunsets and flowers";
                    destFile = new File(picturesPath);
                }

                if (!destFile.exists()) {
                    destFile.mkdirs();
                }

                String destFilename = destFile.getAbsolutePath();
                if (destFilename != null) {
                    destFilename = uniqueFilePath(destFilename, srcFilename, extension);
                }

                if (destFilename != null) {
                    destUri = Uri.parse(destFilename);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                    else {
                        destFile = null;
                    }
                }
                else {
                    destFile = null;
                }

                if (destFile != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(afd, destFile);

                        // Run media scanner to index the new file (so apps can find it)
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                    }
                }
            }
        }

        return destUri;
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID, for example id 42 gives the images content URI plus "/42". When no
     * row exists but the file does, it inserts a new row with just that path. Otherwise it returns
     * null.
     */
    private static Uri getMediaStoreUri(Context context, File targetFile) {
        Uri uri = null;

        String targetPath = targetFile.getAbsolutePath();

        // Find the ID of the media in MediaStore
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { targetPath }, null);

        // Only the first matching row is used; duplicates for the same path are ignored.
        if(cursor != null && cursor.moveToFirst()){
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else if (targetFile.exists()) {
            // Add the image to the system image database
            ContentValues values=new ContentValues();
            values.put(MediaStore.Images.Media.DATA, targetPath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The cursor is closed on both branches, after any insert has been made.
        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }

    private static String uniqueFilePath(String dirPath, String filename, String fileExt) {
        String filePath;
        String testPath = filename + fileExt;
        int testIndex = 0;

        File file = new File(dirPath, testPath);
        while (file.exists()) {
            testIndex++;
            testPath = filename + testIndex + fileExt;
            file = new File(dirPath, testPath);
        }
        filePath = "file://" + dirPath + File.separator + testPath;

        return filePath;
    }

    /**
     * Copies the asset in 8192-byte chunks through buffered streams. Read or write errors are
     * printed and rethrown so saveImageToGallery can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFile, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8192];

            in = new BufferedInputStream(assetFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));

            int c;
            while ((c = in.read(buf)) != -1) {
                out.write(buf, 0, c);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed here whether or not the copy succeeded; closing the buffered
            // output also flushes its last chunk to disk.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to the full-size asset path, read from the photo_files array rather
     * than the thumbnail index array. An empty entry gives an empty path, which the callers treat
     * as nothing to do.
     */
    private String getAssetPath(int position)
    {
        String templatePath = "Photogallery_1589987529_cd2941e6a2/gallery_0/";
        String assetPath = "";
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_files);
        if (photoFiles[position] != "") {
            assetPath = templatePath + photoFiles[position];
        }
        else {
            assetPath = "";
        }

        return assetPath;
    }

    /**
     * Chooses between two routes: the set-as chooser on Gingerbread and newer, or when
     * WallpaperHelper asks for it, and otherwise a direct WallpaperManager stream. Does nothing
     * when wallpaper support is off.
     */
    private void applyWallpaper(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
            showSetAsChooser(position);
        }
        else {
            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                InputStream wallpaperPhoto = null;

                try {
                    // Set before setStream so the wallpaper-changed broadcast that follows finds
                    // it raised; reset on failure so a later broadcast shows no toast.
                    wallpaperSetPending = true;
                    wallpaperPhoto = getResources().getAssets().open(assetPath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(wallpaperPhoto);

                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperSetPending = false;
                    int toastMessage = R.string.failed_to_set_wallpaper;
                    Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_LONG);
                    toast.show();
                } finally {
                    // The asset stream is closed here on success and on failure; a close error is
                    // only printed.
                    try {
                        if (wallpaperPhoto != null) {
                            wallpaperPhoto.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Saves the photo into the gallery, resolves its media-store URI and offers it to other apps
     * through ACTION_ATTACH_DATA. If no app accepts the chooser and no fallback can be shown, it
     * sets the wallpaper directly from the asset.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showSetAsChooser(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        InputStream wallpaperPhoto = null;
        String assetPath = getAssetPath(position);

        if (assetPath == "") {
            return;
        }

        // wallpaperEnabled is true at this point because of the check above, so the copy is always
        // named as a wallpaper file.
        Uri uri = saveImageToGallery(position, wallpaperEnabled);

        File tempFile = new File(uri.getPath());

        // Receiving apps are given a content URI from the media store rather than the file path;
        // when neither lookup nor insert yields one, the method stops.
        uri = getMediaStoreUri(this, tempFile);
        if (uri == null) {
            return;
        }

        String mimeType = "image/*";

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, mimeType);
        intent.putExtra("mimeType", mimeType);

        // Read and write grants let the receiving app open the media-store entry through this
        // intent.
        int grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        intent.addFlags(grantFlags);

        Intent chooser = Intent.createChooser(intent,
                        getString(R.string.set_as_chooser_title));

        // Starts the chooser as a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        boolean started = false;
        getActivityTitleForAnalytics();
        try {
            startActivity(chooser);
            started = true;
        } catch (ActivityNotFoundException e) {
            // Not showing exception here
            if (WallpaperHelper.canShowFallback()) {
                WallpaperHelper.showFallback(this);

                return;
            }
        }

        // Reached only when the chooser started, or when it failed and no fallback was available;
        // only the second case continues to the direct stream below.
        if (started) {
            return;
        }

        // Legacy SetWallpaper routine
        try {
            // The same direct stream as in applyWallpaper; success is again reported by the
            // wallpaper receiver, not here.
            if (assetPath != "") {
                wallpaperPhoto = null;
                try {
                    wallpaperSetPending = true;
                    wallpaperPhoto = getResources().getAssets().open(assetPath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(wallpaperPhoto);

                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperSetPending = false;
                    int toastMessage = R.string.failed_to_set_wallpaper;
                    Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_LONG);
                    toast.show();
                } finally {
                    try {
                        if (wallpaperPhoto != null) {
                            wallpaperPhoto.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Opens the content screen by loading its class by name at run time and passes the tapped
     * position as "index_position". CLEAR_TOP reuses an existing instance on the back stack. If
     * the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> klass = Class.forName("com.ixlerel.dev17309.app749771.Photogallery_1589987529_cd2941e6a2_Content");
            Intent intent = new Intent(this, klass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
            // no content screen available: ignore the click
        }

    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1589987529_cd2941e6a2_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * The parent screen counts as reachable only when the shared helper confirms it for the
     * "material" key.
     */
    @Override
    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Works only on items built by the thumbnail context menu, where the item id is the adapter
     * position; NO_POSITION and unknown groups go to the base class.
     */
    @SuppressWarnings("unused")
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The item id carries the adapter position of the selected photo
        int position = item.getItemId();
        if (position != RecyclerView.NO_POSITION) {
            switch(item.getGroupId()){

                case 1:
                    // Set the image as Wallpaper
                    if (wallpaperEnabled) {
                        // Both the request code and the position are stored before any permission
                        // prompt, because the grant arrives later in onRequestPermissionsResult.
                        requestCode = 2;
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                // Show an explanation to the user; the permission is requested
                                // again once the user accepts it.

                                DialogInterface.OnClickListener onClickListener =
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                // The same listener serves both dialog buttons; only
                                                // OK requests the permission, so Cancel ends the
                                                // flow with no wallpaper set.
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    ActivityCompat.requestPermissions(
                                                            Photogallery_1589987529_cd2941e6a2.this,
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            requestCode
                                                    );
                                                }
                                            }
                                        };

                                String message = getString(R.string.file_save_permission_request);
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create()
                                        .show();

                            } else {

                                // No explanation needed, we can request the permission.

                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        }
                        else {
                            // With permission already held, the wallpaper is applied at once,
                            // without the asynchronous round trip.
                            applyWallpaper(position);
                        }
                    }

                    break;

                // Group 2 is not added by the context menu, so it is accepted and ignored.
                case 2:
                    break;

                case 3:
                    // Share the selected image with another app

                    Intent shareChooser = null;

                    if (shareEnabled) {
                        // Shares the full-size asset through a content URI under the app's
                        // FileAssetProvider authority; the MIME type is always image/jpeg whatever
                        // the file's extension. Nothing is started when the path is empty.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getAssetPath(position);
                        if (assetPath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev17309.app749771.provider.FileAssetProvider/" + assetPath));
                            shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                    }

                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the views are built and unregistered in onDestroy; onReceive ignores
        // broadcasts unless a wallpaper set is pending.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        if (sourceId == -1) {
            sourceId = SourceIdResolver.resolve(this);
        }
        setToolbarTitle(R.string.Photogallery_1589987529_cd2941e6a2_activity_title);

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();

            // Starts from a third of the shorter side, then rounds the column count up and shrinks
            // the width so columns fill the width exactly. For 1080x1920 this gives 360 px, 3
            // columns and 360 px. For 1920x1080 it gives 360 px and 5.33 columns, rounded up to 6,
            // so each thumbnail is 1920/6 = 320 px.
            itemWidth = Math.min(display.getWidth() / 3, display.getHeight()  / 3);
            spanCount = display.getWidth() / itemWidth;
            if (spanCount < (display.getWidth() / (double)itemWidth)) {
                spanCount++;
            }
            itemWidth = display.getWidth() / spanCount;

            // fixed size as an optimization
            recyclerView.setHasFixedSize(true);

            // pick the layout manager for the layout mode
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 2:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new ThumbnailAdapter(this, itemWidth, this);

            // Spacing is added only for the grid layout; the linear layouts get no decoration.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
            }

            recyclerView.setAdapter(adapter);
        }

        // Ad banner
        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdBannerLoader.load(this, contentAdLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the banner into the same layout as onCreate once the base class signals a delayed ad
     * load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Ad banner
        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdBannerLoader.load(this, contentAdLayout);
    }

    /**
     * Unregisters the receiver registered in onCreate, which stops it from outliving the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 2 is the storage request made from the wallpaper menu. An empty result array
     * means the request was cancelled, and then nothing happens. A grant applies the wallpaper to
     * the position saved in pendingPosition.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    applyWallpaper(pendingPosition);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Supplies the photo index layout, which holds the recycler and contentAdLayout views that
     * onCreate looks up.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

}
