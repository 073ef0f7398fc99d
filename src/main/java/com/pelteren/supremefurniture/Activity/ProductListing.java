package com.pelteren.supremefurniture.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.ProductsAdapter;
import com.pelteren.supremefurniture.model.Products;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Products of one category (isApplication "0") or one application (isApplication "1"), read from
 * the local database 20 at a time; the next 20 load when the list is scrolled to its end.
 */
public class ProductListing extends AppCompatActivity implements ProductListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.cat_image)
    ImageView catImage;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.categoryname)
    TextView categoryName;
    @BindView(R.id.nested_scroll_view)
    LinearLayout nestedScrollView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.progressLoadMore)
    ProgressActivity progressLoadMore;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    Retrofit retrofit;

    public static final String Detail_OBJECT = "detail_object";
    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_DETAIL = 1;

    private DatabaseHandler db;
    /**
     * The adapter's own list, so positions reported by the adapter index it directly.
     */
    private ArrayList<Products> productArrayList;
    private ProductsAdapter mAdapter;

    private String categoryId;
    /**
     * "0" pages by category id, "1" by application id (DatabaseHandler.getProducts).
     */
    private String isApplication;
    /**
     * Rows read so far; it is the OFFSET of the next page.
     */
    private int loadCount = 0;
    /**
     * Set once a page comes back short, so scrolling to the end reads no further.
     */
    private boolean allLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);
        ButterKnife.bind(this);
        ((SupremeFurnitureApplication) getApplicationContext()).getNetComponent().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("");

        categoryId = getIntent().getStringExtra("category_id");
        isApplication = getIntent().getStringExtra("isApplication");
        String category_name = getIntent().getStringExtra("category_name");
        String category_image = getIntent().getStringExtra("category_image");

        categoryName.setText(category_name);
        // Picasso rejects an empty path, so a category without an image keeps the layout's one.
        if (category_image != null && !category_image.isEmpty()) {
            Picasso.with(this).load(category_image).placeholder(R.drawable.default_placeholder).into(catImage);
        }

        db = DatabaseHandler.getInstance(getApplicationContext());
        productArrayList = new ArrayList<>();
        mAdapter = new ProductsAdapter(productArrayList, this, this);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that can go no further asks for the next page.
                if (dy > 0 && !allLoaded && !recyclerView.canScrollVertically(1)) {
                    progressLoadMore.showLoading();
                    getProductsFromDb();
                    progressLoadMore.showContent();
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProductListing.this, SearchActivity.class);
                startActivity(i);
            }
        });

        progressLoader.showLoading();
        getProductsFromDb();
    }

    /**
     * Appends the next page to the list; an empty first page shows the empty view.
     */
    private void getProductsFromDb() {
        ArrayList<Products> page = db.getProducts(categoryId, isApplication, String.valueOf(loadCount));
        loadCount += page.size();
        if (page.size() < PAGE_SIZE) {
            allLoaded = true;
        }
        if (page.size() > 0) {
            mAdapter.addAll(page);
        }

        if (mAdapter.getItemCount() < 1) {
            showEmpty();
        } else {
            progressLoader.showContent();
        }
    }

    private void showEmpty() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_no_products),
                "No Products found", "");
    }

    @Override
    public void viewDetail(int position) {
        Intent intent = new Intent(this, ProductDetail.class);
        intent.putExtra(Detail_OBJECT, productArrayList.get(position));
        // ProductDetail answers with "likeStatus" 1 when its like button was toggled.
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    /**
     * val true adds the product to favourites and false removes it by product id; a toast confirms
     * either change.
     */
    @Override
    public void setFavourite(int position, Boolean val) {
        if (val) {
            db.addToFav(productArrayList.get(position));
            Toast.makeText(this, "Added to My Favourites", Toast.LENGTH_SHORT).show();
        } else {
            db.removeFav(productArrayList.get(position).getProductId());
            Toast.makeText(this, "Removed from My Favourites", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A favourite changed on the detail screen is shown by rebinding the rows, which read the
     * liked state from the database.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK && data != null
                && data.getIntExtra("likeStatus", 0) == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
