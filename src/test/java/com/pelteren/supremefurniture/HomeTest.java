/*
 * Covers Home's first-run catalogue download into the database, the retry paths when there is no
 * connection or the download fails, the cleanup when Home is left, and the product lists reached
 * from a category, from Applications and from New Arrivals. Expected values are computed from the
 * shipped catalogue JSON with Gson instead of being written out: catalogue, names and catId mirror
 * the server data, while shown reads what a RecyclerView actually displays. A full download is
 * recognised in the server's request log by the lastModifiedDate=0 suffix, so comparing the counts
 * before and after a later start shows whether it read the stored tables. Tests that edit the
 * catalogue serve it before startApp.
 */
package com.pelteren.supremefurniture;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Activity.ProductListing;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.model.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Home's first-run download, a category's product list, applications and new arrivals. */
public class HomeTest extends CatalogueTest {

    /**
     * Parses a fresh copy on each call, so a test can add to the returned object without changing
     * what later calls see.
     */
    private static JsonObject catalogue() throws Exception {
        return new JsonParser().parse(shippedCatalogue()).getAsJsonObject();
    }

    /** Names of the products in the catalogue that pass the filter, as the lists order them. */
    private static List<String> names(JsonObject catalogue, java.util.function.Predicate<String> productId) {
        List<String> names = new ArrayList<>();
        for (JsonElement p : catalogue.getAsJsonArray("products")) {
            if (productId.test(p.getAsJsonObject().get("productId").getAsString())) {
                names.add(p.getAsJsonObject().get("name").getAsString());
            }
        }
        // Plain String order, so "Chair 10" to "Chair 34" sort by their two digits; duplicate
        // names stay in the list.
        Collections.sort(names);
        return names;
    }

