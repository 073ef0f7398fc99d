package com.pelteren.supremefurniture;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.CatalogueServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the catalogue server stand-in, which the api.endpoint
 * setting points it at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogueTest {
    protected static CatalogueServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CatalogueServer.start(0);
        System.setProperty("api.endpoint", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test starts on a new install: DatabaseHandler's shared instance goes with the old one. */
    @After
    public void forgetDatabase() throws Exception {
        Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the app as its launcher does and waits until Home shows the downloaded categories. */
    public static MainActivity startApp() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = activity.findViewById(R.id.recyclerview);
        waitFor(() -> categories.getChildCount() > 0);
        return activity;
    }

    /** A finger's tap on the row at that adapter position. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + Long.getLong("waitMs", 20000); System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
        }
        fail("timed out");
    }
}
