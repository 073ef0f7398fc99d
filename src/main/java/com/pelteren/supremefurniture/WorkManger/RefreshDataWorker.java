/*
 * Checks which of six local tables need refreshing and fetches their changes from the REST API,
 * then hands the results to a background database insert. Each table's last-modified marker is
 * read from DatabaseHandler. Only tables whose marker is not "0" get a real request, and the
 * others keep a placeholder null item. The six sources are zipped into one CombinedObservableData.
 * submitRequest blocks until that zip ends, and doWork turns its boolean into success or failure.
 * The marker strings, the combined data and db are fields because TestAsyncTask reads them after
 * submitRequest has returned.
 */
package com.pelteren.supremefurniture.WorkManger;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.model.CombinedObservableData;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.RestAPIBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class RefreshDataWorker extends Worker {

    /**
     * Log tag shared by every log call in this worker except the single "offline" line in onNext.
     */
    public static final String TAG = "RefreshDataWorker";
     /**
      * Built fresh in each submitRequest call, right before the requests are created.
      */
     RestAPI api;
     // A table whose date is "0" keeps this single null item, so zip still pairs the others.
     Observable<Category> categoriesObservable = Observable.just(null);
     Observable<Category> applicationObservable = Observable.just(null);
     Observable<Product> productsObservable = Observable.just(null);
     Observable<Product> imagesObservable = Observable.just(null);
     Observable<Product> productApplicationObservable = Observable.just(null);
     Observable<Product> distributorObservable = Observable.just(null);
     /**
      * Null until onNext stores the zipped result; TestAsyncTask reads its six slots, and a slot
      * is null for any table whose marker was "0".
      */
     CombinedObservableData observableData ;

     /**
      * Filled by submitRequest; the same "0" test is applied again in doInBackground, so a table
      * skipped at request time is also skipped at insert time.
      */
     String lastModifiredDate_category;
     String  lastModifiredDate_application;
     String  lastModifiredDate_product;
     String  lastModifiredDate_product_image;
     String  lastModifiredDate_product_application_map;
     String  lastModifiredDate_distributer;
     Context context;
    /**
     * Assigned in submitRequest and reused by TestAsyncTask for the inserts.
     */
    private DatabaseHandler db;
    /**
     * Set to true only from onNext of the combined request; submitRequest waits for the request to
     * end before it returns this.
     */
    Boolean result = false;


    public RefreshDataWorker(Context context, WorkerParameters params)
    {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork()  {
        Log.d(TAG,"doWork");
        if(submitRequest()) {
            Log.d(TAG, "if " + Result.success());
            return Result.success();
        }
        else
        {
            Log.d(TAG,"else " + Result.failure());
            return Result.failure();
        }
    }


    /**
     * Example: if only the distributor marker is "0", five real requests are zipped with one
     * just(null), and the distributor slot of the combined item is null.
     */
    private boolean submitRequest() {
        //getting the modifired date
        db = DatabaseHandler.getInstance(context);
         lastModifiredDate_category  = db.getLastModifiredDate("category_master");
         lastModifiredDate_product  = db.getLastModifiredDate("product_master");
         lastModifiredDate_application  = db.getLastModifiredDate("application_master");
         lastModifiredDate_product_application_map  = db.getLastModifiredDate("product_map_application");
         lastModifiredDate_product_image  = db.getLastModifiredDate("product_images");
         lastModifiredDate_distributer = db.getLastModifiredDate("distributor");
         Log.d(TAG,"submitRequest called");
        //rx java
        api = RestAPIBuilder.buildRetrofitService();
        // Cleared before subscribing, so only this call's onNext can make the return value true.
        result = false;
        // Each branch replaces the just(null) default with a request made on a new thread; with
        // the default kept, the zip still gets one item from that slot.
        if (!lastModifiredDate_category.equals("0")) {
            Log.d(TAG,"getAllCategories called");
        categoriesObservable = api.getAllCategories(lastModifiredDate_category).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }

        if (!lastModifiredDate_application.equals("0")) {
            applicationObservable = api.getAllApplication(lastModifiredDate_application).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }

        if(!lastModifiredDate_product.equals("0")) {
            productsObservable = api.getAllProducts(lastModifiredDate_product).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        if(!lastModifiredDate_product_image.equals("0")) {
            imagesObservable = api.getAllProductImages(lastModifiredDate_product_image).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        if(!lastModifiredDate_product_application_map.equals("0")) {
            productApplicationObservable = api.getProductApplicationMap(lastModifiredDate_product_application_map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        if(!lastModifiredDate_distributer.equals("0")) {
            distributorObservable = api.getAllDistributors(lastModifiredDate_distributer).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }

        // zip pairs items by index, so it emits only as many combined items as its shortest
        // source; an error from any one source ends the whole zip through onError.
        Observable<CombinedObservableData> combined = Observable.zip(categoriesObservable, applicationObservable,productsObservable,imagesObservable,productApplicationObservable,distributorObservable,
                new Func6<Category,Category,Product,Product,Product,Product, CombinedObservableData>() {
                    @Override
                    public CombinedObservableData call(Category categories, Category applications, Product products, Product productImages, Product productApplicationMaps, Product distributors ) {
                        return new CombinedObservableData(categories,applications,products,productImages,productApplicationMaps,distributors);
                    }
                });

        // Blocks this worker thread until the combined request ends; the callbacks run here.
        combined.toBlocking().subscribe(new Subscriber<CombinedObservableData>() {
            @Override
            public void onCompleted() {
                Log.d(TAG,"submitRequest onCompleted");
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG,"submitRequest onError" +e.getMessage());
            }

            @Override
            public void onNext(CombinedObservableData observableData) {
                Log.d(TAG,"submitRequest onNext");
                // The parameter shadows the field, so the outer-class reference is needed for
                // TestAsyncTask to see the data.
                RefreshDataWorker.this.observableData  = observableData;
                Log.d("offline","yes");
                // Only starts the insert; result becomes true right after, so true means data was
                // received, not that it was stored.
                insertInDb();
                result = true;
            }
        });

return result;
    }

    /**
     * Starts a plain thread whose only job is to execute TestAsyncTask, which does the writes in
     * doInBackground.
     */
    private void insertInDb() {
         Log.d(TAG,"insertInDb");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
               new TestAsyncTask().execute();
            }
        });
        thread.start();
    }


    /**
     * Writes each received table through db, one table at a time in a fixed order, and skips a
     * table when its marker is "0" or its response reports an error.
     */
    private class TestAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //inserting data into db
            if (!lastModifiredDate_category.equals("0")) {
                // A response with getError() true skips only its own table; the remaining tables
                // are still inserted.
                if (!observableData.getCategories().getError()) {
                    Log.d(TAG,"insertCategories in Offline called");
                    db.insertCategories(observableData.getCategories().getCategory());
                }
            }

            if (!lastModifiredDate_application.equals("0")) {
                if (!observableData.getApplications().getError()) {
                    db.insertApplication(observableData.getApplications().getApplicationCategory());
                }
            }

            if (!lastModifiredDate_product.equals("0")) {
                if (!observableData.getProducts().getError()) {
                    db.insertProducts(observableData.getProducts().getProduct());
                }
            }

            if (!lastModifiredDate_product_image.equals("0")) {
                   if (!observableData.getProductImages().getError()) {
                    db.insertProductImages(observableData.getProductImages().getProductImages());
                }
            }

            if (!lastModifiredDate_product_application_map.equals("0")) {
                if (!observableData.getProductApplicationMap().getError()) {
                    db.insertProductMapApplication(observableData.getProductApplicationMap().getProductApplicationMap());
                }
            }

            if (!lastModifiredDate_distributer.equals("0")) {
                if (!observableData.getDistributor().getError()) {
                    db.insertDistributor(observableData.getDistributor().getDistributors());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