    /**
     * Linear search; an unknown id returns null, and callers compare as category.equals(...) or
     * "25".equals(...), so null counts as no match.
     */
    private static String catId(JsonObject catalogue, String id) {
        for (JsonElement p : catalogue.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("productId").getAsString().equals(id)) return p.getAsJsonObject().get("catId").getAsString();
        }
        return null;
    }

    /** The product names a list shows, row by row, without the colour after " - ". */
    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Goes by the adapter's count, not the child count, so rows off screen are read as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position and idling gives findViewByPosition a laid-out row;
            // without this, rows beyond the screen would come back null.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Keeps the text before the first " - ", so "Chair 12 - Brown" reads as "Chair 12"; a
            // name without " - " is kept whole.
            names.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.name)).getText().toString().split(" - ")[0]);
        }
        return names;
    }

    private static long count(String table) {
        // Row count of one table in the database the app wrote, compared with the sizes of the
        // JSON arrays.
        return DatabaseUtils.queryNumEntries(DatabaseHandler.getInstance(null).getReadableDatabase(), table);
    }

    /**
     * Selects the drawer item through the activity's listener and idles so the new fragment is
     * attached, then looks up the list inside that fragment's view rather than the whole activity.
     */
    private static RecyclerView openFromDrawer(MainActivity activity, int item) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView().findViewById(R.id.recyclerview);
    }

    /**
     * The started intent is only recorded, so the test builds ProductListing from it itself before
     * reading the rows.
     */
    private static List<String> listing(MainActivity activity, RecyclerView grid, int position) {
        tap(grid, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListing.class.getName(), intent.getComponent().getClassName());
        return shown((RecyclerView) Robolectric.buildActivity(ProductListing.class, intent).setup().get().findViewById(R.id.recyclerview));
    }

    @Test
    public void firstRunDownloadFillsTheTablesAndALaterStartReadsThem() throws Exception {
        MainActivity activity = startApp();

        JsonObject catalogue = catalogue();
        // Pairs each JSON array with its table; the table name also serves as the assertion
        // message, naming the table whose count is off.
        String[][] tables = {{"categories", DatabaseHandler.TABLE_NAME_CATEGORY}, {"applications", DatabaseHandler.TABLE_NAME_APPLICATION},
                {"products", DatabaseHandler.TABLE_NAME_PRODUCT}, {"productImages", DatabaseHandler.TABLE_NAME_PRODUCT_IMAGES},
                {"productApplicationMap", DatabaseHandler.TABLE_NAME_PRODUCT_APPLICATION_MAP}, {"distributors", DatabaseHandler.TABLE_NAME_DISTRIBUTOR}};
        for (String[] table : tables) assertEquals(table[1], catalogue.getAsJsonArray(table[0]).size(), count(table[1]));
        RecyclerView categories = activity.findViewById(R.id.recyclerview);
        assertEquals(catalogue.getAsJsonArray("categories").size(), categories.getAdapter().getItemCount());
        // Waits for the container named viewpager_frame_conatiner to become visible before the
        // download count is taken.
        waitFor(() -> activity.findViewById(R.id.viewpager_frame_conatiner).getVisibility() == View.VISIBLE);

        // A second start must add no lastModifiedDate=0 request, so its category list has to come
        // from the tables filled above.
        long downloads = server.requests.stream().filter(r -> r.endsWith("lastModifiedDate=0")).count();
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertEquals(catalogue.getAsJsonArray("categories").size(), ((RecyclerView) later.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(downloads, server.requests.stream().filter(r -> r.endsWith("lastModifiedDate=0")).count());
    }

    @Test
    public void noConnectionAndAFailedDownloadEachOfferARetry() throws Exception {
        // Keeps the real network info to restore later; a null active network makes the app start
        // seeing no connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // find matches only visible views with exactly this text, so the "No Connection" screen
        // must be showing.
        assertNotNull(find(screen, "No Connection"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Points the app at loopback port 1, where the retried download is expected to fail and
        // show "No Internet Connection".
        System.setProperty("api.endpoint", "http://127.0.0.1:1/");
        find(screen, "Try Again").performClick();
        waitFor(() -> find(screen, "No Internet Connection") != null);

        // Restores the real server before RETRY, so this attempt is expected to fill the category
        // list.
        System.setProperty("api.endpoint", server.baseUrl());
        find(screen, "RETRY").performClick();
        RecyclerView categories = activity.findViewById(R.id.recyclerview);
        waitFor(() -> categories.getChildCount() > 0);
        assertEquals(catalogue().getAsJsonArray("categories").size(), categories.getAdapter().getItemCount());

        // With the catalogue stored, Try Again loads the banners that failed, not the catalogue.
        long downloads = server.requests.stream().filter(r -> r.endsWith("lastModifiedDate=0")).count();
        // The later activity starts offline and so offers Try Again, while the tables already hold
        // the catalogue stored above.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        find(later.getWindow().getDecorView(), "Try Again").performClick();
        waitFor(() -> later.findViewById(R.id.viewpager_frame_conatiner).getVisibility() == View.VISIBLE);
        assertEquals(catalogue().getAsJsonArray("categories").size(),
                ((RecyclerView) later.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(downloads, server.requests.stream().filter(r -> r.endsWith("lastModifiedDate=0")).count());
    }

    @Test
    public void leavingHomeStopsItsBannerRotationAndItsDownload() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a device
        // Catches uncaught exceptions on the test thread only; the handler is removed again after
        // the final wait.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Binds an ephemeral port with a backlog of 50; closing it at the end of the try block is
        // what makes the pending download fail after Home has gone.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) { // never answers
            System.setProperty("api.endpoint", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // java.util.Timer names its threads "Timer-" plus a number; leaving Home is expected
            // to end one of them, so for example 3 such threads must fall to 2.
            long rotations = timerThreads();
            openFromDrawer(activity, R.id.nav_gallery);
            waitFor(() -> timerThreads() == rotations - 1);
        } // the first-run download fails now, after Home has gone
        System.setProperty("api.endpoint", server.baseUrl());
        // Runs the looper for about one more second after the socket closed, giving the failed
        // download's callback time to arrive and possibly throw.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aCategoryListsItsProductsTwentyAtATime() throws Exception {
        JsonObject catalogue = catalogue();
        JsonObject product = catalogue.getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject images = catalogue.getAsJsonArray("productImages").get(0).getAsJsonObject();
        // Adds 25 copies, X10 to X34 named "Chair 10" to "Chair 34", of the first product and its
        // first image row, so that category has more than a first page of 20.
        for (int i = 10; i < 35; i++) {
            // deepCopy keeps each added entry independent of the template and of the other copies.
            JsonObject p = product.deepCopy(), im = images.deepCopy();
            p.addProperty("productId", "X" + i);
            p.addProperty("name", "Chair " + i);
            im.addProperty("productId", "X" + i);
            if (i == 30) { // no picture at all: its row must not keep a recycled one
                p.addProperty("productImage", "");
                im.addProperty("tiltFrontImage", "");
            }
            catalogue.getAsJsonArray("products").add(p);
            catalogue.getAsJsonArray("productImages").add(im);
        }
        serveCatalogue(catalogue.toString());
        // Served before startApp so the first-run download takes the enlarged catalogue.
        MainActivity activity = startApp();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        String category = product.get("catId").getAsString();
        // All products sharing the template's catId, sorted by name, is the order the listing is
        // expected to show.
        List<String> expected = names(catalogue, id -> category.equals(catId(catalogue, id)));

        // Position 0 of the category grid is expected to be the template's category, as the
        // category_id extra confirms.
        tap(grid, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(category, intent.getStringExtra("category_id"));
        RecyclerView list = Robolectric.buildActivity(ProductListing.class, intent).setup().get().findViewById(R.id.recyclerview);
        // shown walks only the items the adapter holds at that moment, so this checks that the
        // first page has exactly the first 20 names.
        assertEquals(expected.subList(0, 20), shown(list));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A large scroll from the top reaches the end of the first page, which is expected to load
        // the rest, so the next shown sees every name.
        list.scrollBy(0, 100000);
        assertEquals(expected, shown(list));
        // Chair 30 has neither a product image nor a tilt-front image; its row must show the
        // default placeholder, so a picture left over from a recycled row fails the test.
        list.scrollToPosition(expected.indexOf("Chair 30"));
        waitFor(() -> shadowOf(((ImageView) list.getLayoutManager().findViewByPosition(expected.indexOf("Chair 30"))
                .findViewById(R.id.image)).getDrawable()).getCreatedFromResId() == R.drawable.default_placeholder);
    }

    @Test
    public void anApplicationListsItsMappedProducts() throws Exception {
        MainActivity activity = startApp();
        RecyclerView applications = openFromDrawer(activity, R.id.nav_applications);
        JsonObject catalogue = catalogue();
        JsonArray map = catalogue.getAsJsonArray("productApplicationMap");
        String application = catalogue.getAsJsonArray("applications").get(0).getAsJsonObject().get("applicationId").getAsString();
        // Matches an exact pair text in the serialised map; this works only because Gson keeps the
        // parsed key order, with productId directly before applicationId in each entry.
        List<String> expected = names(catalogue, id -> map.toString().contains("{\"productId\":\"" + id + "\",\"applicationId\":\"" + application + "\""));

        // Row 0 of Applications is expected to be the first application in the JSON.
        assertEquals(expected, listing(activity, applications, 0));
    }

    @Test
    public void newArrivalsListCategory25AndLikeAndOpenThem() throws Exception {
        MainActivity activity = startApp();
        RecyclerView arrivals = openFromDrawer(activity, R.id.nav_new_arrivals);
        JsonObject catalogue = catalogue();

        // The order of New Arrivals is not checked: the names are sorted before being compared
        // with the products of category "25".
        List<String> shown = shown(arrivals);
        Collections.sort(shown);
        assertEquals(names(catalogue, id -> "25".equals(catId(catalogue, id))), shown);
        View row = arrivals.getLayoutManager().findViewByPosition(0);
        // Liking the first row must leave exactly that product in the favourites table.
        row.findViewById(R.id.like_button).performClick();
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString().split(" - ")[0];
        List<Products> favourites = DatabaseHandler.getInstance(null).getFav();
        assertEquals(Arrays.asList(name), Arrays.asList(favourites.get(0).getName()));
        // The row's relative_container click opens ProductDetail, with the product in the
        // detail_object extra.
        row.findViewById(R.id.relative_container).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(name, ((Products) detail.getSerializableExtra("detail_object")).getName());
    }
}
