/*
 * Shows gallery images in a two-column staggered grid and opens a full-screen gallery when one is
 * tapped. onCreateView binds the views, injects Retrofit from the application's network component,
 * wires the adapter to galleryList, and starts loading. Loading checks connectivity, shows the
 * spinner and fetches the image list asynchronously. A good response fills the adapter; a failure
 * or no connection shows an error screen whose Try Again button repeats the load.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Activity.FullScreenGalleryActivity;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.GalleryAdapter;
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

public class GalleryFragment extends Fragment {

    @Inject
    Retrofit retrofit;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    private GalleryAdapter mAdapter;
    private ArrayList<Products> galleryList;

    /**
     * Kept in a field so the latest request stays reachable; each load replaces it.
     */
    Call<Product> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_gallery, container,
                false);
        // Fills recyclerView and progressLoader; every later step here and the load callbacks use
        // them.
        ButterKnife.bind(this, convertView);
        ((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);

        getActivity().setTitle("Gallery");

        galleryList = new ArrayList<>();
        // The click handler reads links from galleryList, the same list handed to the adapter
        // here.
        mAdapter = new GalleryAdapter(getActivity(), galleryList);

        recyclerView.setAdapter(mAdapter);

        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadImages();

        recyclerView.addOnItemTouchListener(new GalleryAdapter.
                RecyclerTouchListener(getActivity().getApplicationContext(),
                recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Intent intent = new Intent(getActivity(), FullScreenGalleryActivity.class);
                intent.putExtra("Product_Title", "Images");
                // Uses the string-valued keys that FullScreenImageGallery parses. For example,
                // tapping the third of five items sends Position "2" and ImageCount "5".
                intent.putExtra("Position",(position + "") );
                intent.putExtra("ImageCount", (galleryList.size()+""));

                for(int i=0;i<galleryList.size();i++){
                    // Concatenating with "" turns a null link into the text "null" rather than a
                    // null extra.
                    intent.putExtra("ImageLink"+i, ""+galleryList.get(i).getGalleryImage());
                }

                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        return convertView;
    }

    private void loadImages() {
        if (ConnectivityUtils.isConnected(getActivity())) {
            progressLoader.showLoading();
            getGalleryImages();
        } else {
            showError();
        }
    }

    private void getGalleryImages(){

        call = retrofit.create(RestAPI.class).getGalleryImages();
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {

                // Items are added only for a successful body without the error flag. showContent
                // runs in every onResponse case, so an unsuccessful or error response leaves the
                // grid unchanged with no error screen.
                if(response.isSuccessful()){
                    if(!response.body().getError()){
                        for(Products product: response.body().getProduct()) {
                            mAdapter.add(product);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                showError();
            }
        });
    }

    private View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaves the error view before loadImages, which then shows either the spinner or the
            // error again.
            progressLoader.showContent();
            loadImages();
        }
    };

    private void showError() {
        // Uses the view's resources, so a request that fails after the screen was left does no harm.
        progressLoader.showError(progressLoader.getResources().getDrawable(R.drawable.ic_no_internet),
                "No Connection",
                "We could not establish a connection with our servers. Please try again when you are" +
                        " connected to the internet.", "Try Again", errorClickListener);
    }
}
