/*
 * Shows the new-arrival products stored in the local database as a two-column staggered grid. Taps
 * and favourite toggles come back from the adapter through ProductListener. onCreateView binds the
 * views, injects Retrofit, builds the adapter and fills it from the database; if the database has
 * no new arrivals, the fragment swaps the screen for MainFragment instead. A tap opens
 * ProductDetail and sets allowRefresh, so the next onResume detaches and reattaches the fragment,
 * which rebuilds its view and reloads it from the database. A Retrofit path can also fetch new
 * arrivals and append them, and it picks a full-screen or a load-more progress view by loadCount.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.NewArrivalsAdapter;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.model.Products;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewArrivals extends Fragment implements ProductListener {


    /**
     * Set by the injection call in onCreateView and used only to create the RestAPI in
     * getNewArrivals.
     */
    @Inject
    Retrofit retrofit;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    @BindView(R.id.progressLoadMore)
    ProgressActivity progressLoadMore;


    DatabaseHandler db;

    /**
     * Intent extra key under which viewDetail passes the tapped product to ProductDetail.
     */
    public static final String Detail_OBJECT = "detail_object";
    /**
     * Replaced by the database result in getNewArrivalsFromDb, and viewDetail and setFavourite
     * look up products in it by adapter position.
     */
    private ArrayList<Products> productArrayList;
    private NewArrivalsAdapter mAdapter;
    /**
     * Chooses the progress view in getNewArrivals: zero uses the full-screen loader, and above
     * zero uses the load-more loader.
     */
    private int loadCount = 0;
    /**
     * Set when a detail screen opens and cleared in onResume, so only the first resume after a
     * detail visit rebuilds the fragment.
     */
    private Boolean allowRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_arrivals, container, false);
        // Binding must come before any use of recyclerView or the progress views, because those
        // fields are null until it runs.
        ButterKnife.bind(this, view);

        ((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);

        db = DatabaseHandler.getInstance(getActivity().getApplicationContext());
        productArrayList = new ArrayList<Products>();
        // The adapter gets this fragment as its ProductListener, which is how taps reach
        // viewDetail and setFavourite.
        mAdapter = new NewArrivalsAdapter(productArrayList, getActivity(), this);


        // Two columns scroll vertically, and nested scrolling is turned off so the grid takes no
        // part in nested scrolling with a scrolling parent.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        // Runs on every view creation, including the one caused by detach and attach in onResume,
        // so the grid is rebuilt from the database each time.
        getNewArrivalsFromDb();

        return view;
    }


    private void getNewArrivalsFromDb() {

        // Each stored row is appended to the adapter in order. For example, three rows give three
        // cells and give viewDetail positions 0 to 2 in this list.
        productArrayList = db.getNewArrivals();
        if (productArrayList.size() > 0) {
            for (Products model : productArrayList) {
                mAdapter.add(model);
            }

            // One full refresh after all additions, rather than one per item.
            mAdapter.notifyDataSetChanged();

        } else {


            // With no stored new arrivals, the fragment replaces itself in flContent with a
            // MainFragment tagged Home.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flContent, new MainFragment(), "Home");
            fragmentTransaction.commit();

        }
    }

    private void showError() {
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again",
                errorClickListener);
    }

    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // retry logic here
            progressLoader.showContent();

            // Content is shown first so the error layout goes away before getNewArrivals switches
            // to a loading view.
            loadNewArrivals();
        }
    };


    private void loadNewArrivals() {
        // Check connectivity to display proper layout
        if (ConnectivityUtils.isConnected(getActivity())) {
            getNewArrivals();
        } else {
            showError();
        }
    }


    @Override
    public void viewDetail(int pos) {

        // Tells onResume to rebuild this fragment when the user comes back from the detail screen.
        allowRefresh = true;

        // The metric hook and the intent both read the same position from productArrayList, so pos
        // must be a valid index into it.
        onKeyMetric(productArrayList.get(pos).getName(),productArrayList.get(pos).getProductId());
        Intent intent = new Intent(getActivity(), ProductDetail.class);
        intent.putExtra(Detail_OBJECT, productArrayList.get(pos));
        startActivity(intent);

    }

    @Override
    public void setFavourite(int pos, Boolean val) {

        // True stores the whole product as a favourite; false removes it by product id.
        if (val) {
            db.addToFav(productArrayList.get(pos));
            Toast.makeText(getActivity(), "Added to My Favourites", Toast.LENGTH_SHORT).show();
        } else {
            db.removeFav(productArrayList.get(pos).getProductId());
            Toast.makeText(getActivity(), "Removed from My Favourites", Toast.LENGTH_SHORT).show();

        }

    }


    private void getNewArrivals() {

        if (loadCount > 0) {
            progressLoadMore.showLoading();
        } else {
            progressLoader.showLoading();
        }

        // prepare call in Retrofit 2.0
        RestAPI api = retrofit.create(RestAPI.class);

        Call<Product> call = api.getNewArrivals();

        //asynchronous call
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {

                // Items are appended only when the HTTP call succeeds and the body's error flag is
                // false. Every outcome, failure included, ends by showing content in both progress
                // views, so no spinner is left running.
                if (response.isSuccessful()) {

                    if (!response.body().getError()) {


                        for (Products model : response.body().getProduct()) {
                            mAdapter.add(model);
                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    progressLoader.showContent();
                    progressLoadMore.showContent();

                } else {

                    progressLoader.showContent();
                    progressLoadMore.showContent();
                }

            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
                progressLoadMore.showContent();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared first so the refresh happens once per detail visit. Detaching and
        // reattaching recreates this fragment's view, which runs onCreateView again and reloads
        // the grid from the database.
        if (allowRefresh) {
            allowRefresh = false;
            // refresh fragment
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    /**
     * Receives the tapped product's name and id just before the detail screen opens; the body is
     * empty.
     */
    public void onKeyMetric(String name, String productId) {
    }
}
