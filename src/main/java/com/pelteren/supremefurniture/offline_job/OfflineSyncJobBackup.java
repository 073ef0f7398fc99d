/*
 * Requests six tables from the REST service with the value "0" and, while the app is not in the
 * foreground, replaces the local database contents with the answers. onRunJob checks the
 * foreground state first. submitRequest then sends all six requests through the injected Retrofit
 * instance, zips the answers, and blocks until they arrive. onNext checks the foreground state and
 * every error flag again, clears the tables, and starts TestAsyncTask to insert the lists. db and
 * observableData are set in onNext and read later by the task.
 */
package com.pelteren.supremefurniture.offline_job;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.model.CombinedObservableData;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.network.RestAPI;
import com.evernote.android.job.Job;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class OfflineSyncJobBackup extends Job {
    public static final String TAG = "offline_sync_tag";
    Boolean result = false;
    private DatabaseHandler db;
    CombinedObservableData observableData;
    /**
     * Supplied through the injected constructor; each request below creates its own RestAPI from
     * it.
     */
    private Retrofit retrofit;

    @Inject
    public OfflineSyncJobBackup(Retrofit retrofit) {
        this.retrofit = retrofit;

    }

    @Override
    protected Result onRunJob(Params params) {
        // While the app is in the foreground the job returns FAILURE without sending any request.
        if (!applicationInForeground()) {
            if (submitRequest()) {
                return Result.SUCCESS;
            }
            else {
                Log.d("offline1","yes");
                return Result.FAILURE;
            }
        } else {
            Log.d("offline1","yes");
            return Result.FAILURE;
        }
    }

    private boolean submitRequest() {

        result = false;

        // All six calls pass "0" rather than a date read from the database. Each makes its network
        // call on a new thread and delivers its item on the main thread.
        Observable<Category> categoriesObservable = retrofit.create(RestAPI.class).getAllCategories("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<Category> applicationObservable = retrofit.create(RestAPI.class).getAllApplication("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<Product> productsObservable = retrofit.create(RestAPI.class).getAllProducts("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<Product> imagesObservable = retrofit.create(RestAPI.class).getAllProductImages("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<Product> productApplicationObservable = retrofit.create(RestAPI.class).getProductApplicationMap("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<Product> distributorObservable = retrofit.create(RestAPI.class).getAllDistributors("0").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());


        // Zip waits for one item from each of the six calls; any failure goes to onError and
        // nothing is stored. The job's thread waits here until the request ends.
        Observable.zip(categoriesObservable,
                applicationObservable,
                productsObservable,
                imagesObservable,
                productApplicationObservable,
                distributorObservable,
                new Func6<Category, Category, Product, Product, Product, Product, CombinedObservableData>() {
                    // Packs the six responses into one CombinedObservableData in the order of the
                    // zip sources.
                    @Override
                    public CombinedObservableData call(Category categories,
                                                       Category applications,
                                                       Product products,
                                                       Product productImages,
                                                       Product productApplicationMaps,
                                                       Product distributors) {
                        return new CombinedObservableData(
                                categories,
                                applications,
                                products,
                                productImages,
                                productApplicationMaps,
                                distributors);
                    }
                }).toBlocking().subscribe(new Subscriber<CombinedObservableData>() {
            @Override
            public void onCompleted() {


            }

            // The error is dropped without logging; result stays false, so the job reports
            // FAILURE.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CombinedObservableData observableData) {
                OfflineSyncJobBackup.this.observableData = observableData;
                // Checked again because the app may have come to the foreground while the requests
                // ran. A response with the error flag set carries no list, so the old data stays.
                if (!applicationInForeground() && !observableData.getCategories().getError()
                        && !observableData.getApplications().getError() && !observableData.getProducts().getError()
                        && !observableData.getProductImages().getError() && !observableData.getProductApplicationMap().getError()
                        && !observableData.getDistributor().getError()) {
                    // db is first assigned here, which is why TestAsyncTask may only start after
                    // this line.
                    db = DatabaseHandler.getInstance(getContext());
                    Log.d("offline", "yes");
                    // resetTables runs before insertInDb starts the task, so the tables stay empty
                    // until the task writes the new lists.
                    db.resetTables();
                    insertInDb();
                    // Set as soon as the task is started, not once the rows are written.
                    result = true;
                }
            }
        });

        // The request has ended, so this is true once its data went to the insert task.
        return result;
    }

    /**
     * True only when the first running process has this package name, compared ignoring case, and
     * its importance is IMPORTANCE_FOREGROUND. An empty process list throws at get(0).
     */
    private boolean applicationInForeground() {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        return processes.get(0).processName.equalsIgnoreCase(getContext().getPackageName())
                && processes.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Runs TestAsyncTask from a new thread and returns at once, so onNext and the job's thread do
     * not wait for the inserts.
     */
    private void insertInDb() {
        new Thread(new Runnable() {
            public void run() {
                TestAsyncTask task = new TestAsyncTask();
                task.execute();
            }
        }).start();
    }

    /**
     * Uses the outer job's db and observableData, both set in onNext before insertInDb is called.
     */
    private class TestAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            // onNext let the data through only when no response carried the error flag.
            db.insertCategories(observableData.getCategories().getCategory());
            db.insertApplication(observableData.getApplications().getApplicationCategory());
            db.insertProducts(observableData.getProducts().getProduct());
            db.insertProductImages(observableData.getProductImages().getProductImages());
            db.insertProductMapApplication(observableData.getProductApplicationMap().getProductApplicationMap());
            db.insertDistributor(observableData.getDistributor().getDistributors());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
