/*
 * Starts MainActivity without waiting for the download, then checks that MainFragment fills
 * flContent and that the navigation drawer lists exactly these twelve titles in this order.
 * Adding, removing, renaming or moving a drawer item changes the expected list.
 */
package com.pelteren.supremefurniture;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends CatalogueTest {

    @Test
    public void startsOnHomeWithEveryScreenInTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MainFragment);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        // Menu.size counts only this menu's own items, so titles inside submenus are not read.
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        assertEquals(Arrays.asList("Home", "Applications", "New Arrivals", "My Favourites", "Gallery",
                "Distributor Locator", "Send Enquiry", "Refresh Data", "Notifications", "About Us",
                "Rate App", "Share"), titles);
    }
}
