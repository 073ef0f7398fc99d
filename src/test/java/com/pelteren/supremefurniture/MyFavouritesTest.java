/*
 * Fills favourites straight through DatabaseHandler, opens My Favourites from the drawer and
 * removes them with each row's like button. Each step checks that the list and the favourites
 * table shrink together. It covers removing the top row twice in a row, the category label on each
 * row, the placeholder for a product with no image of its own, opening ProductDetail from a row's
 * image, and the empty message after the last removal. The served catalogue blanks one tilt-front
 * image path, so the favourite left at the end has no picture.
 */
package com.pelteren.supremefurniture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.like.LikeButton;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.fragment.MyFavourites;
import com.pelteren.supremefurniture.model.Products;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFavouritesTest extends CatalogueTest {

    @Test
    public void removingFavouritesInARowDeletesTheTappedOnes() throws Exception {
        serveCatalogue(shippedCatalogue().replace("images/p102_tilt_front.png", ""));
        MainActivity activity = startApp();
        DatabaseHandler db = DatabaseHandler.getInstance(activity);
        db.addToFav(db.getProducts("21", "0", "0").get(0)); // liked as the list screens do
        // One product of category 21 plus every new arrival; the three rows awaited below mean two
        // new arrivals.
        for (Products p : db.getNewArrivals()) db.addToFav(p);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_my_favourites));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MyFavourites);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        // The first row is expected to be the new arrival Bar Stool, labelled with its category
        // and already shown as liked.
        assertEquals("Bar Stool", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("New Arrivals", ((TextView) list.getChildAt(0).findViewById(R.id.catName)).getText().toString());
        assertTrue(((LikeButton) list.getChildAt(0).findViewById(R.id.like_button)).isLiked());

        // Removing the top row twice checks that the second tap acts on the row that moved up, not
        // on the removed one.
        list.getChildAt(0).findViewById(R.id.like_button).performClick();
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.like_button).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Read back from the table rather than the list: only Executive Chair may remain.
        assertEquals(Arrays.asList("Executive Chair"), names(db.getFav()));
        assertEquals("Office Chairs", ((TextView) list.getChildAt(0).findViewById(R.id.catName)).getText().toString());
        waitFor(() -> shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable())
                .getCreatedFromResId() == R.drawable.default_placeholder); // none of its own, no other's

        // The image, not the whole row, is what opens ProductDetail here.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Executive Chair", ((Products) detail.getSerializableExtra("detail_object")).getName());

        // Unliking the last favourite empties the table, and the screen must then show "No
        // favourites added".
        list.getChildAt(0).findViewById(R.id.like_button).performClick();
        assertTrue(db.getFav().isEmpty());
        assertNotNull(find(screen, "No favourites added"));
    }

    /**
     * Names in getFav's order, for a readable list comparison.
     */
    private static List<String> names(List<Products> products) {
        List<String> names = new ArrayList<>();
        for (Products p : products) names.add(p.getName());
        return names;
    }
}
