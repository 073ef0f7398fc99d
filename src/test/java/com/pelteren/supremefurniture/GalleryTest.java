/*
 * Checks the gallery screen: opened from the drawer, it shows the catalogue's gallery images in a
 * two-column staggered grid, and tapping a tile starts the full-screen gallery at that tile. The
 * served catalogue blanks the second image's path, so the grid and the intent extras must cope
 * with an entry that has no URL. The tap is a raw down and up touch pair sent to the grid, so it
 * is the grid's own touch handling that picks the item.
 */
package com.pelteren.supremefurniture;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.FullScreenGalleryActivity;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.fragment.GalleryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends CatalogueTest {

    @Test
    public void gridShowsServerImagesAndTapOpensFullScreenGalleryThere() throws Exception {
        serveCatalogue(shippedCatalogue().replace("images/gallery_2.png", "")); // an image without a URL
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Calls the activity's navigation listener directly, then idles so that the gallery
        // fragment is in flContent before the checks.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_gallery));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof GalleryFragment);
        final RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Four tiles are expected even with one image lacking a URL; waitFor keeps the looper
        // running while the download fills the grid.
        waitFor(() -> grid.getChildCount() == 4);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View third = grid.getChildAt(2);
        // The centre of the third tile in the grid's own coordinates, which is what the grid's
        // dispatchTouchEvent expects.
        float x = third.getLeft() + third.getWidth() / 2f, y = third.getTop() + third.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenGalleryActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping index 2 gives ImageLink2 as the server base URL plus images/gallery_3.png, while
        // the blanked entry at index 1 comes through as an empty ImageLink1.
        assertEquals(server.baseUrl() + "images/gallery_3.png", intent.getStringExtra("ImageLink2"));
        assertEquals("", intent.getStringExtra("ImageLink1"));
        FullScreenGalleryActivity gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class, intent).setup().get();
        assertEquals("Images", ((TextView) gallery.findViewById(R.id.product_name)).getText().toString());
        // The full-screen pager is expected to open on index 2, the tapped tile.
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
    }
}
