/*
 * Fetches changes for six local tables from the REST service in the background and stores them in
 * the local database. submitRequest reads each table's last-modified date and requests only the
 * tables whose date is not "0". It zips the six answers into one CombinedObservableData and blocks
 * until that arrives. onNext keeps the data in a field and starts TestAsyncTask, which writes each
 * requested table whose response has no error flag. The date fields, db and observableData are
 * shared with the task, so all of them must be set before it runs.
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
import com.pelteren.supremefurniture.network.RestAPIBuilder;
import com.evernote.android.job.Job;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class OfflineSyncJob extends Job {
    public static final String TAG = "offline_sync_job";
    /**
     * Set only by onNext and read at the end of submitRequest; it decides whether the job reports
     * SUCCESS or FAILURE.
     */
    Boolean result = false;
    private DatabaseHandler db;
    CombinedObservableData observableData;

    RestAPI api;

    // A table whose date is "0" keeps this single null item, so zip still pairs the others.
    Observable<Category> categoriesObservable = Observable.just(null);
    Observable<Category> applicationObservable = Observable.just(null);
    Observable<Product> productsObservable = Observable.just(null);
    Observable<Product> imagesObservable = Observable.just(null);
    Observable<Product> productApplicationObservable = Observable.just(null);
    Observable<Product> distributorObservable = Observable.just(null);

    /**
     * These hold the dates read at the start of each run. Each one is passed to its table's API
     * call and checked again by TestAsyncTask, so a "0" means that table is neither requested nor
     * written.
     */
    String lastModifiredDate_category;
    String lastModifiredDate_product;
    String lastModifiredDate_application;
    String lastModifiredDate_product_application_map;
    String lastModifiredDate_product_image;
    String lastModifiredDate_distributer;

    @Override
    protected Result onRunJob(Params params) {
        Log.d(TAG,"applicationInForeground IF");

        if (submitRequest()) {
            Log.d(TAG, "in submit");
            return Result.SUCCESS;
        } else {
            Log.d(TAG, "out submit");
            Log.d("offline1", "yes");
            return Result.FAILURE;
        }
    }

    private boolean submitRequest() {

        // Kept in a field because TestAsyncTask writes through it after submitRequest has
        // returned.
        db = DatabaseHandler.getInstance(getContext());

        lastModifiredDate_category = db.getLastModifiredDate("category_master");
        lastModifiredDate_product = db.getLastModifiredDate("product_master");
        lastModifiredDate_application = db.getLastModifiredDate("application_master");
        lastModifiredDate_product_application_map = db.getLastModifiredDate("product_map_application");
        lastModifiredDate_product_image = db.getLastModifiredDate("product_images");
        lastModifiredDate_distributer = db.getLastModifiredDate("distributor");

        Log.d(TAG,"submitRequest called");
        api = RestAPIBuilder
                .buildRetrofitService();
        // Cleared before the requests, so only an onNext in this run can make the method report
        // true.
        result = false;

        // Each request makes its network call on a new thread and delivers its item on the main
        // thread. Example: with the category date "0", categoriesObservable keeps its null item,
        // zip passes null as categories, and TestAsyncTask skips that table through the same "0"
        // check.
        if (!lastModifiredDate_category.equals("0")) {
            Log.d(TAG,"getAllCategories called");
            categoriesObservable = api.getAllCategories(lastModifiredDate_category).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_application.equals("0")) {
            applicationObservable = api.getAllApplication(lastModifiredDate_application).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_product.equals("0")) {
            productsObservable = api.getAllProducts(lastModifiredDate_product).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_product_image.equals("0")) {
            imagesObservable = api.getAllProductImages(lastModifiredDate_product_image).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_product_application_map.equals("0")) {
            productApplicationObservable = api.getProductApplicationMap(lastModifiredDate_product_application_map).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_distributer.equals("0")) {
            distributorObservable = api.getAllDistributors(lastModifiredDate_distributer).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Zip emits once, after every source has given one item; an error from any source goes to
        // onError and nothing is stored. The job's thread waits here until the request ends.
        Observable.zip(categoriesObservable,
                applicationObservable,
                productsObservable,
                imagesObservable,
                productApplicationObservable,
                distributorObservable,
                new Func6<Category, Category, Product, Product, Product, Product, CombinedObservableData>() {
                    // Packs the six items into one CombinedObservableData in the order of the zip
                    // sources; an item is null for any table that was skipped.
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
                Log.d(TAG,"submitRequest onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG,"submitRequest onError"+e.getMessage());
            }

            @Override
            public void onNext(CombinedObservableData observableData) {
                Log.d(TAG,"submitRequest onNext");
                OfflineSyncJob.this.observableData = observableData;
                Log.d("offline", "yes");
                insertInDb();
                result = true;
            }
        });

        // The request has ended, so this is true once its data went to the insert task.
        return result;
    }

    /**
     * True when the first process listed by ActivityManager has this app's package name, compared
     * ignoring case. An empty list throws at get(0).
     */
    private boolean applicationInForeground() {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        return processes.get(0).processName.equalsIgnoreCase(getContext().getPackageName());
    }

    /**
     * Starts a thread whose only work is to execute TestAsyncTask, so the database writes happen
     * off the job's thread. The method returns without waiting for them.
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
     * Reads the outer job's date fields, db and observableData, so it must only be started after
     * onNext has set them.
     */
    public class TestAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A table is written only when its date is not "0" and its response's error flag is
            // false. For a "0" date the matching item is null, and because the date check comes
            // first, the && stops before getError is called on it.
            if (!lastModifiredDate_category.equals("0") && !observableData.getCategories().getError()) {
                Log.d(TAG,"insertCategories in Offline called");
                db.insertCategories(observableData.getCategories().getCategory());
            }

            if (!lastModifiredDate_application.equals("0") && !observableData.getApplications().getError()) {
                db.insertApplication(observableData.getApplications().getApplicationCategory());
            }

            if (!lastModifiredDate_product.equals("0") && !observableData.getProducts().getError()) {
                db.insertProducts(observableData.getProducts().getProduct());
            }

            if (!lastModifiredDate_product_image.equals("0") && !observableData.getProductImages().getError()) {
                db.insertProductImages(observableData.getProductImages().getProductImages());
            }

            if (!lastModifiredDate_product_application_map.equals("0") && !observableData.getProductApplicationMap().getError()) {
                db.insertProductMapApplication(observableData.getProductApplicationMap().getProductApplicationMap());
            }

            if (!lastModifiredDate_distributer.equals("0") && !observableData.getDistributor().getError()) {
                db.insertDistributor(observableData.getDistributor().getDistributors());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
