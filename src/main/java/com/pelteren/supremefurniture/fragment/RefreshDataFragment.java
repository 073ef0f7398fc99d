/*
 * Lets the user check whether the server holds newer catalogue data than the local database and,
 * on request, download all of it again. On creation it sends the local product count to the server
 * and shows an update-available panel or a no-update panel; when offline or on failure it shows an
 * error view with a retry. The update button zips six requests so their results arrive together as
 * one CombinedObservableData. That result is kept in observableData, the tables are reset, and a
 * background task inserts each set. A non-cancelable progress dialog stays up from the request
 * until the inserts end or the download fails.
 */
package com.pelteren.supremefurniture.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.model.CombinedObservableData;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;
import com.vlonjatg.progressactivity.ProgressActivity;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class RefreshDataFragment extends Fragment {


    /**
     * Set by the injection call in onCreateView; the count check and the full download both create
     * their RestAPI from it.
     */
    @Inject
    Retrofit retrofit;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;


    /**
     * Shown when the server reports new data, and hidden again after a download has been stored.
     */
    @BindView(R.id.ll_update_available_1)
    LinearLayout updateContainer1;


    /**
     * Shown when no update is needed, and again once a download has been stored.
     */
    @BindView(R.id.ll_no_update_1)
    LinearLayout noupdateContainer11;

    /**
     * Created in onCreateView, recreated by showProgressDialog if null, and dismissed in onDestroy
     * so it does not stay on screen after the fragment.
     */
    AlertDialog dialog;
    DatabaseHandler db;
    public static final String Detail_OBJECT = "detail_object";

    private Boolean allowRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_data, container, false);

        ((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);
        // Binding comes after injection and before checkDataSync, which needs progressLoader and
        // both panels.
        ButterKnife.bind(this, view);
        dialog = new SpotsDialog(getActivity(), "Please wait as this may take a few minutes for first time....", R.style.Custom);

        db = DatabaseHandler.getInstance(getActivity().getApplicationContext());


        checkDataSync();

        return view;
    }


    private void checkDataSync() {

        // Check connectivity
        if (ConnectivityUtils.isConnected(getActivity())) {

            checkForNewData();
        } else {
            showError();
        }

    }


    private void checkForNewData() {

        progressLoader.showLoading();
        RestAPI api = retrofit.create(RestAPI.class);

        // The server is asked about the local product count. A false error flag in the reply means
        // new data is available; a true one means the app is up to date.
        Call<Product> call = api.checkProductCount(db.getProductCount());
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {

                // An unsuccessful HTTP response shows the error view with its retry.
                if (response.isSuccessful()) {

                    if (!response.body().getError()) {

                        updateContainer1.setVisibility(View.VISIBLE);
                        noupdateContainer11.setVisibility(View.GONE);
                        progressLoader.showContent();
                        Log.d("available", "yes");
                    } else {
                        updateContainer1.setVisibility(View.GONE);
                        noupdateContainer11.setVisibility(View.VISIBLE);
                        progressLoader.showContent();
                        Log.d("available", "no");
                    }


                } else {
                    showError();
                }

            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                showError();
            }
        });

    }


    /**
     * When offline, a tap only shows a toast and nothing is downloaded.
     */
    @OnClick(R.id.btn_update)
    public void update(View v) {
        if (ConnectivityUtils.isConnected(getActivity())) {
            submitRequest();
        } else {
            Toast.makeText(getActivity(), R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }


    private void showError() {
        // Uses the view's resources, so an answer that fails after the screen was left does no harm.
        progressLoader.showError(progressLoader.getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again",
                errorClickListener);
    }

    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // retry logic here
            progressLoader.showContent();

            // Runs the connectivity check again, so coming back online leads to a fresh count
            // request.
            checkDataSync();
        }
    };

    private void submitRequest() {


        // The dialog is shown before any request starts, and it cannot be cancelled while the data
        // is replaced.
        showProgressDialog();

        RestAPI service = retrofit.create(RestAPI.class);

        // Each request passes 0, subscribes on a new thread and delivers on the main thread, so
        // the subscriber below can touch views.
        Observable<Category> observableCategory = service.getAllCategories("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<Category> observableApplication = service.getAllApplication("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<Product> observableProduct = service.getAllProducts("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<Product> observableProductImages = service.getAllProductImages("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<Product> observableProductApplicationMap = service.getProductApplicationMap("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<Product> observableDistributors = service.getAllDistributors("0")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());


        // zip waits for one item from each of the six requests and combines them in argument
        // order. If any request fails, onError runs instead of onNext.
        Observable<CombinedObservableData> combinedObservable = Observable.zip(
                observableCategory, observableApplication, observableProduct, observableProductImages, observableProductApplicationMap, observableDistributors, new Func6<Category, Category, Product, Product, Product, Product, CombinedObservableData>() {
                    @Override
                    public CombinedObservableData call(Category categories, Category applications, Product products, Product productImages, Product productApplicationMap, Product distributors) {
                        return new CombinedObservableData(categories, applications, products, productImages, productApplicationMap, distributors);
                    }

                });


        combinedObservable.subscribe(new Subscriber<CombinedObservableData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Toast.makeText(progressLoader.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CombinedObservableData data) {

                // The result is kept in a field because the background task reads it from there
                // rather than receiving it as a parameter.
                observableData = data;
                //Cannot directly call the db.insertCategories(data.getCategory());
                //as the data cannot be inserted in main thread and insertion is a time comsuming task
                //therefore this should be done inside another thread

                db.resetTables();
                // resetTables is called before the insertion is started, so it finishes first.
                insertInDb();


            }
        });

    }

    private void showProgressDialog() {

        // Rebuilds the dialog only if it is null; turning off cancel keeps back presses from
        // closing it during the download.
        if (dialog == null) {
            dialog = new SpotsDialog(getActivity(), "Please wait as this may take a few minutes for first time....", R.style.Custom);
        }

        dialog.setCancelable(false);
        dialog.show();

    }

    private void dismissProgressDialog() {
        // Does nothing when the dialog is null or not showing, so onError, onPostExecute and
        // onDestroy can all call it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Written in onNext just before insertInDb, and read by TestAsyncTask.doInBackground.
     */
    CombinedObservableData observableData;

    void insertInDb() {

        // The task is started from a new thread; its doInBackground runs the inserts off the main
        // thread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                TestAsyncTask runner = new TestAsyncTask();
                runner.execute();
            }
        });

        thread.start();


    }

    /**
     * Inserts the six data sets in a fixed order: categories, applications, products, product
     * images, the product-application map, then distributors. It then closes the dialog and
     * switches to the no-update panel.
     */
    private class TestAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            db.insertCategoriesFirstTime(observableData.getCategories().getCategory());
            db.insertApplicationFirstTime(observableData.getApplications().getApplicationCategory());
            db.insertProductsFirstTime(observableData.getProducts().getProduct());
            db.insertProductImagesFirstTime(observableData.getProductImages().getProductImages());
            db.insertProductMapApplicationFirstTime(observableData.getProductApplicationMap().getProductApplicationMap());
            db.insertDistributorFirstTime(observableData.getDistributor().getDistributors());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissProgressDialog();

            // Once the download is stored, the local data counts as current, so the update panel
            // is swapped for the up-to-date one.
            updateContainer1.setVisibility(View.GONE);
            noupdateContainer11.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onDestroy() {
        // Dismissed before the fragment is destroyed so the dialog is not left on screen.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void onKeyMetric(String name, String productId) {
    }

}
