/*
 * Drives the app's data refresh in three ways and checks that each leaves SQLite matching the
 * served catalogue JSON: the Refresh Data drawer screen, a one-off run of the WorkManager worker,
 * and a direct run of the scheduled android-job request. Each sync test calls
 * startOnCopyOfCatalogue first, which stores the parsed catalogue in data and the launched
 * MainActivity in activity. changeOnServer then edits data and serves it again. The server and
 * local helpers turn both sides into sorted, pipe-joined rows, so the lists compare whatever their
 * order. A fourth test starts the application again and checks that each periodic schedule exists
 * only once.
 */
package com.pelteren.supremefurniture;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.WorkManger.RefreshDataWorker;
import com.pelteren.supremefurniture.offline_job.OfflineSyncJob;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Refresh Data (drawer) and the background sync, against an edited copy of the catalogue. */
public class RefreshDataTest extends CatalogueTest {
    /**
     * The application Robolectric builds, used as the context for WorkManager, JobManager and the
     * database handler in every test here.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The parsed catalogue the server was last given. changeOnServer edits it and server() reads
     * expected rows from it, so startOnCopyOfCatalogue must set it before either runs.
     */
    private JsonObject data;
    /**
     * Set only by startOnCopyOfCatalogue; visible() and the drawer test look up views in it, so it
     * stays null in appStartSchedulesBothSyncsOnce.
     */
    private MainActivity activity;

    @Test
    public void updateRefillsSqliteWithTheServerCatalogue() throws Exception {
        startOnCopyOfCatalogue();
        serveCatalogue("{"); // the count check meets an HTTP 500 first
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_refresh_data, 0);
        // The failed check leaves a Try Again view in flContent, and the catalogue is changed only
        // after it appears, so it is the retry that finds the update.
        waitFor(() -> find(activity.findViewById(R.id.flContent), "Try Again") != null);
        // Serving the edited catalogue replaces the failing body, so the retry sees newer rows and
        // shows the update-available layout.
        changeOnServer();
        find(activity.findViewById(R.id.flContent), "Try Again").performClick();
        waitFor(() -> visible(R.id.ll_update_available_1));

