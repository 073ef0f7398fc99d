/*
 * Searches products as the user types, reading matches from the local database and showing them in
 * a list. A placeholder appears when the query is too short or nothing matches. onCreate binds the
 * views, injects Retrofit and wires a text watcher. The watcher restarts a 500 ms timer on each
 * keystroke, so only the last pending search runs. Each search replaces the list and switches the
 * ProgressActivity between its content, empty and error states. Tapping a result opens
 * ProductDetail with the chosen Products and closes this screen.
 */
package com.pelteren.supremefurniture.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.SearchAdapter;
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

public class SearchActivity extends AppCompatActivity implements ProductListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.search_query)
    EditText searchQuery;

    /**
     * Query of the most recent search, read from the box just before the database or network
     * search runs.
     */
    String searchText;
    /**
     * Main-thread handler that holds the delayed search so a later keystroke can cancel it.
     */
    Handler handler;
    /**
     * The single pending delayed search, replaced on every text change.
     */
    Runnable workRunnable;

    @Inject
    Retrofit retrofit;


    /**
     * Handed to the adapter at creation, then replaced by each database search; viewDetail reads
     * the tapped item by position from this list.
     */
    private ArrayList<Products> productArrayList;
    private SearchAdapter mAdapter;

    /**
     * Intent extra key under which the selected Products is passed to ProductDetail.
     */
    public static final String Detail_OBJECT = "detail_object";
    private DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before showEmptySearch and the RecyclerView setup, since both use
        // bound views.
        ButterKnife.bind(this);
        ((SupremeFurnitureApplication) getApplicationContext()).getNetComponent().inject(this);
        // The search placeholder shows at start because the query box is still empty.
        showEmptySearch();
        db = DatabaseHandler.getInstance(getApplicationContext());
        productArrayList = new ArrayList<>();

        mAdapter = new SearchAdapter(productArrayList, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        // Tied to the main looper so the delayed search runs on the UI thread and may update
        // views.
        handler = new Handler(Looper.getMainLooper());

        searchQuery.requestFocus();
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: only search once typing has paused
                handler.removeCallbacks(workRunnable);
                workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Queries need at least two characters; shorter text empties the list
                        // and shows the search placeholder instead of searching.
                        if (searchQuery.getText().length() > 1) {
                            getSearchProductsFromDb();
                        } else {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            showEmptySearch();
                        }
                    }
                };
                // Typing "sofa" with less than 500 ms between keys removes the three earlier
                // runnables, so a single search runs half a second after the final "a".
                handler.postDelayed(workRunnable, 500);
                // An empty box shows the placeholder at once instead of after the delay; the
                // delayed run then also empties the list.
                if (searchQuery.getText().length() == 0) {
                    showEmptySearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getSearchProductsFromDb() {
        // Reads the box when the delayed search runs, not the text from the keystroke that
        // scheduled it.
        searchText = searchQuery.getText().toString();
        onKeyMetric(searchText);

        productArrayList.clear();
        mAdapter.clear();
        // The database result becomes the list that viewDetail indexes into, and its items are
        // copied into the adapter in the same order, so positions match.
        productArrayList = db.getSearchProducts(searchText);
        Log.d("array", productArrayList.size()+"");
        for (Products products : productArrayList) {
            mAdapter.add(products);
        }
        mAdapter.notifyDataSetChanged();
        // Content is shown first, then replaced by the "No Products found" state if nothing
        // matched.
        progressLoader.showContent();
        if (mAdapter.getItemCount() < 1) {
            showEmpty();
        }
    }

    public void onKeyMetric(String key) {

    }

    private void loadProducts() {
        // Without a connection the error screen with its retry button is shown and no request is
        // made.
        if (ConnectivityUtils.isConnected(this)) {
            progressLoader.showLoading();
            searchText = searchQuery.getText().toString();
            onKeyMetric(searchText);
            getSearchProducts(searchText);
        } else {
            showError();
        }
    }

    private void getSearchProducts(String serachText) {
        Call<Product> call = retrofit.create(RestAPI.class).getSearchProducts(serachText);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // The list is replaced only when the HTTP call succeeded and the body's error flag
                // is false; otherwise the earlier items stay.
                if (response.isSuccessful() && !response.body().getError()) {
                    mAdapter.clear();
                    for (Products products : response.body().getProduct()) {
                        mAdapter.add(products);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Runs for both outcomes so the loading view is always dismissed; an empty adapter
                // then switches to the empty state.
                progressLoader.showContent();
                if (mAdapter.getItemCount() < 1) {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // A failed call only hides the loader and leaves the previous results in place.
                progressLoader.showContent();
            }
        });
    }

    /**
     * Retry handler for the error screen: it leaves the error view and runs the connectivity check
     * and search again.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            loadProducts();
        }
    };

    private void showError() {
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet),
                "No Connection",
                "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                "Try Again",
                errorClickListener);
    }

    private void showEmpty() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_no_products),
                "No Products found", "");
    }

    private void showEmptySearch() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_search_gray),
                "", "");
    }

    @Override
    public void viewDetail(int position) {
        // Indexes productArrayList with the adapter position, which relies on that list matching
        // the adapter's order.
        onProductSelected(productArrayList.get(position).getName(), productArrayList.get(position).getProductId());
        Intent i = new Intent(this, ProductDetail.class);
        // The Products object travels as an intent extra, so it must be Serializable or
        // Parcelable.
        i.putExtra(Detail_OBJECT, productArrayList.get(position));
        startActivity(i);
        // Closing the search means pressing back on the detail screen does not return here.
        finish();
    }

    public void onProductSelected(String name, String id) {

    }

    @Override
    public void setFavourite(int pos, Boolean isFav) {

    }

    @OnClick(R.id.back_button)
    public void goBack(View view) {
        finish();
    }
}
