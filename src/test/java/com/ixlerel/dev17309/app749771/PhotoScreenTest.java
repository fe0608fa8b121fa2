/*
 * Tests of the photo screen's pager. They cover the title and caption of each page, and the up
 * arrow back to the index. They cover the first page shown when the position extra is missing or
 * -1. They cover the captions menu item, whose state must reach every live page and outlive
 * recreation of the screen. Pages are looked up through the pager adapter's instantiateItem and
 * read from their fragment's view.
 */
package com.ixlerel.dev17309.app749771;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {

    private static View page(Photogallery_1589987529_cd2941e6a2_Content screen, int position) {
        // The fragment's view is the page's root, so its title and caption can be found by id.
        return ((PhotoViewerFragment) screen.pagerAdapter.instantiateItem(screen.viewPager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsEachPhotoWithTitleAndCaptionAndUpLeadsToTheIndex() throws Exception {
        Photogallery_1589987529_cd2941e6a2_Content screen = Gallery.openPhoto(2);

        // Opened through a tap on the third cell, the pager starts on position 2, the yellow
        // flower.
        assertEquals(2, screen.viewPager.getCurrentItem());
        assertEquals("Yellow flower", text(page(screen, 2), R.id.title));
        assertEquals("A yellow flower in the morning light.", text(page(screen, 2), R.id.caption));
        assertEquals("Sunsets and flowers", screen.getSupportActionBar().getTitle().toString());

        // Idling lets the pager finish the page change before page 3 is read.
        screen.viewPager.setCurrentItem(3);
        Gallery.idle();
        assertEquals("Violet flower", text(page(screen, 3), R.id.title));
        assertEquals("A violet flower after the rain.", text(page(screen, 3), R.id.caption));

        // The up arrow shows because the screen's parent resolves to the index, a class other than
        // this screen's.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Home goes through onOptionsItemSelected, which starts the parent with
        // FLAG_ACTIVITY_CLEAR_TOP, so an index already in the task comes back with the screens
        // above it cleared.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(Photogallery_1589987529_cd2941e6a2.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void withoutThePositionExtraOrWithMinusOneTheFirstPhotoShows() {
        // A missing extra and an explicit -1 both fall back to position 0.
        for (Intent intent : new Intent[] {new Intent(), new Intent().putExtra("index_position", -1)}) {
            Photogallery_1589987529_cd2941e6a2_Content screen = Robolectric
                    .buildActivity(Photogallery_1589987529_cd2941e6a2_Content.class, intent).setup().get();
            assertEquals(0, screen.viewPager.getCurrentItem());
            assertEquals("Red sunset", text(page(screen, 0), R.id.title));
        }
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() throws Exception {
        ActivityController<Photogallery_1589987529_cd2941e6a2_Content> controller = Robolectric
                .buildActivity(Photogallery_1589987529_cd2941e6a2_Content.class, new Intent().putExtra("index_position", 1))
                .setup();
        Photogallery_1589987529_cd2941e6a2_Content screen = controller.get();
        // Around position 1, the pages at 0, 1 and 2 are all live, so a toggle must reach more
        // than the page on screen.
        View current = page(screen, 1).findViewById(R.id.caption);
        View next = page(screen, 2).findViewById(R.id.caption);
        assertEquals(View.VISIBLE, current.getVisibility());

        // The first toggle hides the captions. Only the current page fades, the neighbouring pages
        // change without animation, and every live page ends up GONE.
        shadowOf(screen).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, current.getVisibility());
        assertNotNull(current.getAnimation());
        assertEquals(View.GONE, next.getVisibility());
        assertNull(next.getAnimation());
        assertEquals(View.GONE, page(screen, 0).findViewById(R.id.caption).getVisibility());

        // The second toggle shows the captions on both pages again.
        shadowOf(screen).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, current.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // The captions are hidden a third time, then the screen is recreated. The hidden state
        // must carry over both to the restored page 1 and to page 3, which is reached afterwards.
        shadowOf(screen).clickMenuItem(R.id.captions);
        screen = controller.recreate().get();
        Gallery.idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(View.GONE, page(screen, 1).findViewById(R.id.caption).getVisibility());
        screen.viewPager.setCurrentItem(3);
        Gallery.idle();
        assertEquals(View.GONE, page(screen, 3).findViewById(R.id.caption).getVisibility());
    }
}