        activity.findViewById(R.id.btn_update).performClick();
        // The wait needs the no-update layout shown and the update layout gone, so a screen caught
        // between the two does not pass.
        waitFor(() -> visible(R.id.ll_no_update_1) && !visible(R.id.ll_update_available_1));
        // The expected rows include the added P111 Side Table and the renamed second product, so
        // this one comparison proves that both the insert and the update reached product_master.
        assertEquals(server("products", "productId", "name"), local("SELECT product_id, name FROM product_master"));
        assertEquals(server("productApplicationMap", "productId", "applicationId", "status"),
                local("SELECT product_id, application_id, status FROM product_map_application"));
    }

    @Test
    public void workerRunBringsInServerChanges() throws Exception {
        startOnCopyOfCatalogue("productImages"); // an empty table is left out of the sync
        changeOnServer();
        // WorkManager runs the worker class now; the app's periodic request next runs 12 hours on.
        OneTimeWorkRequest work = OneTimeWorkRequest.from(RefreshDataWorker.class);
        // The work is enqueued after changeOnServer, so the worker's download sees the edited
        // catalogue.
        WorkManager.getInstance(context).enqueue(work);
        // assertSynced polls while the worker may still be running; the state check that follows
        // waits on its own for WorkManager to mark the work finished.
        assertSynced();
        waitFor(() -> WorkManager.getInstance(context).getWorkInfoById(work.getId()).get().getState().isFinished());
        // SUCCEEDED, rather than just finished, shows the worker returned success after storing
        // the rows.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(work.getId()).get().getState());
    }

    @Test
    public void syncJobRunBringsInServerChanges() throws Exception {
        startOnCopyOfCatalogue("productImages"); // an empty table is left out of the sync
        changeOnServer();
        // Runs the request the app scheduled, as android-job does when it is due: on its own thread.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(OfflineSyncJob.TAG).iterator().next();
        // executeJobRequest runs the job and returns its Result. Submitting it to an executor
        // leaves the test thread free for assertSynced's polling.
        Future<Job.Result> run = Executors.newSingleThreadExecutor().submit(() ->
                new JobProxy.Common(context, new JobCat("RefreshDataTest"), request.getJobId()).executeJobRequest(request, null));
        assertSynced();
        waitFor(run::isDone);
        // run.get() rethrows a failure from the job run wrapped in an ExecutionException, so a
        // crash on the executor thread fails the test here.
        assertEquals(Job.Result.SUCCESS, run.get());
    }

    @Test
    public void appStartSchedulesBothSyncsOnce() throws Exception {
        ((SupremeFurnitureApplication) context).onCreate();  // a second launch

        // Had the second onCreate scheduled again, two requests would carry the tag; one proves
        // the scheduling is not repeated.
        Set<JobRequest> jobs = JobManager.instance().getAllJobRequestsForTag(OfflineSyncJob.TAG);
        assertEquals(1, jobs.size());
        // Twelve hours is 12 × 3600 × 1000 = 43,200,000 ms, which must equal the interval the
        // request was built with.
        assertEquals(TimeUnit.HOURS.toMillis(12), jobs.iterator().next().getIntervalMs());
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(RefreshDataWorker.TAG).get();
        // Unique work under RefreshDataWorker.TAG holds one entry, and an unfinished state means
        // it is still enqueued or running, not cancelled.
        assertEquals(1, work.size());
        assertFalse(work.get(0).getState().isFinished());
    }

    /**
     * Fresh tables filled by the app's first download from a copy of the catalogue, with these
     * tables emptied; the syncs the app's start scheduled are cancelled, so only the run a test
     * starts brings changes in.
     */
    private void startOnCopyOfCatalogue(String... emptyTables) throws Exception {
        // Cancelling all work first, and waiting for the cancel to complete, stops a periodic
        // worker from syncing during a test and racing the run the test starts.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        data = new JsonParser().parse(shippedCatalogue()).getAsJsonObject();
        // Each named table becomes an empty JSON array, so server() would report it as empty as
        // well.
        for (String table : emptyTables) data.add(table, new JsonArray());
        serveCatalogue(data.toString());
        // The tables are reset before the activity starts, so the wait below sees rows from this
        // first download and not rows left by an earlier test.
        DatabaseHandler.getInstance(context).resetTables();
        activity = Robolectric.setupActivity(MainActivity.class);
        // A distributor count equal to the size of the served array is taken as the sign that the
        // first download has finished storing.
        waitFor(() -> DatabaseHandler.getInstance(context).getDistributorCount() == data.getAsJsonArray("distributors").size());
    }

    /** A new product, a renamed one and one changed map row, each with a newer last_modified. */
    private void changeOnServer() throws Exception {
        JsonArray products = data.getAsJsonArray("products");
        // deepCopy gives a separate row, so adding properties to the new product leaves
        // products[0] as it was.
        JsonObject added = products.get(0).getAsJsonObject().deepCopy();
        added.addProperty("productId", "P111");
        added.addProperty("name", "Side Table");
        // The new row gets is_updated "0" and the two edited rows get "1"; stamp writes the same
        // newer timestamps on all three.
        stamp(added, "0");
        products.add(added);
        JsonObject renamed = products.get(1).getAsJsonObject();
        renamed.addProperty("name", "Executive Chair Mk II");
        stamp(renamed, "1");
        JsonObject map = data.getAsJsonArray("productApplicationMap").get(0).getAsJsonObject();
        map.addProperty("status", "0");
        stamp(map, "1");
        // serveCatalogue takes a string, so edits to data reach the server only when the catalogue
        // is served again.
        serveCatalogue(data.toString());
    }

    private static void stamp(JsonObject row, String isUpdated) {
        row.addProperty("last_modified", "2024-06-01 10:00:00");
        row.addProperty("updated_date", "2024-06-01 10:00:00");
        row.addProperty("is_updated", isUpdated);
    }

    /** The map is stored after the products, so once the changed map row is in both are checked. */
    private void assertSynced() throws Exception {
        String map = "SELECT product_id, application_id, status FROM product_map_application";
        // The changed map row as local() renders it: product_id, application_id and status, each
        // followed by a pipe, with status now 0.
        waitFor(() -> local(map).contains("P103|1|0|"));
        // Only after that row appears are the full lists compared, with keys in the same order as
        // the SQL columns so the strings line up.
        assertEquals(server("productApplicationMap", "productId", "applicationId", "status"), local(map));
        assertEquals(server("products", "productId", "name"), local("SELECT product_id, name FROM product_master"));
    }

    private boolean visible(int id) {
        View view = activity.findViewById(id);
        // Null-checked because the layout may not be inflated yet while waitFor polls.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private List<String> server(String table, String... keys) {
        List<String> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(table)) {
            StringBuilder row = new StringBuilder();
            // Each value is followed by '|', as local() does; for example, keys productId and name
            // on the added row give "P111|Side Table|".
            for (String key : keys) row.append(e.getAsJsonObject().get(key).getAsString()).append('|');
            rows.add(row.toString());
        }
        // Sorting makes the comparison ignore the row order of the JSON and of SQLite.
        Collections.sort(rows);
        return rows;
    }

    private List<String> local(String sql) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor on every call, and waitFor may repeat this call
        // many times while polling.
        try (Cursor c = DatabaseHandler.getInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // getString returns each column as text, so a stored status of 0 reads "0", like
                // the JSON string.
                for (int i = 0; i < c.getColumnCount(); i++) row.append(c.getString(i)).append('|');
                rows.add(row.toString());
            }
        }
        Collections.sort(rows);
        return rows;
    }
}
