/*
 * Shows the full details of one furniture product and manages its favourite state. onCreate binds
 * the views and receives the injected Retrofit and Gson. It turns the intent's "detail_object"
 * extra into JSON, and getData reads that JSON into string fields and calls setData. setData fills
 * or hides views based on those fields, then loads image URLs from the local database into an
 * ordered list that feeds the swipe pager and the thumbnail strip. Liking or unliking writes to
 * the local favourites table and sets likeStatus, which is returned to the caller when the screen
 * is left by the home arrow or back.
 */
package com.pelteren.supremefurniture.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ImageListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.ImageSwipePagerAdapter;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.model.ProductImages;
import com.pelteren.supremefurniture.model.Products;
import com.pelteren.supremefurniture.network.RestAPI;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductDetail extends AppCompatActivity implements OnLikeListener, ImageListener {

    @BindView(R.id.pager)
    ViewPager imgGallery;
    @BindView(R.id.product_name)
    TextView p_name;
    @BindView(R.id.product_color)
    TextView p_color;
    @BindView(R.id.product_color1)
    TextView p_color1;
    /**
     * Gson serialization of the "detail_object" extra; getData parses it by key name.
     */
    private String json;
    @BindView(R.id.product_height)
    TextView p_height;
    @BindView(R.id.product_height1)
    TextView p_height1;
    @BindView(R.id.product_height2)
    TextView p_height2;
    @BindView(R.id.product_width)
    TextView p_width;
    @BindView(R.id.product_width1)
    TextView p_width1;
    @BindView(R.id.product_width2)
    TextView p_width2;
    @BindView(R.id.product_depth)
    TextView p_depth;
    @BindView(R.id.product_depth1)
    TextView p_depth1;
    @BindView(R.id.product_depth2)
    TextView p_depth2;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.region1)
    TextView region1;
    @BindView(R.id.product_dim_name1)
    TextView pName1;
    @BindView(R.id.product_dim_name2)
    TextView pName2;
    @BindView(R.id.product_dim_name3)
    TextView pName3;
    @BindView(R.id.ll_product1_container)
    LinearLayout llProduct1Container;
    @BindView(R.id.ll_product2_container)
    LinearLayout linearProduct2Container;
    @BindView(R.id.ll_product3_container)
    LinearLayout linearProduct3Container;
    @BindView(R.id.product_desc)
    TextView description;
    @BindView(R.id.product_desc1)
    TextView description1;
    @BindView(R.id.color_prod_name1)
    TextView colorProdName1;
    @BindView(R.id.color_prod_name2)
    TextView colorProdName2;
    @BindView(R.id.desc_prod_name1)
    TextView descProdName1;
    @BindView(R.id.desc_prod_name2)
    TextView descProdName2;
    @BindView(R.id.region_product_name1)
    TextView regionProductName1;
    @BindView(R.id.region_product_name2)
    TextView regionProductName2;
    @BindView(R.id.product_weight)
    TextView weight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fav)
    LikeButton likeButton;
    @BindView(R.id.availabitiy_container)
    RelativeLayout availabitiyContainer;
    @BindView(R.id.new_category_container)
    RelativeLayout newCategoryContainer;
    @BindView(R.id.thumbnails)
    LinearLayoutCompat thumbnails;
    @BindView(R.id.product_height_container)
    LinearLayout productHeightContainer;
    @BindView(R.id.product_width_container)
    LinearLayout productWidthContainer;
    @BindView(R.id.product_depth_container)
    LinearLayout productDepthContainer;
    @BindView(R.id.product_diameter_container)
    LinearLayout productDiameterContainer;
    @BindView(R.id.product_topsize_container)
    LinearLayout productTopsizeContainer;
    @BindView(R.id.product_diameter)
    TextView productDiameter;
    @BindView(R.id.product_topsize)
    TextView productTopsize;
    @BindView(R.id.dimentionContainer)
    RelativeLayout dimentionContainer;
    @BindView(R.id.description_container)
    RelativeLayout descriptionContainer;
    @BindView(R.id.main_cat_name)
    TextView mainCatName;
    @BindView(R.id.sendEnquiry)
    Button sendEnquiry;
    @Inject
    Retrofit retrofit;
    @Inject
    Gson gson;

    /**
     * Tilt-front image URL from the local image record; it is added first to the gallery and also
     * saved with the favourite in liked.
     */
    private String tiltFrontImage;
    private ImagePagerAdapter adapter;
    DatabaseHandler db;

    private String productId;
    private String height;
    private String height1;
    private String height2;
    private String width;
    private String width1;
    private String width2;
    private String depth;
    private String depth1;

    private String depth2;
    private String northRegion1;
    private String southRegion1;
    private String eastRegion1;
    private String westRegion1;
    private String northRegion;
    private String southRegion;
    private String eastRegion;
    private String westRegion;
    private String availableColours;
    private String availableColours1;
    private String productColor;
    private String productDescription;
    private String productName1;
    private String productName2;
    /**
     * Starts empty and is assigned only in the three-product ("2") layout, where it holds the text
     * after the "&".
     */
    private String productName3 = "";
    /**
     * Comma-joined list of the first product's regions, built in setData unless all four flags are
     * "1".
     */
    private String mRegion;
    private String productDescription1;
    private String imagePath;
    private String catId;
    private String catName;
    private String productName;
    private String isCombine;
    private String diameter;
    private String topsize;
    /**
     * Region labels joined in north, south, east, west order when listing partial availability.
     */
    private String north = "North";
    private String south = "South";
    private String east = "East";
    private String west = "West";
    private String maincatName;
    /**
     * Ordered image URLs; an index here is the pager position, the thumbnail position and the
     * "ImageLink" suffix sent to the full-screen gallery, so all three must stay in step.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Copy of ImagesArray made in setImageData; thumbnails are generated from it by index.
     */
    List<String> urls; // Product images
    /**
     * Stays 0 unless the like button is toggled on this screen, in which case it becomes 1; it is
     * returned as the "likeStatus" result extra.
     */
    private int likeStatus=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);

        ((SupremeFurnitureApplication) getApplicationContext()).getNetComponent().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Shared handler for the favourites and product image tables used by the rest of the
        // screen.
        db = DatabaseHandler.getInstance(getApplicationContext());
        adapter = new ImagePagerAdapter();
        urls = new ArrayList<String>();
        likeButton.setOnLikeListener(this);

        // The serializable extra is re-encoded to JSON so getData can read each field by name with
        // org.json instead of casting to a model type.
        json = gson.toJson(getIntent().getSerializableExtra("detail_object"));
        Log.d("TAG", "onCreate: " + json);
        // getData parses, then setData fills views, then images load. productId is only set after
        // this call, so the favourite check below must stay after it.
        getData();

        // Empty title so the toolbar shows only the up arrow; the product name is shown in p_name
        // instead.
        setTitle("");

        // Show as liked if the product is already a favourite
        if (db.getFavExist(productId) > 0) {
            likeButton.setLiked(true);
        }
    }

    /**
     * Opens the enquiry screen and passes only productId under "product_id".
     */
    @OnClick(R.id.sendEnquiry)
    public void sendEnquiry(View view) {
        Intent enquiry = new Intent(this, SendEnquiryActivity.class);
        enquiry.putExtra("product_id", productId);
        startActivity(enquiry);
    }

    /**
     * Pager adapter that creates one ImageView per URL, loaded by Picasso; it reports zero pages
     * until setUrls supplies a list.
     */
    static class ImagePagerAdapter extends PagerAdapter {
        private List<String> urls;

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager can be attached before setUrls is
            // called.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.color.colorGray);
            // Shows a placeholder until the download finishes. fit() sizes the image to the view
            // and centerInside() keeps the whole picture visible.
            Picasso.with(context).load(urls.get(position)).placeholder(R.drawable.default_placeholder).fit().centerInside().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view created in instantiateItem for this page, since the object returned
            // there is that view.
            container.removeView((View) object);
        }

        public void setUrls(List<String> urls) {
            // Keeps the caller's list reference, so the page count follows that list.
            this.urls = urls;
        }
    }

    /**
     * Builds one square thumbnail of imageThumbSize pixels with 10 px padding and appends it to
     * the strip. Tapping it smooth-scrolls the pager to pos, so pos must be the image's index in
     * the pager's list.
     */
    private void generateThumbnail(String url, final int pos, int imageThumbSize) {
        ImageView imageView = new ImageView(this);
        final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(imageThumbSize, imageThumbSize);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.gray_box);
        imageView.setPadding(10, 10, 10, 10);
        Picasso.with(this).load(url).fit().centerInside().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgGallery.setCurrentItem(pos, true);
            }
        });
        thumbnails.addView(imageView);
    }

    /**
     * Required keys use getString, which throws JSONException when a key is missing. Parsing then
     * stops at that key, setData is skipped and the error is only printed. Optional keys use
     * optString, which gives "" when absent, so later equals("") checks treat absent and empty
     * alike.
     */
    private void getData() {
        try {
            JSONObject jsObj = new JSONObject(json);
            Log.d("TAG", "getData: " + jsObj);
            productName = jsObj.getString("name");
            productDescription = jsObj.getString("description");
            productDescription1 = jsObj.optString("description1");
            productColor = jsObj.getString("colour");
            productId = jsObj.getString("productId");
            catName = jsObj.optString("catName");
            catId = jsObj.optString("catId");
            imagePath = jsObj.getString("productImage");
            height = jsObj.getString("height");
            height1 = jsObj.optString("height1");
            height2 = jsObj.optString("height2");
            width = jsObj.getString("width");
            width1 = jsObj.optString("width1");
            width2 = jsObj.optString("width2");
            depth = jsObj.getString("depth");
            depth1 = jsObj.optString("depth1");
            depth2 = jsObj.optString("depth2");
            northRegion = jsObj.getString("northRegion");
            southRegion = jsObj.getString("southRegion");
            eastRegion = jsObj.getString("eastRegion");
            westRegion = jsObj.getString("westRegion");
            availableColours = jsObj.getString("availableColours");

            availableColours1 = jsObj.optString("availableColours1");
            isCombine = jsObj.optString("isCombine");
            northRegion1 = jsObj.optString("northRegion1");
            southRegion1 = jsObj.optString("southRegion1");
            eastRegion1 = jsObj.optString("eastRegion1");
            westRegion1 = jsObj.optString("westRegion1");
            diameter = jsObj.optString("diameter");
            maincatName = jsObj.optString("maincatName");
            // topSize is read with getString, so it is required; a missing key ends parsing here
            // before setData runs.
            topsize = jsObj.getString("topSize");
            setData();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail views from the parsed fields. An empty height, width, depth or top size
     * hides that row.
     */
    private void setData()
    {
        if (height.equals(""))
        {
            productHeightContainer.setVisibility(View.GONE);
        }
        if (depth.equals(""))
        {
            productDepthContainer.setVisibility(View.GONE);
        }
        if (width.equals(""))
        {
            productWidthContainer.setVisibility(View.GONE);
        }
        if (topsize.equals(""))
        {
            productTopsizeContainer.setVisibility(View.GONE);
        }
        else{
            productTopsize.setText(topsize);
        }
        // Only the exact text "0" hides the diameter row; any other value, including an empty one,
        // is shown as it is.
        if (!diameter.equalsIgnoreCase("0"))
        {
            productDiameter.setText(diameter);
        }
        else{
            productDiameterContainer.setVisibility(View.GONE);
        }

        // The colour "Mix" shows the name alone; any other colour is appended, so "Chair" with
        // "Red" shows "Chair - Red".
        if (("Mix").equals(productColor)) {
            p_name.setText(productName);
        } else {
            p_name.setText(productName + " - " + productColor);
        }
        // A region flag of "1" means available there. All four flags give "Pan India"; otherwise
        // the set flags are listed in north, south, east, west order, so north "1", east "1" and
        // the rest "0" give "North, East". No set flags give an empty text.
        if ("1".equals(northRegion) && "1".equals(southRegion) && "1".equals(eastRegion) && "1".equals(westRegion)) {
            region.setText("Pan India");
        } else {
            mRegion = "";
            if(northRegion.equals("1"))
            {
                mRegion = north;
            }
            if(southRegion.equals("1"))
            {
                if(mRegion == "")
                    mRegion = south;
                else
                    mRegion = mRegion + ", " + south;
            }
            if(eastRegion.equals("1"))
            {
                if(mRegion == "")
                    mRegion = east;
                else
                    mRegion = mRegion + ", " + east;
            }
            if(westRegion.equals("1"))
            {
                if(mRegion == "")
                    mRegion = west;
                else
                    mRegion = mRegion + ", " + west;
            }
            region.setText(mRegion);
        }
        // isCombine "1" means two products sold together. Both get their own name, colour,
        // description, dimensions and region rows, and the third-product rows are hidden.
        if("1".equals(isCombine))
        {
            // Splits on the word "with" followed by whitespace, ignoring case, so "Table with
            // Chairs" gives "Table " and "Chairs". The first part keeps its trailing space; a name
            // without such a "with" leaves the second name empty.
            String[] productNames = productName.split("(?i)with\\s");
            productName1 = productNames[0];
            productName2 = productNames.length > 1 ? productNames[1] : "";
            linearProduct2Container.setVisibility(View.VISIBLE);
            pName3.setVisibility(View.GONE);
            linearProduct3Container.setVisibility(View.GONE);
            pName1.setVisibility(View.VISIBLE);
            pName2.setVisibility(View.VISIBLE);
            p_color1.setVisibility(View.VISIBLE);
            description1.setVisibility(View.VISIBLE);
            colorProdName1.setVisibility(View.VISIBLE);
            colorProdName2.setVisibility(View.VISIBLE);
            descProdName1.setVisibility(View.VISIBLE);
            descProdName2.setVisibility(View.VISIBLE);

            description.setText(productDescription);
            p_color.setText(availableColours);
            // size_in_mm is a format string that takes the raw dimension text as its one argument.
            p_height.setText(getString(R.string.size_in_mm, height));
            p_width.setText(getString(R.string.size_in_mm, width));
            p_depth.setText(getString(R.string.size_in_mm, depth));

            pName1.setText(productName1);
            pName2.setText(productName2);
            colorProdName1.setText(productName1);
            colorProdName2.setText(productName2);
            descProdName1.setText(productName1);
            descProdName2.setText(productName2);
            p_color1.setText(availableColours1);
            description1.setText(productDescription1);
            p_height1.setText(getString(R.string.size_in_mm, height1));
            p_width1.setText(getString(R.string.size_in_mm, width1));
            p_depth1.setText(getString(R.string.size_in_mm, depth1));

            regionProductName1.setVisibility(View.VISIBLE);
            regionProductName2.setVisibility(View.VISIBLE);
            region1.setVisibility(View.VISIBLE);
            regionProductName1.setText(productName1);
            regionProductName2.setText(productName2);

            // Same region rule as above, applied to the second product's flags and shown in
            // region1.
            if ("1".equals(northRegion1) && "1".equals(southRegion1) && "1".equals(eastRegion1) && "1".equals(westRegion1)) {
                region1.setText("Pan India");
            } else {
                String mRegion1 = "";
                if(northRegion1.equals("1"))
                {
                    mRegion1 = north;
                }
                if(southRegion1.equals("1"))
                {
                    if(mRegion1 == "")
                        mRegion1 = south;
                    else
                        mRegion1 = mRegion1 + ", " + south;
                }
                if(eastRegion1.equals("1"))
                {
                    if(mRegion1 == "")
                        mRegion1 = east;
                    else
                        mRegion1 = mRegion1 + ", " + east;
                }
                if(westRegion1.equals("1"))
                {
                    if(mRegion1 == "")
                        mRegion1 = west;
                    else
                        mRegion1 = mRegion1 + ", " + west;
                }
                region1.setText(mRegion1);
            }
        }
        else if ("2".equals(isCombine))
        {
            linearProduct2Container.setVisibility(View.VISIBLE);
            linearProduct3Container.setVisibility(View.VISIBLE);
            String[] productNames = productName.split("(?i)with\\s");
            productName1 = productNames[0];
            // The text after "with" is split again on "&" followed by whitespace. "Desk with Chair
            // & Shelf" gives "Desk ", "Chair " and "Shelf", which become the three product names;
            // a name lacking the "with" or the "&" leaves the missing names empty.
            String [] productNames2 = (productNames.length > 1 ? productNames[1] : "").split("(?i)&\\s");
            productName2 = productNames2[0];
            productName3 = productNames2.length > 1 ? productNames2[1] : "";
            pName1.setVisibility(View.VISIBLE);
            pName2.setVisibility(View.VISIBLE);
            pName3.setVisibility(View.VISIBLE);
            p_color1.setVisibility(View.GONE);
            description1.setVisibility(View.GONE);
            colorProdName1.setVisibility(View.GONE);
            colorProdName2.setVisibility(View.GONE);
            descProdName1.setVisibility(View.GONE);
            descProdName2.setVisibility(View.GONE);
            regionProductName1.setVisibility(View.GONE);
            regionProductName2.setVisibility(View.GONE);
            region1.setVisibility(View.GONE);

                p_color.setText(availableColours);
                description.setText(productDescription);
                pName1.setText(productName1);
                p_height.setText(getString(R.string.size_in_mm, height));
                p_width.setText(getString(R.string.size_in_mm, width));
                p_depth.setText(getString(R.string.size_in_mm, depth));

                pName2.setText(productName2);
                p_height1.setText(getString(R.string.size_in_mm, height1));
                p_width1.setText(getString(R.string.size_in_mm, width1));
                p_depth1.setText(getString(R.string.size_in_mm, depth1));

                pName3.setText(productName3);
                p_height2.setText(getString(R.string.size_in_mm, height2));
                p_width2.setText(getString(R.string.size_in_mm, width2));
                p_depth2.setText(getString(R.string.size_in_mm, depth2));
        }
        else
        {
            linearProduct2Container.setVisibility(View.GONE);
            linearProduct3Container.setVisibility(View.GONE);
            pName1.setVisibility(View.GONE);
            pName2.setVisibility(View.GONE);
            pName3.setVisibility(View.GONE);
            p_color1.setVisibility(View.GONE);
            description1.setVisibility(View.GONE);
            colorProdName1.setVisibility(View.GONE);
            colorProdName2.setVisibility(View.GONE);
            descProdName1.setVisibility(View.GONE);
            descProdName2.setVisibility(View.GONE);
            regionProductName1.setVisibility(View.GONE);
            regionProductName2.setVisibility(View.GONE);
            region1.setVisibility(View.GONE);


            p_color.setText(availableColours);
            description.setText(productDescription);
            p_height.setText(getString(R.string.size_in_mm, height));
            p_width.setText(getString(R.string.size_in_mm, width));
            p_depth.setText(getString(R.string.size_in_mm, depth));
        }
        // An empty northRegion hides the availability block; any value there hides the
        // new-category block instead.
        if (northRegion.equals(""))
        {
            availabitiyContainer.setVisibility(View.GONE);
        }
        else
        {
            newCategoryContainer.setVisibility(View.GONE);
        }
        // A non-empty main category name is shown and turns the description block's background
        // white.
        if (maincatName.equals(""))
        {
            mainCatName.setVisibility(View.GONE);
        }
        else
        {
            mainCatName.setText(maincatName);
            descriptionContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        }

        // Images are loaded last, once productId and imagePath are set by getData.
        getProductImagesFromDb();

    }

// get product images from db
    private void getProductImagesFromDb() {
        ProductImages productImages = db.getProductImages(productId);
        tiltFrontImage = productImages.getTiltFrontImage();
        // A null value passes the first test, fails the null check, and short-circuits before
        // isEmpty, so no exception is thrown. isEmpty is what actually drops empty strings.
        if (tiltFrontImage != "" && tiltFrontImage != null && !tiltFrontImage.isEmpty())
            ImagesArray.add(tiltFrontImage);
        if (imagePath != "" && imagePath != null && !imagePath.isEmpty())
            ImagesArray.add(imagePath);
        if (productImages.getSideImage() != "" && productImages.getSideImage() != null && !productImages.getSideImage().isEmpty())
            ImagesArray.add(productImages.getSideImage());
        if (productImages.getTiltBackImage() != "" && productImages.getTiltBackImage() != null && !productImages.getTiltBackImage().isEmpty())
            ImagesArray.add(productImages.getTiltBackImage());
        if (productImages.getBackImage() != "" && productImages.getBackImage() != null && !productImages.getBackImage().isEmpty())
            ImagesArray.add(productImages.getBackImage());
        if (productImages.getStackImage() != "" && productImages.getStackImage() != null && !productImages.getStackImage().isEmpty())
            ImagesArray.add(productImages.getStackImage());
        if (productImages.getConceptImage() != "" && productImages.getConceptImage() != null && !productImages.getConceptImage().isEmpty())
            ImagesArray.add(productImages.getConceptImage());
        if (productImages.getExtraImage1() != "" && productImages.getExtraImage1() != null && !productImages.getExtraImage1().isEmpty())
            ImagesArray.add(productImages.getExtraImage1());
        if (productImages.getExtraImage2() != "" && productImages.getExtraImage2() != null && !productImages.getExtraImage2().isEmpty())
            ImagesArray.add(productImages.getExtraImage2());
        setImageData();
    }

    // Fetches the product images from the server
    private void getProductImages() {
        final RestAPI restAPI = retrofit.create(RestAPI.class);
        Call<Product> imagesList = restAPI.getProductImages(productId);
        imagesList.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful() && !response.body().getError()) {
                    ProductImages productImages = response.body().getProductImages().get(0);
                    tiltFrontImage = productImages.getTiltFrontImage();
                    if (tiltFrontImage != "")
                    ImagesArray.add(tiltFrontImage);
                    if (imagePath != "")
                    ImagesArray.add(imagePath);
                    if (productImages.getSideImage() != "")
                    ImagesArray.add(productImages.getSideImage());
                    if (productImages.getTiltBackImage() != "")
                    ImagesArray.add(productImages.getTiltBackImage());
                    if (productImages.getBackImage() != "")
                    ImagesArray.add(productImages.getBackImage());
                    if (productImages.getStackImage() != "")
                    ImagesArray.add(productImages.getStackImage());
                    if (productImages.getConceptImage() != "")
                    ImagesArray.add(productImages.getConceptImage());
                    if (productImages.getExtraImage1() != "")
                    ImagesArray.add(productImages.getExtraImage1());
                    if (productImages.getExtraImage2() != "")
                    ImagesArray.add(productImages.getExtraImage2());
                    setImageData();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
            }
        });
    }

    /**
     * The pager receives ImageSwipePagerAdapter with this activity as its ImageListener, so a tap
     * on a page comes back to sliderImageClick with that page's index.
     */
    private void setImageData() {
        imgGallery.setAdapter(new ImageSwipePagerAdapter(this, ImagesArray, this));
        // URLs are appended to urls rather than replacing them, and thumbnails are then made for
        // every entry in urls, by index.
        for (String url : ImagesArray) {
            urls.add(url);
        }
        adapter.setUrls(urls);
        // Thumbnail edge length is read from a dimension resource and converted to whole pixels.
        int imageThumbSize = getResources().getDimensionPixelSize(R.dimen.product_thumbnails_image_size);
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            Log.d("url", url);
            generateThumbnail(url, i, imageThumbSize);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow returns the like status and closes the screen, the same as
            // back.
            case android.R.id.home:
                updateDetailActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump so its interceptors
        // apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Copies every parsed field plus tiltFrontImage into a Products record and stores it as a
     * favourite, so the record holds the same data this screen was opened with.
     */
    @Override
    public void liked(LikeButton likeButton) {
        Products products = new Products();
        products.setName(productName);
        products.setCatName(catName);
        products.setColour(productColor);
        products.setDescription(productDescription);
        products.setDescription1(productDescription1);
        products.setProductImage(imagePath);
        products.setTiltFrontImage(tiltFrontImage);
        products.setCatId(catId);
        products.setProductId(productId);
        products.setHeight(height);
        products.setHeight1(height1);
        products.setHeight2(height2);
        products.setWidth(width);
        products.setWidth1(width1);
        products.setWidth2(width2);
        products.setDepth(depth);
        products.setDepth1(depth1);
        products.setDepth2(depth2);
        products.setNorthRegion(northRegion);
        products.setSouthRegion(southRegion);
        products.setWestRegion(westRegion);
        products.setEastRegion(eastRegion);
        products.setNorthRegion1(northRegion1);
        products.setSouthRegion1(southRegion1);
        products.setWestRegion1(westRegion1);
        products.setEastRegion1(eastRegion1);
        products.setAvailableColours(availableColours);
        products.setAvailableColours1(availableColours1);
        products.setIsCombine(isCombine);
        products.setDiameter(diameter);
        products.setMaincatName(maincatName);
        products.setTopSize(topsize);
        db.addToFav(products);
        Toast.makeText(this, "Added to My Favourites", Toast.LENGTH_SHORT).show();
        likeStatus = 1;

    }

    /**
     * Removes the favourite by productId. likeStatus is also set to 1 here, so the result says the
     * favourite state was toggled, not in which direction.
     */
    @Override
    public void unLiked(LikeButton likeButton) {
        db.removeFav(productId);
        Toast.makeText(this, "Removed from My Favourites", Toast.LENGTH_SHORT).show();
        likeStatus = 1;
    }

    /**
     * Opens the full-screen gallery at the tapped position. Position and count are sent as
     * strings, and each URL is sent under "ImageLink" plus its index, so three images give
     * ImageCount "3" and ImageLink0 to ImageLink2.
     */
    @Override
    public void sliderImageClick(int pos) {
        Intent intent = new Intent(ProductDetail.this, FullScreenGalleryActivity.class);
        intent.putExtra("Product_Title", productName);
        intent.putExtra("Product_Colour", productColor);
        intent.putExtra("Position", "" + pos);
        intent.putExtra("ImageCount", "" + ImagesArray.size());

        for (int i = 0; i < ImagesArray.size(); i++) {
            intent.putExtra("ImageLink" + i, "" + ImagesArray.get(i));
        }

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action so the caller always gets a result carrying likeStatus.
        updateDetailActivity();
    }

    /**
     * Returns RESULT_OK with "likeStatus" (0 or 1) and finishes; both the back key and the up
     * arrow go through here.
     */
    private void updateDetailActivity() {
        Intent i = new Intent();
        i.putExtra("likeStatus", likeStatus);
        setResult(RESULT_OK, i);
        finish();
    }

}
