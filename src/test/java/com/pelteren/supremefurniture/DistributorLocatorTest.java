/*
 * Drives the distributor locator against a catalogue edited before the app starts, and checks
 * three things: the chained country, state and city spinners; the not-found view for a city with
 * no distributors; and the dial intent sent from a contact number. After each selection, waitFor
 * runs the main looper until the next spinner or view has changed. The two private helpers turn
 * spinner entries and row fields into strings, so that one list comparison can check them all.
 */
package com.pelteren.supremefurniture;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takes the server start, the database reset after each test and the find, startApp and waitFor
 * helpers from CatalogueTest.
 */
public class DistributorLocatorTest extends CatalogueTest {

    /**
     * The h1500dp qualifier makes the screen 1500dp tall, which leaves room for the spinners and
     * both result rows; the child counts below count only rows that are laid out.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    public void listsTheDistributorsOfThePickedCityAndDialsTheFirstNumber() throws Exception {
        // Nagpur gets a row without a name, which the locator leaves out: a city with no distributors.
        serveCatalogue(shippedCatalogue().replace("\"distributors\": [", "\"distributors\": [{\"distributorId\": \"D8\", "
                + "\"distributorName\": \"\", \"country\": \"India\", \"state\": \"Maharashtra\", \"city\": \"Nagpur\", "
                + "\"is_updated\": \"0\"},"));
        DatabaseHandler.getInstance(RuntimeEnvironment.getApplication()).resetTables();

        MainActivity main = startApp();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_distributor_locator, 0);
        // Idles the main looper so the work posted by the menu action runs before the views below
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner country = main.findViewById(R.id.spinner_country);
        Spinner state = main.findViewById(R.id.spinner_state);
        Spinner city = main.findViewById(R.id.spinner_city);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        View notFound = main.findViewById(R.id.locator_notfount);
        // Position 0 of each spinner is a "Select …" prompt, so a count above 1 means real states
        // have arrived; India, the first real country, is expected to be preselected.
        waitFor(() -> state.getCount() > 1);
        assertEquals(Arrays.asList("Select Country", "India", "Nepal"), items(country));
        assertEquals("India", country.getSelectedItem());
        assertEquals(Arrays.asList("Select State", "Gujarat", "Maharashtra", "Tamil Nadu"), items(state));

        // Index 2 is Maharashtra in the list just asserted: 0 is the prompt, 1 is Gujarat and 2 is
        // Maharashtra.
        state.setSelection(2);
        waitFor(() -> city.getCount() > 1);
        assertEquals(Arrays.asList("Select City", "Mumbai", "Nagpur", "Pune"), items(city));
        // Index 2 is Nagpur, whose only row is the nameless one added above, so the not-found view
        // is expected instead of the list and the empty view.
        city.setSelection(2);
        waitFor(notFound::isShown);
        assertFalse(list.isShown());
        assertFalse(main.findViewById(R.id.locator_empty).isShown());

        // After a city with none, the next city's distributors show without the not-found view.
        city.setSelection(1);
        // Waits for both at once: the list is shown and holds exactly the two Mumbai rows.
        waitFor(() -> list.isShown() && list.getChildCount() == 2);
        assertFalse(notFound.isShown());
        // Each row is flattened as name|address|contact person|number|email, so a single
        // comparison checks every field of every row in layout order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.dist_name) + "|" + text(row, R.id.address) + "|" + text(row, R.id.contact_person)
                    + "|" + text(row, R.id.contact_no) + "|" + text(row, R.id.email_id));
        }
        assertEquals(Arrays.asList("Harbour Office Supplies|77 Colaba Causeway|Rahul Mehta|02255555555|harbour@example.com",
                "Sea View Furnishers|12 Marine Lines|Asha Rao|02211111111/9800000001|seaview@example.com"), rows);

        // The second row's number field holds two numbers, "02211111111/9800000001"; the dial
        // intent is expected to carry only the part before the slash, as tel:02211111111.
        list.getChildAt(1).findViewById(R.id.contact_no).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02211111111", dial.getDataString());
    }

    /**
     * String.valueOf turns a null text into "null" rather than throwing.
     */
    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /**
     * Includes the prompt at position 0, which is why every expected list starts with "Select …".
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(String.valueOf(spinner.getItemAtPosition(i)));
        return items;
    }
}
