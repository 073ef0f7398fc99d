/*
 * Robolectric tests for three MainActivity drawer entries: About Us, Share and Notifications. Each
 * test opens MainActivity, calls onNavigationItemSelected directly with a menu item, and idles the
 * main looper so the posted fragment work runs before the assertions. The inherited helpers find,
 * waitFor, serveCatalogue and shippedCatalogue locate text in views, poll for async loads and swap
 * the served catalogue. The notification test uses that swap to check both the filled list and the
 * empty state.
 */
package com.pelteren.supremefurniture;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.NotificationActivity;
import com.pelteren.supremefurniture.fragment.Notification;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutShareNotificationTest extends CatalogueTest {

    private static MainActivity open(int item) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(item));
        // Without idling, the fragment transaction started by the selection would not have run yet
        // when the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aboutUsShowsCopyrightOfThisYear() {
        MainActivity activity = open(R.id.nav_about_us);
        // The year is read when the test runs, so the expected text changes with the clock.
        assertNotNull(find(activity.findViewById(R.id.flContent), "Copyright © " + Calendar.getInstance().get(Calendar.YEAR)
                + " Acme Homeware. All rights reserved."));
    }

    @Test
    public void shareSendsAChooser() {
        MainActivity activity = open(R.id.nav_share);
        activity.findViewById(R.id.share_app).performClick();
        // Returns and removes the next recorded start intent, here the chooser that Share.shareApp
        // launched.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only checks that the package name appears, not the rest of the text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    private static NotificationActivity openNotifications() {
        MainActivity activity = open(R.id.nav_notifications);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Notifications open a separate activity. Its recorded intent is replayed into a freshly
        // built NotificationActivity.
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void notificationsListServerItemsOrShowEmptyState() throws Exception {
        NotificationActivity withItems = openNotifications();
        ListView list = withItems.findViewById(R.id.notification_list);
        // The list fills asynchronously from the served catalogue, so waitFor polls until the
        // adapter holds the two shipped entries.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertNotNull(find(list, "Festive offer"));

        // (?s) lets .*? cross line breaks, and the lazy match stops at the first "]", which turns
        // the notifications array into an empty one. This works only while that array holds no
        // nested "]".
        serveCatalogue(shippedCatalogue().replaceFirst("(?s)\"notifications\": \\[.*?\\]", "\"notifications\": []"));
        NotificationActivity empty = openNotifications();
        // With no items, the container shows the Notification fragment with its empty-state text
        // instead of the list.
        waitFor(() -> empty.getSupportFragmentManager().findFragmentById(R.id.notification_container) instanceof Notification);
        assertNotNull(find(empty.findViewById(R.id.notification_container), "No Notification"));
    }
}
