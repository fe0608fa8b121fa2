/*
 * Tests of the share and wallpaper actions on both screens, reached through the options menu and
 * the long-press context menu. Sharing from the photo screen sends a uri of the FileProvider
 * authority, and sharing from the index sends a uri of FileAssetProvider. Both are read back
 * through the content resolver and compared byte for byte with the asset. Setting a wallpaper
 * needs WRITE_EXTERNAL_STORAGE; once it is granted, the photo is saved in the gallery's folder
 * under Pictures and a set-as chooser follows. When no app takes that chooser, the photo goes to
 * WallpaperManager and a toast follows each change the app made.
 */
package com.ixlerel.dev17309.app749771;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ixlerel.dev17309.app749771.Gallery.ASSETS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {

    /**
     * The arguments of onRequestPermissionsResult, as the platform would deliver them for a
     * granted storage request.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Where saved wallpapers land; the folder must not exist while storage is denied.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Sunsets and flowers");

    private static View photoView(Photogallery_1589987529_cd2941e6a2_Content screen) {
        // The photo view of the page on screen, which is the view registered for the context menu.
        int position = screen.viewPager.getCurrentItem();
        return ((PhotoViewerFragment) screen.pagerAdapter.instantiateItem(screen.viewPager, position))
                .getView().findViewById(R.id.photo);
    }

    // The Wallpaper (0) or Share (1) item of the context menu that a long press on the view opens
    private static MenuItem longPress(View view, int item) {
        return Gallery.contextMenu(view).getItem(item);
    }

    // The intent inside the chooser that the screen started last
    private static Intent chosen(Activity screen) {
        // Each action starts a chooser that wraps the real intent in EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertSetAsChooser(Activity screen) {
        Intent attach = chosen(screen);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The data is a MediaStore images uri, not a file path.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
    }

    private void assertSaved(String name, String asset) throws Exception {
        // The saved file must match the asset byte for byte, so the photo is copied unchanged.
        assertArrayEquals(Gallery.asset(asset), Gallery.read(new FileInputStream(new File(folder, name))));
    }

    private void assertAskedForStorage(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Code 2 is the request code the screens use for storage, and the results passed in below
        // use the same code.
        assertEquals(2, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The shadow records a permission request as a started activity with this action; taking
        // it here leaves the chooser as the next intent for chosen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    // After the request for storage, a denial does nothing; then storage is granted
    private void denyThenGrant(Activity screen) {
        assertAskedForStorage(screen);
        // A denial must start nothing and create no folder.
        screen.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(folder.exists());

        // The permission is granted on the shadow first, so that any check the screen makes after
        // the result finds it held.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(2, STORAGE, GRANTED);
    }

    @Test
    public void photoScreenSharesACopyThroughTheFileProvider() throws Exception {
        Photogallery_1589987529_cd2941e6a2_Content screen = Gallery.openPhoto(1);

        // Shares the page at position 1, the orange sunset.
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority belongs to the FileProvider, not to FileAssetProvider, and reading the
        // stream through the resolver shows that the copy is served.
        assertEquals("com.ixlerel.dev17309.app749771.provider", stream.getAuthority());
        assertArrayEquals(Gallery.asset("orange_sunset.jpg"), Gallery.read(app.getContentResolver().openInputStream(stream)));

        // The Share item of the photo's context menu leads to the same chooser.
        screen.onContextItemSelected(longPress(photoView(screen), 1));
        assertEquals(Intent.ACTION_SEND, chosen(screen).getAction());
    }

    @Test
    public void photoScreenWallpaperAsksForStorageThenSavesThePhotoAndOffersSetAs() throws Exception {
        Photogallery_1589987529_cd2941e6a2_Content screen = Gallery.openPhoto(2);

        // The options menu item asks for storage before anything is saved.
        shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
        denyThenGrant(screen);
        assertSaved("wallpaper.jpg", "yellow_flower.jpg");
        assertSetAsChooser(screen);

        // With the permission held, the photo's context menu goes on at once, to a new name
        screen.onContextItemSelected(longPress(photoView(screen), 0));
        assertSaved("wallpaper1.jpg", "yellow_flower.jpg");
        // Each save is followed by its own set-as chooser.
        assertSetAsChooser(screen);
    }

    @Test
    public void aRationaleComesFirstWhenThePlatformAsksAndOnlyItsOkRequestsStorage() throws Exception {
        // With the platform asking for a rationale, each wallpaper request must show a dialog
        // before any permission request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();
        Photogallery_1589987529_cd2941e6a2_Content photo = Gallery.openPhoto(0);

        for (Activity screen : new Activity[] {index, photo}) {
            // Cancel comes first and must request nothing, so the dialog appears again on the
            // second try, where OK goes on to the request.
            for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                if (screen == index) {
                    // On the index, the Wallpaper item of the first cell's context menu starts the
                    // flow.
                    index.onContextItemSelected(longPress(Gallery.cell(index, 0), 0));
                } else {
                    shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper);
                }
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(app.getString(R.string.file_save_permission_request),
                        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                // Checked on both rounds, before the click: after Cancel, still no request has
                // been made.
                assertNull(shadowOf(screen).getLastRequestedPermission());
                dialog.getButton(button).performClick();
                // Idling lets the button's click handling finish before the next round.
                Gallery.idle();
            }
            // Only OK leads to the request, with code 2.
            assertAskedForStorage(screen);
        }
    }

    @Test
    public void indexSharesTheAssetThroughItsOwnProvider() throws Exception {
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();

        // The Share item of the fourth cell's context menu, the violet flower.
        index.onContextItemSelected(longPress(Gallery.cell(index, 3), 1));
        Intent send = chosen(index);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri is the provider's authority followed by the asset's path, which
        // FileAssetProvider opens after dropping the leading slash.
        assertEquals("content://com.ixlerel.dev17309.app749771.provider.FileAssetProvider/" + ASSETS + "violet_flower.jpg",
                stream.toString());
        assertArrayEquals(Gallery.asset("violet_flower.jpg"), Gallery.read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void indexWallpaperSavesTheLongPressedPhotoOnceStorageIsGranted() throws Exception {
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();

        index.onContextItemSelected(longPress(Gallery.cell(index, 3), 0));
        denyThenGrant(index);
        // The long-pressed cell decides the photo: position 3, the violet flower.
        assertSaved("wallpaper.jpg", "violet_flower.jpg");
        assertSetAsChooser(index);
    }

    /**
     * Native graphics mode, so the wallpaper bitmap and the asset decode to comparable pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withNoAppForSetAsThePhotoGoesToWallpaperManagerAndItsChangeIsToastedOnce() throws Exception {
        // Storage is granted up front, so no permission request interrupts the flow.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();
        Photogallery_1589987529_cd2941e6a2_Content photo = Gallery.openPhoto(2);
        // With checkActivities on, starting an intent that no activity resolves fails, as the
        // set-as chooser does here; that sends both screens to WallpaperManager.
        shadowOf(app).checkActivities(true);

        // A change that the app did not make shows nothing
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Gallery.idle();
        assertEquals(0, ShadowToast.shownToastCount());

        index.onContextItemSelected(longPress(Gallery.cell(index, 1), 0));
        // The index path sets the photo at position 1, the orange sunset.
        assertWallpaperIs("orange_sunset.jpg");
        assertToastedOnce(1);

        shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper);
        assertWallpaperIs("yellow_flower.jpg");
        assertToastedOnce(2);
    }

    private void assertWallpaperIs(String asset) throws Exception {
        byte[] photo = Gallery.asset(asset);
        // One pixel of the system wallpaper must match the same pixel of the decoded asset.
        assertEquals(BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(5, 5),
                shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
    }

    private void assertToastedOnce(int toasts) {
        // Two broadcasts per change: the first shows the toast and the second must not, so the
        // count grows by one for each wallpaper the app sets.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            Gallery.idle();
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        }
    }
}
