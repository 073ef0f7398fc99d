package com.pelteren.supremefurniture;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.NotificationActivity;
import com.pelteren.supremefurniture.fragment.Notification;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutShareNotificationTest extends CatalogueTest {

    private static MainActivity open(int item) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aboutUsShowsCopyrightOfThisYear() {
        MainActivity activity = open(R.id.nav_about_us);
        List<String> shown = texts(activity.findViewById(R.id.flContent), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Copyright © " + Calendar.getInstance().get(Calendar.YEAR)
                + " Acme Homeware. All rights reserved."));
    }

    @Test
    public void shareSendsAChooser() {
        MainActivity activity = open(R.id.nav_share);
        activity.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    private static NotificationActivity openNotifications() {
        MainActivity activity = open(R.id.nav_notifications);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void notificationsListServerItemsOrShowEmptyState() throws Exception {
        NotificationActivity withItems = openNotifications();
        ListView list = withItems.findViewById(R.id.notification_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list, new ArrayList<>()).contains("Festive offer"));

        File none = File.createTempFile("catalogue", ".json");
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8);
        Files.write(none.toPath(), data.replaceFirst("(?s)\"notifications\": \\[.*?\\]", "\"notifications\": []")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("catalogue.file", none.getPath());
        try {
            NotificationActivity empty = openNotifications();
            waitFor(() -> empty.getSupportFragmentManager().findFragmentById(R.id.notification_container) instanceof Notification);
            assertTrue(texts(empty.findViewById(R.id.notification_container), new ArrayList<>()).contains("No Notification"));
        } finally {
            System.clearProperty("catalogue.file");
            none.delete();
        }
    }
}
