/*
 * Runs the home screen: a two-column grid of categories and a banner pager that turns itself. On
 * view creation, a distributor count above zero fills the grid straight from the database.
 * Otherwise, when online, submitRequest fetches six catalogue lists in parallel and zips them into
 * one CombinedObservableData held in observableData. It then resets the tables, and TestAsyncTask
 * writes every part before the grid is read back from the database. Banners come separately
 * through the injected Retrofit, and a Timer posts a page change every 3000 ms; injection must run
 * before loadBanner.
 */
package com.pelteren.supremefurniture.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Activity.ProductListing;
import com.pelteren.supremefurniture.Activity.SearchActivity;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.BannerViewPagerAdapter;
import com.pelteren.supremefurniture.adapter.CategoryAdapter;
import com.pelteren.supremefurniture.model.Categories;
import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.model.CombinedObservableData;
import com.pelteren.supremefurniture.model.HomePage.BannerData;
import com.pelteren.supremefurniture.model.HomePage.BannerResponse;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.RestAPIBuilder;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;
import com.pelteren.supremefurniture.utility.ComplexPreferences;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;
import com.vlonjatg.progressactivity.ProgressActivity;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class MainFragment extends Fragment {
    /**
     * Handed to the category adapter; the tap handler reads the id, name and image at the tapped
     * position from this list.
     */
    private ArrayList<Categories> categoryArrayList;
    private CategoryAdapter mAdapter;
    @BindView(R.id.viewpager_frame_conatiner)
    LinearLayout viewpagerFrameConatiner;
    /**
     * Not bound by annotation; onCreateView looks it up with findViewById.
     */
    LoopingViewPager bannerRecyclerView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.mainHeader)
    LinearLayout furnitureHeader;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.pageIndicatorView) PageIndicatorView pageIndicatorView;
    private DatabaseHandler db;
    /**
     * Set in onNext and read by TestAsyncTask.doInBackground, so it must be assigned before
     * insertInDb starts the task.
     */
    CombinedObservableData observableData;
    RestAPI api;
    BannerViewPagerAdapter bannerAdapter;
    Call<BannerResponse> bannerCall;
    private ArrayList<BannerData> bannerList;
    Call<Category> call;
    /**
     * Subscription to the zipped download; onDestroy unsubscribes it when it has been set.
     */
    Subscription download;
    AlertDialog dialog;
    /**
     * Index of the next banner page; each rotation tick shows it and adds one, and autoRotateBaner
     * wraps it back to 0.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * The first rotation tick comes 500 ms after autoRotateBaner runs, then one follows every 3000
     * ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;

    /**
     * Filled by the injection in onCreateView; getbannerImages and getCategories build their
     * RestAPI from it, so injection has to come before loadBanner.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    ComplexPreferences complexPreferences;

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding comes first because every annotated field, such as recyclerView and fab, is null
        // until it runs.
        ButterKnife.bind(this, v);
        ((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);
        getActivity().setTitle("Home");
        bannerRecyclerView=v.findViewById(R.id.bannerRecyclerView);
        db = DatabaseHandler.getInstance(getActivity().getApplicationContext());
        // Built here so showProgressDialog normally reuses this dialog rather than building its
        // own.
        dialog = new SpotsDialog(getActivity(), "Please wait as this may take a few minutes for first time....",R.style.Custom);
        categoryArrayList = new ArrayList<>();
        mAdapter = new CategoryAdapter(getActivity(), categoryArrayList);
        // Two categories per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        // The search button stays hidden until getCategoriesFromDb reads categories from the
        // database and reveals it.
        fab.setVisibility(View.GONE);
        // A distributor count above zero is taken as a stored catalogue: with 5 stored
        // distributors the grid comes straight from the database, with 0 the full download starts,
        // or the error view shows when offline.
        if(db.getDistributorCount()>0){
            getCategoriesFromDb();
        }else {
            loadRequest();
        }
        // The rotation reads this list's size to wrap its page counter.
        bannerList=new ArrayList<>();
        bannerAdapter = new BannerViewPagerAdapter(getActivity(),bannerList,false);
        bannerRecyclerView.setAdapter(bannerAdapter);
        bannerRecyclerView.setIndicatorSmart(true);
        loadBanner();
        // Started on every view creation; onDestroyView cancels it with the view.
        autoRotateBaner();
        // A tap opens ProductListing with the id, name and image of the category at that position,
        // and isApplication as the string "0".
        recyclerView.addOnItemTouchListener(new CategoryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new CategoryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                String cat_id = categoryArrayList.get(position).getCatId();
                String cat_name=categoryArrayList.get(position).getCatName();
                String cat_image=categoryArrayList.get(position).getCatImage();
                onKeyMetric(cat_name,cat_id);
                Intent i = new Intent(getActivity(), ProductListing.class);
                i.putExtra("category_id",cat_id);
                i.putExtra("category_name",cat_name);
                i.putExtra("category_image",cat_image);
                i.putExtra("isApplication","0");
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Opens SearchActivity; the button is only visible once getCategoriesFromDb has shown it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchActivity.class);
                startActivity(i);
            }
        });
        return v;
    }

    private void loadBanner() {

        // No connection shows the shared error view, whose retry button reruns the banner load
        // once the catalogue is stored, and the download before that.
        if (ConnectivityUtils.isConnected(getActivity())) {
            getbannerImages();
        } else {
            showError();
        }
    }
    private void getbannerImages() {
        // A new RestAPI is built from the injected Retrofit on every call.
        bannerCall = retrofit.create(RestAPI.class).bannerImages();
        bannerCall.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                // An unsuccessful HTTP status or a body code other than 200 leaves the banners and
                // their frame as they were.
                if (!response.isSuccessful()|| response.body().getCode()!=200) {

                }
                else{
                    Log.d("MainFragment","banners"+response.body().getMessage());
                    ArrayList<BannerData> banners = response.body().getBannerData();
                    for (BannerData banner : banners) {
                            bannerAdapter.add(banner);
                    }
                    bannerAdapter.notifyDataSetChanged();
                    // The frame is shown only after a successful banner load.
                    viewpagerFrameConatiner.setVisibility(View.VISIBLE);


                }
                // Any response, good or bad, ends the loading state.
                progressLoader.showContent();
            }
            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                // A failed banner request also just shows the content; it brings up no error view
                // or retry.
                progressLoader.showContent();
            }
        });

    }
    private void autoRotateBaner(){
        // The handler is tied to the thread running onCreateView, the main thread, so Update
        // changes the pager there while the Timer thread only posts to it.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With 3 banners the pages go 0,1,2, then the counter reaches 3 and wraps to 0; a
                // counter that ran past the size before the banners arrived wraps too. With no
                // banners the size is 0, so every tick resets and shows page 0.
                if (currentPage >= bannerList.size()) {
                    currentPage = 0;
                    bannerRecyclerView.reset();
                }

                // Shows currentPage with a smooth scroll, then moves the counter on for the next
                // tick.
                bannerRecyclerView.setCurrentItem(currentPage++, true);
            }
        };


        timer = new Timer();// This will create a new Thread
        // A schedule with a period repeats until timer.cancel() in onDestroyView.
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * Downloads all catalogue data if connected, otherwise shows the error view
     */
    private void loadRequest() {
        if (ConnectivityUtils.isConnected(getActivity())) {
            submitRequest();
        } else {
            showError();
        }
    }

    private void getCategoriesFromDb() {
        fab.setVisibility(View.VISIBLE);
        // Adds every category returned by db.getCategories() to the grid, after revealing the
        // search button.
        mAdapter.addAll(db.getCategories());
    }

    private void getCategories() {
        // Uses the same source as the banners, the injected Retrofit, not the RestAPIBuilder
        // service used for the full download.
        call = retrofit.create(RestAPI.class).getCategories();

        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // An unsuccessful response or a body whose getError() is true leaves the grid as
                // it was; either way the loader shows content and the header appears.
                if (!response.isSuccessful() || response.body().getError()) {

                } else {
                    List<Categories> categories = response.body().getCategory();
                    for (Categories c : categories) {
                        mAdapter.add(c);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                progressLoader.showContent();
                furnitureHeader.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                // On failure the header stays hidden and the grid unchanged.
                progressLoader.showContent();
            }
        });
    }

    /**
     * Showing error
     */
    private void showError() {
        if (progressLoader != null) {
            // errorClickListener is a field set when the fragment is built, so it is ready for any
            // showError call.
            progressLoader.showError(getActivity().getResources().getDrawable(R.drawable.ic_no_internet),
                    "No Connection",
                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                    "Try Again",
                    errorClickListener
            );
        }
    }
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry first clears the error view, then the load that failed may show it again if
            // still offline: the banners when the catalogue is stored, else the download.
            progressLoader.showContent();
            if (db.getDistributorCount() > 0) {
                loadBanner();
            } else {
                loadRequest();
            }
        }
    };

    private void submitRequest() {
        // The dialog can't be cancelled and stays up until onError or TestAsyncTask.onPostExecute
        // dismisses it.
        showProgressDialog();
        // Uses RestAPIBuilder's service, not the injected Retrofit.
        api = RestAPIBuilder.buildRetrofitService();
        // Each request subscribes on its own new thread and delivers on the main thread, so onNext
        // and onError run on the main thread.
        Observable<Category> categoriesObservable = api.getAllCategories("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<Category> applicationObservable = api.getAllApplication("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<Product> productObservable = api.getAllProducts("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<Product> productImagesObservable = api.getAllProductImages("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<Product> productApplicationObservable = api.getProductApplicationMap("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        Observable<Product> distributorObservable = api.getAllDistributors("0").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

        // zip waits for one item from each of the six requests before building one
        // CombinedObservableData; if any request fails, onError runs and nothing is stored, so a
        // failed distributor list drops the other five results too.
        Observable<CombinedObservableData> combined = Observable.zip(categoriesObservable, applicationObservable, productObservable, productImagesObservable,
                productApplicationObservable,distributorObservable, new Func6<Category, Category, Product, Product, Product,Product, CombinedObservableData>() {
            @Override
            public CombinedObservableData call(Category categories, Category application, Product products, Product productImages,
                                               Product productApplication, Product distributors) {
                return new CombinedObservableData(categories, application, products, productImages,
                        productApplication,distributors );
            }
        });

        download = combined.subscribe(new Subscriber<CombinedObservableData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog and offers a snackbar whose retry reruns loadRequest, which
                // checks the connection again.
                dismissProgressDialog();
                showSnackBar();
            }

            @Override
            public void onNext(CombinedObservableData combinedObservableDatum) {
                // Stored in the field first because the insertion task reads the data from there,
                // not from a parameter.
                observableData = combinedObservableDatum;
                // Tables are reset on the main thread before the insertion task starts, so the six
                // writes go into freshly reset tables.
                db.resetTables();
                insertInDb();
            }
        });
    }

    void insertInDb() {
        // Starts a new thread whose only job is to execute TestAsyncTask.
        new Thread(new Runnable() {
            public void run() {
                new TestAsyncTask().execute();
            }
        }).start();
    }

    /**
     * Writes the downloaded catalogue in the background, then fills the grid from the database.
     */
    private class TestAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Six inserts in a fixed order with distributors last; onCreateView and the retry
            // handler test db.getDistributorCount() to choose between reading stored categories
            // and downloading again.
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

            // On the main thread the dialog closes, the header appears and the grid is filled from
            // the newly written tables.
            dismissProgressDialog();
            furnitureHeader.setVisibility(View.VISIBLE);
            getCategoriesFromDb();

        }
    }

    private void showProgressDialog() {
        // onCreateView already builds the dialog, so this only rebuilds it when the field is null.
        if (dialog == null) {
            dialog = new SpotsDialog(getActivity(), "Please wait as this may take a few minutes for first time....",R.style.Custom);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, so a second call, as from onError and then
        // onDestroy, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner rotation belongs to this view; onCreateView starts a new one.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so a dialog left open during the download is not attached to a finished
        // screen; a download still running is dropped, and the next Home starts it again.
        dismissProgressDialog();
        if (download != null) download.unsubscribe();
        super.onDestroy();
    }

    private void showSnackBar() {
        // Anchored to the activity's R.id.main view; the RETRY action runs loadRequest, which
        // shows the error view instead if still offline.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.main), "No Internet Connection", Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRequest();
                    }
                });
        snackbar.show();

    }
    private Runnable fetchDistributorCount = new Runnable() {
        public void run() {
        }
    };

    public void onKeyMetric(String name, String id) {
    }
}
