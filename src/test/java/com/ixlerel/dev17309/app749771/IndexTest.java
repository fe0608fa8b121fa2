/*
 * Tests of the index screen, each started from the launcher intent. They cover the title and the
 * missing up arrow, the grid's span and cell size at the test screen's width, and the cell
 * spacing. They also cover background loading of thumbnails into ImageCache, the tap and
 * long-press actions, and the placeholder banner in the ad slot of both screens. FILES lists the
 * photos in adapter order.
 */
package com.ixlerel.dev17309.app749771;

import static com.ixlerel.dev17309.app749771.Gallery.ASSETS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    private static final String[] FILES = {"red_sunset.jpg", "orange_sunset.jpg", "yellow_flower.jpg", "violet_flower.jpg"};

    @Test
    public void launcherIntentOpensTheIndexWithItsGrid() throws Exception {
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();

        assertEquals("Sunsets and flowers", index.getSupportActionBar().getTitle().toString());
        // No up arrow: the only parent named is the index itself
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP);

        // 320 px wide: a cell of min(320, 470) / 3 = 106 gives 3.02 columns, rounded up to 4 of 80 px
        assertEquals(4, ((GridLayoutManager) index.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(FILES.length, index.adapter.getItemCount());
        // Idles the looper so the first view holder exists before its thumbnail is read.
        Gallery.cell(index, 0);
        ImageView thumbnail = Gallery.thumbnail(index, 0);
        // Cells are square, so the width and height are both the computed 80 px.
        assertEquals(80, thumbnail.getLayoutParams().width);
        assertEquals(80, thumbnail.getLayoutParams().height);

        Rect spacing = new Rect();
        index.recyclerView.getItemDecorationAt(0).getItemOffsets(spacing, thumbnail, index.recyclerView, null);
        // Each side gets half of the decoration's spacing, here 2 px.
        assertEquals(new Rect(2, 2, 2, 2), spacing);
    }

    /**
     * Native graphics mode makes BitmapFactory decode real pixels, which the pixel comparisons
     * below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbnailsLoadOffTheMainThreadIntoTheCacheAndOntoTheirOwnCell() throws Exception {
        // Background work goes to a paused executor. The test can then look at the cells before
        // any photo has loaded, and it decides when the loads run.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Photogallery_1589987529_cd2941e6a2 index = Gallery.launchIndex();
        Gallery.cell(index, 0);

        ImageView first = Gallery.thumbnail(index, 0);
        // Nothing is cached yet, so the cell is empty and its tag names the photo it waits for.
        assertNull(first.getDrawable());
        assertEquals(ASSETS + FILES[0], first.getTag());
        // A recycled view that now waits for another photo keeps the late one off
        ImageView second = Gallery.thumbnail(index, 1);
        second.setTag(ASSETS + "another.jpg");

        // Runs every queued load, then idles the main looper so the onPostExecute results reach
        // the views.
        background.runAll();
        Gallery.idle();

        assertNull(second.getDrawable());
        ImageCache cache = ImageCache.getInstance(index);
        // Every photo ends up cached, even the one whose view rejected it, because load puts the
        // drawable in the cache on the worker thread, before the tag check.
        for (int i = 0; i < FILES.length; i++) {
            BitmapDrawable cached = cache.getDrawable(ASSETS + FILES[i], null);
            assertNotNull(FILES[i], cached);
            byte[] bytes = Gallery.asset(FILES[i]);
            Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Comparing one decoded pixel shows that the cache holds the right photo, not just
            // some bitmap.
            assertEquals(FILES[i], photo.getPixel(10, 10), cached.getBitmap().getPixel(10, 10));
            // Position 1 is skipped: its tag was changed, so its view must stay empty.
            if (i != 1) {
                ImageView thumbnail = Gallery.thumbnail(index, i);
                assertSame(FILES[i], cached, thumbnail.getDrawable());
                assertNull(thumbnail.getTag());
            }
        }
        // The first and third photos differ at this pixel, which shows the pixel checks can tell
        // photos apart.
        assertTrue(cache.getDrawable(ASSETS + FILES[0], null).getBitmap().getPixel(10, 10)
                != cache.getDrawable(ASSETS + FILES[2], null).getBitmap().getPixel(10, 10));

        // Bound again, the cell takes the photo from the cache at once
        index.adapter.onBindViewHolder(index.recyclerView.findViewHolderForAdapterPosition(1), 1);
        // Rebound, the cell shows the same drawable object that the cache holds, and its tag is
        // cleared as on a cache hit.
        assertSame(cache.getDrawable(ASSETS + FILES[1], null), second.getDrawable());
        assertNull(second.getTag());
        // A cache hit starts no task, so nothing new is queued.
        assertTrue(!background.hasQueuedTasks());
    }

    @Test
    public void tapOnTheSecondCellOpensThePhotoScreenOnTheSecondPhoto() throws Exception {
        Intent intent = Gallery.tap(Gallery.launchIndex(), 1);

        assertEquals(Photogallery_1589987529_cd2941e6a2_Content.class.getName(), intent.getComponent().getClassName());
        // The tap carries the cell's adapter position in the index_position extra.
        assertEquals(1, intent.getIntExtra("index_position", -1));
        Photogallery_1589987529_cd2941e6a2_Content photo = org.robolectric.Robolectric
                .buildActivity(Photogallery_1589987529_cd2941e6a2_Content.class, intent).setup().get();
        // The photo screen started with that intent opens its pager on the tapped position.
        assertEquals(1, photo.viewPager.getCurrentItem());
    }

    @Test
    public void longPressOffersWallpaperAndShareForThatPosition() throws Exception {
        ContextMenu menu = Gallery.contextMenu(Gallery.cell(Gallery.launchIndex(), 2));

        // Both items carry the cell's position as their item id. The group id tells the actions
        // apart: 1 for Wallpaper, 3 for Share.
        assertEquals(2, menu.size());
        assertEquals("Wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals("Share", menu.getItem(1).getTitle().toString());
        assertEquals(3, menu.getItem(1).getGroupId());
        assertEquals(2, menu.getItem(0).getItemId());
        assertEquals(2, menu.getItem(1).getItemId());
    }

    @Test
    public void bothScreensPutThePlaceholderBannerIntoTheAdSlot() throws Exception {
        // The photo screen comes from a separate launch of the index. The ad slot of each screen
        // must hold exactly one visible view that reads Ad.
        Photogallery_1589987529_cd2941e6a2_Content photo = Gallery.openPhoto(0);
        for (android.app.Activity screen : new android.app.Activity[] {Gallery.launchIndex(), photo}) {
            LinearLayout slot = (LinearLayout) screen.findViewById(R.id.contentAdLayout);
            assertEquals(1, slot.getChildCount());
            assertEquals("Ad", ((TextView) slot.getChildAt(0)).getText().toString());
            assertEquals(View.VISIBLE, slot.getChildAt(0).getVisibility());
        }
    }
}
