/*
 * Shows a fixed list of bundled photo assets in a swipeable pager and lets the user toggle
 * captions, share a photo or set it as wallpaper. Each page is a PhotoViewerFragment built from
 * three parallel string arrays (files, titles, captions), all read at the same index. Caption
 * visibility is one activity-wide flag, saved under "CaptionState" and pushed into fragments on
 * scroll, on page selection and on the menu toggle. Setting a wallpaper first checks storage
 * permission, then either streams the asset straight to WallpaperManager or copies it to the
 * public Pictures folder and offers it to a "set as" chooser. A receiver registered in onCreate
 * and unregistered in onDestroy confirms wallpaper changes this activity started.
 */
package com.ixlerel.dev17309.app749771;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev17309.app749771.ads.AdPlacements;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1589987529_cd2941e6a2_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances; isParentReachable uses it to test whether the current theme matches
     * "material".
     */
    private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Set to 2 by requestSetWallpaper before the rationale dialog reads it, so the dialog's
     * request carries the same code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    int position = -1;
    /**
     * When true, onCreate jumps to the page given by the "index_position" intent extra.
     */
    private boolean useIntentPosition = true;
    /**
     * Gates the options menu item, the context menu item and both wallpaper paths, so a build with
     * wallpapers disabled never reaches WallpaperManager.
     */
    private boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so it
     * lives exactly as long as the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * True only between a direct WallpaperManager.setStream call and the resulting broadcast, so
     * wallpaper changes made elsewhere show no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Read by getItem when new fragments are built; onCreate and onRestoreInstanceState overwrite
     * the initial value.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Assigned in onCreate before the adapter is attached, so every fragment created by getItem
     * receives the shared cache instead of null.
     */
    private ImageCache imageCache = null;

    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag is cleared after the toast, so one wallpaper set produces at most one
            // confirmation.
            if (Photogallery_1589987529_cd2941e6a2_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1589987529_cd2941e6a2_Content.this.wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps page position to the fragment last instantiated there. Weak references let the
         * fragment manager drop destroyed pages, so get() may return null and callers must check
         * it.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // The files array sets the page count; getItem indexes titles and captions with the
            // same position, so those arrays need at least as many entries.
            return Photogallery_1589987529_cd2941e6a2_Content.this.getResources().getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_files).length;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            super.destroyItem(viewGroup, position, object);
            // The map entry stays, but its reference is emptied, so the caption loop in
            // onOptionsItemSelected skips this position until it is instantiated again.
            WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // Returns the fragment already attached at this position or creates one through
            // getItem; updateCaption also calls this to find a page's fragment.
            Object item = super.instantiateItem(viewGroup, position);
            if (item != null) {
                // Every item from getItem is a PhotoViewerFragment, so this cast holds for any
                // position this adapter serves.
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
                if (weakReference != null) {
                    // Clears any older reference for this position before replacing it, so at most
                    // one live entry exists per page.
                    weakReference.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<Fragment>(photoViewerFragment));
            }
            return item;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1589987529_cd2941e6a2_Content.this.getResources();
            Fragment fragment = null;
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_captions);
                if (!(files == null || titles == null || captions == null)) {
                    // The asset path uses the same prefix as getAssetPath, e.g. files[3] = "a.jpg"
                    // loads "Photogallery_1589987529_cd2941e6a2/gallery_0/a.jpg"; the current
                    // captionsVisible value sets the new page's starting caption state.
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1589987529_cd2941e6a2/gallery_0/" + files[position], titles[position], captions[position], Photogallery_1589987529_cd2941e6a2_Content.this.captionsVisible, Photogallery_1589987529_cd2941e6a2_Content.this.imageCache);
                }
            }
            // Null only when resources or one of the arrays is unavailable.
            return fragment;
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both the page at position and the next one get the current caption state without animation.
        // For the last page, position + 1 falls outside the bounds check in updateCaption and is ignored.
        updateCaption(position, this.captionsVisible, false);
        updateCaption(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // Resets the pager's activeView field on every page change, before the newly selected
        // page's caption is synced.
        this.viewPager.activeView = null;
        updateCaption(position, this.captionsVisible, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1589987529_cd2941e6a2_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isParentReachable() {
        // The up navigation to a parent is offered only under the material theme.
        return themeChecker.matches(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        // Swaps each unpinned detail style for its pinned counterpart and passes any other style
        // id through unchanged.
        return detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage ? R.style.DetailOverrides_PinnedWithBackgroundImage : detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1589987529_cd2941e6a2_activity_title);
        // A restored instance falls back to true when the key is missing; a fresh start takes the
        // captionsEnabled default.
        this.captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);
        // Must pair with the unregisterReceiver call in onDestroy.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // The 16 dp margin becomes 32 px at density 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        // The adapter is attached before the listener and the jump to the start page, so
        // setCurrentItem has pages to move to.
        this.viewPager.setOnPageChangeListener(this);
        if (this.useIntentPosition) {
            Bundle extras = getIntent().getExtras();
            // -1 marks an absent extra; any other value becomes the start page.
            int startPosition = extras != null ? extras.getInt("index_position", -1) : -1;
            if (startPosition != -1) {
                // false jumps straight to the page without a scroll animation.
                this.viewPager.setCurrentItem(startPosition, false);
            }
        }
        // The same banner load runs again from onDelayedAdLoad.
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacements.CONTENT);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Runs before super.onRestoreInstanceState and defaults to true when the bundle lacks
            // the key.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Saved under the same key that onCreate and onRestoreInstanceState read back.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the full menu first, then removes the entries whose features are off; share is
        // added in code so it can always show as an action.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The visible page animates its caption change; the loop below switches every
                // other live fragment without animation, and pages built later read the new flag
                // in getItem.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.viewPager.getCurrentItem();
                updateCaption(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    // A missing or cleared reference leaves fragment null, and that position is
                    // skipped.
                    WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionVisible(this.captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                requestSetWallpaper();
                return true;
            case R.id.share:
                // A null chooser, from sharing being off or the copy failing, simply does nothing.
                Intent chooser = createShareChooser(this.viewPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // Items are told apart by group id (1 wallpaper, 3 share), and every item id is 0;
            // onContextItemSelected switches on these groups.
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.viewPager.getCurrentItem();
        // With no current page there is nothing to act on, so the base class handles the item.
        if (currentItem == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (this.wallpaperEnabled) {
                    requestSetWallpaper();
                }
                return true;
            // Group 2 is consumed without any action.
            case 2:
                return true;
            case 3:
                if (this.shareEnabled) {
                    Intent chooser = createShareChooser(currentItem);
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                    return true;
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the wallpaper request, is handled here. Only the first grant result
        // is checked, and a denial leaves the wallpaper unset.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.viewPager.getCurrentItem());
        }
    }

    private void requestSetWallpaper() {
        this.permissionRequestCode = 2;
        // Storage permission is checked because the chooser path writes the image into the public
        // Pictures directory.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the request. Any other button
                        // leaves the wallpaper unset.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1589987529_cd2941e6a2_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1589987529_cd2941e6a2_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            } else {
                // Without a rationale the request goes out at once; the outcome arrives in
                // onRequestPermissionsResult with code 2.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return;
            }
        }
        // Permission is already granted, so the current page is applied right away.
        setWallpaper(this.viewPager.getCurrentItem());
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by the button id it receives.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    private void setWallpaper(int position) {
        if (this.wallpaperEnabled) {
            // Old platforms set the wallpaper directly; newer ones go through the "set as" chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useChooser()) {
                // An empty path, from an out-of-range position or an empty file entry, does
                // nothing.
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    InputStream wallpaperPhoto = null;
                    try {
                        // Set before setStream so the broadcast that follows finds the flag and
                        // shows the success toast.
                        this.wallpaperPending = true;
                        wallpaperPhoto = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(wallpaperPhoto);
                        getActivityTitleForAnalytics();
                        return;
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    } finally {
                        try {
                            if (wallpaperPhoto != null) {
                                wallpaperPhoto.close();
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return;
            }
            setWallpaperViaChooser(position);
        }
    }

    private void setWallpaperViaChooser(int position) {
        if (this.wallpaperEnabled) {
            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                Uri saved = saveImageToGallery(position, this.wallpaperEnabled);
                Uri contentUri = getContentUri(this, new File(saved.getPath()));
                // Null when the copied file does not exist, for example after a failed copy, and
                // then no chooser is shown.
                if (contentUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app gets read and write access to the uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // When no app accepts ATTACH_DATA, WallpaperHelper's fallback is
                        // preferred; otherwise the asset is streamed straight to WallpaperManager,
                        // as in setWallpaper.
                        if (WallpaperHelper.canShowFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (assetPath != "") {
                                InputStream wallpaperPhoto = null;
                                try {
                                    this.wallpaperPending = true;
                                    wallpaperPhoto = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(this).setStream(wallpaperPhoto);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                } finally {
                                    try {
                                        if (wallpaperPhoto != null) {
                                            wallpaperPhoto.close();
                                        }
                                    } catch (IOException e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        } catch (NullPointerException e2) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private Uri saveImageToGallery(int position, boolean asWallpaper) {
        String assetPath = getAssetPath(position);
        File file = null;
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                // The extension keeps its dot: "a.jpg" gives ".jpg".
                String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        // For a wallpaper only the extension survives: "a.png" is saved as
                        // "wallpaper.png", or "wallpaper1.png" if that name is taken.
                        lastPathSegment = "wallpaper";
                    } else {
                        lastPathSegment = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    extension = ".jpg";
                }
                File directory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On Froyo and later the public Pictures directory comes from the platform;
                    // older releases build the same path from the storage root.
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sunsets and flowers");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sunsets and flowers");
                }
                if (!directory.exists()) {
                    // The folder is created on first use, so later saves find it.
                    directory.mkdirs();
                }
                String absolutePath = directory.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = getUniqueFilePath(absolutePath, lastPathSegment, extension);
                }
                Uri uri;
                if (absolutePath != null) {
                    uri = Uri.parse(absolutePath);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }
                if (file != null) {
                    try {
                        // A failed copy is logged and its file deleted. The uri is still returned,
                        // and the caller then finds no file and gives up.
                        copyAsset(getResources().getAssets().openFd(assetPath), file);
                        // The media scanner broadcast lets gallery apps and MediaStore pick up the
                        // new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                    }
                }
                return uri;
            }
        }
        return null;
    }

    private Intent createShareIntent(int position) {
        // Sharing turned off yields null, as does an empty asset path.
        if (!this.shareEnabled) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String assetPath = getAssetPath(position);
        if (assetPath == "") {
            return null;
        }
        // Everything from the last dot on, e.g. ".png" for "b.png", keeps the MIME type
        // recognisable to the receiving app.
        String extension = assetPath.substring(assetPath.lastIndexOf("."));
        // Copy the asset to private storage so it can be shared through the file provider.
        File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
        try {
            InputStream in = getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = in.read(buffer, 0, buffer.length);
                // A read of zero or less ends the copy.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            in.close();
            // The file provider authority is the package name plus ".provider"; only read access
            // is granted to the receiving app.
            Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    private Intent createShareChooser(int position) {
        Intent shareIntent;
        // Null when sharing is off or the share intent could not be built; otherwise a chooser
        // titled with share_using.
        return (!this.shareEnabled || (shareIntent = createShareIntent(position)) == null) ? null : Intent.createChooser(shareIntent, getString(R.string.share_using));
    }

    private String getAssetPath(int position) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1589987529_cd2941e6a2_photo_files);
        // Out-of-range positions and empty entries give the empty string, which every caller
        // checks before touching assets.
        if (position < 0 || position >= files.length || files[position] == "") {
            return "";
        }
        return "Photogallery_1589987529_cd2941e6a2/gallery_0/" + files[position];
    }

    private void updateCaption(int position, boolean visible, boolean animate) {
        // The bounds check makes calls for position + 1 past the last page, or for -1, into no-ops.
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            // Goes through the adapter so an existing fragment is reused and an absent one is
            // created.
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.viewPager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionVisible(visible, animate);
            }
        }
    }

    private static Uri getContentUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // An existing row becomes a content uri by appending its id, e.g. id 42 gives
                // EXTERNAL_CONTENT_URI/42.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (!file.exists()) {
                // No row and no file on disk: there is nothing to offer, so null.
                return null;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, absolutePath);
                // The file exists but is not yet indexed, so a new row is inserted with just its
                // path, and the uri of that row is returned.
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } finally {
            if (cursor != null) {
                // The cursor is closed on every return path.
                cursor.close();
            }
        }
    }

    // Appends a counter to the name until no file with that name exists in the directory.
    private static String getUniqueFilePath(String dirPath, String filename, String fileExt) {
        File file = new File(dirPath, filename + fileExt);
        int i = 0;
        // Counting starts at 1: "wallpaper.jpg" taken gives "wallpaper1.jpg", then
        // "wallpaper2.jpg".
        while (file.exists()) {
            i++;
            file = new File(dirPath, filename + i + fileExt);
        }
        return "file://" + dirPath + File.separator + file.getName();
    }

    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream bufferedInputStream = null;
        OutputStream bufferedOutputStream = null;
        try {
            // Streams the asset through an 8 KB buffer into the target file until end of stream.
            byte[] buffer = new byte[8192];
            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so saveImageToGallery can delete the partial file.
            throw e;
        } finally {
            // Both streams are closed whether the copy succeeded or not, and a failure while
            // closing is rethrown too.
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }
}
