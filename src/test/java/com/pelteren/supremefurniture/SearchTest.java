/*
 * Opens search from Home's floating button, types queries into the search field and checks the
 * result list. A query in mixed case lists six products with their categories in a fixed order. A
 * single letter empties and hides the list. Tapping the one match for "desk" starts ProductDetail
 * and finishes the search screen.
 */
package com.pelteren.supremefurniture;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends CatalogueTest {

    @Test
    @Config(qualifiers = "h1500dp")
    public void searchListsTheMatchingProductsAndOpensTheTappedOne() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.fab).performClick();
        // SearchActivity is built from the intent MainActivity started, so any extras the button
        // put on it reach the search screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText query = search.findViewById(R.id.search_query);
        RecyclerView list = search.findViewById(R.id.recyclerview);

        query.setText("cHAir");
        waitFor(() -> list.isShown() && list.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText() + " / "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.category_name)).getText());
        }
        assertEquals(Arrays.asList("Visitor Chair - Black / Office Chairs", "Executive Chair - Brown / Office Chairs",
                "Dining Table with Chairs / Tables", "Study Desk with Chair & Shelf - White / Tables",
                "Lounge Chair - Blue / New Arrivals", "Kids Chair - Yellow / Office Chairs"), shown);

        // One letter clears the list and brings the placeholder back over it.
        query.setText("c");
        // The adapter count is checked instead of the children, since the list is hidden once it
        // clears.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(list.isShown());

        query.setText("desk");
        waitFor(() -> list.isShown() && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.search_click).performClick();
        // The tapped row must start ProductDetail and also finish the search screen, so Back does
        // not return to the old results.
        assertEquals(ProductDetail.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }
}
