package com.pelteren.supremefurniture;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
        // Set before any activity starts so every request the app builds goes to this server; a
        // test that points it elsewhere must set it back to server.baseUrl().
        System.setProperty("api.endpoint", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts on a new install with the shipped catalogue: DatabaseHandler's shared
     * instance goes with the old one.
     */
    @After
    public void forgetDatabase() throws Exception {
        // Drops any catalogue a test served, so the next test gets the shipped data again.
        System.clearProperty("catalogue.file");
        // Cleared through reflection because the handler holds its instance in a static field,
        // which would otherwise carry one test's database into the next. The name must match the
        // field in DatabaseHandler.
        Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The catalogue data the stand-in serves unless a test serves its own. */
    public static String shippedCatalogue() throws Exception {
        // The path is resolved against the process's working directory, so tests must run from the
        // directory that holds stubs/.
        return new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8);
    }

    /** Makes the stand-in serve this catalogue data from the next request on, until the test ends. */
    public static void serveCatalogue(String json) throws Exception {
        // Each call makes a new temp file, so serving twice in one test never rewrites a file
        // already handed out. deleteOnExit removes them when the JVM ends.
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("catalogue.file", file.getPath());
    }

    /** The visible view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        // A hidden view ends the search for its whole subtree, so text inside an invisible parent
        // is never found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares any CharSequence, so styled text matches as well as a plain
        // String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the app as its launcher does and waits until Home shows the downloaded categories. */
    public static MainActivity startApp() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = activity.findViewById(R.id.recyclerview);
        // setupActivity returns once the activity is resumed, but the categories arrive over the
        // network, so this polls until the first row is laid out.
        waitFor(() -> categories.getChildCount() > 0);
        return activity;
    }

    /** A finger's tap on the row at that adapter position. */
    public static void tap(RecyclerView list, int position) {
        // Only rows already laid out are found; a position off screen gives null here and the tap
        // fails with a NullPointerException.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, so the list takes it as a tap rather than a
        // drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits 20 s unless -DwaitMs says otherwise. The real sleep gives the network threads time
        // between looper steps.
        for (long end = System.currentTimeMillis() + Long.getLong("waitMs", 20000); System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Moves the paused main looper's clock on by 20 ms, so delayed posts run as well as
            // immediate ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
        }
        fail("timed out");
    }
}
