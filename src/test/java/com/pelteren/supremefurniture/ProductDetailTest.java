/*
 * Opens ProductDetail the way the list screens do, with a Products object from the downloaded
 * database in the detail_object extra. It checks how combined item names are split, the region
 * fields, the favourite toggle with its toasts and result, and the path from a thumbnail to the
 * full-screen gallery. openDetail calls startApp first, so every test downloads the catalogue, and
 * a test that edits it must serve the edit before calling openDetail. Calling openDetail twice in
 * one test starts another MainActivity on the already-filled database.
 */
package com.pelteren.supremefurniture;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.like.LikeButton;
import com.pelteren.supremefurniture.Activity.FullScreenGalleryActivity;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.model.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends CatalogueTest {

    /** Lets MainActivity download the catalogue, then opens the product as ProductListing does. */
    static ProductDetail openDetail(String catId, String productId) throws Exception {
        startApp();
        final DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        Products product = null;
        // If several products share the id, the last one wins; if none has it, the extra holds
        // null.
        for (Products p : db.getProducts(catId, "0", "0")) {
            if (p.getProductId().equals(productId)) product = p;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class);
        intent.putExtra("detail_object", product);
        return Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoProductItemShowsBothNamesAndRegions() throws Exception {
        ProductDetail detail = openDetail("22", "P103");

        assertEquals("Dining Table with Chairs", text(detail, R.id.product_name));
        // The expected texts come from splitting "Dining Table with Chairs" around "with": "Dining
        // Table " keeps its trailing space, and "Chairs" follows.
        assertEquals("Dining Table ", text(detail, R.id.product_dim_name1));
        assertEquals("Chairs", text(detail, R.id.product_dim_name2));
        assertEquals("Pan India", text(detail, R.id.region));
        assertEquals("South, West", text(detail, R.id.region1));
    }

    @Test
    public void combinedItemsWhoseNamesLackTheirPartsStillOpen() throws Exception {
        serveCatalogue(shippedCatalogue().replace("Dining Table with Chairs", "Dining Set")
                .replace("Study Desk with Chair & Shelf", "Study Desk with Chair"));

        // With no "with" in "Dining Set", the whole name goes to the first field and the second
        // stays empty, and the screen still opens.
        ProductDetail two = openDetail("22", "P103");
        assertEquals("Dining Set", text(two, R.id.product_dim_name1));
        assertEquals("", text(two, R.id.product_dim_name2));
        // "Study Desk with Chair" has "with" but no "&", so it gives "Study Desk " and "Chair" and
        // leaves the third field empty.
        ProductDetail three = openDetail("22", "P104");
        assertEquals("Study Desk ", text(three, R.id.product_dim_name1));
        assertEquals("Chair", text(three, R.id.product_dim_name2));
        assertEquals("", text(three, R.id.product_dim_name3));
    }

    @Test
    public void likeThenUnlikeRoundTripsThroughFavourites() throws Exception {
        ProductDetail detail = openDetail("22", "P103");
        DatabaseHandler db = DatabaseHandler.getInstance(detail);
        LikeButton like = detail.findViewById(R.id.fav);

        // The first click adds P103: getFavExist returns 1, and the toast and the stored name
        // confirm it.
        like.performClick();
        assertEquals(1, db.getFavExist("P103"));
        assertEquals("Added to My Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Dining Table with Chairs", db.getFav().get(0).getName());
        // The second click removes it again, with the matching toast.
        like.performClick();
        assertEquals(0, db.getFavExist("P103"));
        assertEquals("Removed from My Favourites", ShadowToast.getTextOfLatestToast());

        // Going back sets RESULT_OK with likeStatus 1 after the like and unlike above.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("likeStatus", 0));
    }

    @Test
    public void galleryTapOpensFullScreenAtTappedImage() throws Exception {
        ProductDetail detail = openDetail("21", "P101");
        ViewPager pager = detail.findViewById(R.id.pager);
        ((ViewGroup) detail.findViewById(R.id.thumbnails)).getChildAt(2).performClick();
        // Idles one simulated second so the pager's smooth scroll to thumbnail index 2 finishes
        // before getCurrentItem is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        // Page n is laid out at n times the pager's width, so the tapped page is the child whose
        // left edge is 2 × width.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // the page at offset 2; the smooth scroll is not drawn here
            if (pager.getChildAt(i).getLeft() == 2 * pager.getWidth()) pager.getChildAt(i).findViewById(R.id.image).performClick();
        }

        // The full-screen gallery is expected to show the product name Visitor Chair and to open
        // at the same index, 2.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullScreenGalleryActivity.class.getName(), started.getComponent().getClassName());
        FullScreenGalleryActivity gallery = Robolectric.buildActivity(FullScreenGalleryActivity.class, started).setup().get();
        assertEquals("Visitor Chair", text(gallery, R.id.product_name));
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
        // The close button must leave the activity finishing once the looper has idled.
        gallery.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
    }
}
