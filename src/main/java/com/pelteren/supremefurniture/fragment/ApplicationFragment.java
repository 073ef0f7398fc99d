/*
 * Shows application categories in a two-column grid, filled from the local database when the view
 * is created. If the database holds none, the fragment swaps itself for MainFragment in the
 * flContent container. Tapping a cell opens ProductListing with that category's id, name and image
 * plus an isApplication flag, and the floating button opens SearchActivity. A network path,
 * loadCategories then getApplicationCategories, appends categories fetched with the injected
 * Retrofit into the same adapter; it is started from the error view's retry listener. View binding
 * and injection both happen at the top of onCreateView, before any bound or injected field is
 * used.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.pelteren.supremefurniture.adapter.ApplicationCategoryAdapter;
import com.pelteren.supremefurniture.adapter.CategoryAdapter;
import com.pelteren.supremefurniture.model.Categories;
import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplicationFragment extends Fragment {

	/**
	 * Filled by the component's inject call in onCreateView and null before it, so no network
	 * request can be made earlier.
	 */
	@Inject Retrofit retrofit;
	@BindView(R.id.recyclerview) RecyclerView recyclerView;
	@BindView(R.id.progressActivity) ProgressActivity progressLoader;
	@BindView(R.id.mainHeader) LinearLayout furnitureHeader;
	@BindView(R.id.fab) FloatingActionButton fab;

	private ApplicationCategoryAdapter mAdapter;
	private ArrayList<Categories> applicationArrayList;
	private DatabaseHandler db;

	/**
	 * Holds the most recent request; each fetch overwrites it.
	 */
	Call<Category> call;

	/**
	 * Retry handler given to showError. It puts the content back first, then loadCategories
	 * decides again between showing the loader and showing another error.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//Change to loading state on click
			progressLoader.showContent();
			loadCategories();
		}
	};

	public ApplicationFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_application, container, false);
		// Binding must come before anything touches recyclerView, fab or progressLoader, and the
		// inject on the next line fills retrofit.
		ButterKnife.bind(this, view);
		((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);

		getActivity().setTitle("");

		db = DatabaseHandler.getInstance(getActivity().getApplicationContext());

		applicationArrayList = new ArrayList<>();
		mAdapter = new ApplicationCategoryAdapter(getActivity(), applicationArrayList);

		// Two columns, one category per cell.
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(mAdapter);

		// Runs after the adapter is attached, so its notifyDataSetChanged refreshes a live
		// RecyclerView. On an empty database it navigates away instead.
		getApplicationCategoriesFromDb();

		recyclerView.addOnItemTouchListener(new CategoryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new CategoryAdapter.ClickListener() {
			@Override
			public void onClick(View view, final int position) {

				// The position indexes applicationArrayList, which by now holds the database list.
				// This matches the grid only while the adapter received the same items in the same
				// order.
				String categoryId = applicationArrayList.get(position).getApplicationId();
				String categoryName = applicationArrayList.get(position).getApplicationName();
				String category_image = applicationArrayList.get(position).getApplicationImage();

				// onKeyMetric has an empty body in this class, so this call does nothing unless a
				// subclass overrides it.
				onKeyMetric(categoryName, categoryId);
				Intent i = new Intent(getActivity(), ProductListing.class);
				i.putExtra("category_id", categoryId);
				i.putExtra("category_name", categoryName);
				i.putExtra("category_image", category_image);
				// The flag is stored as the string "1", so a receiver has to read it with
				// getStringExtra, not as a boolean.
				i.putExtra("isApplication", "1");
				startActivity(i);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent i = new Intent(getActivity(), SearchActivity.class);
				startActivity(i);
			}
		});


		return view;
	}


	private void getApplicationCategoriesFromDb(){
		applicationArrayList = db.getApplicationCategories();
		// Every database row is added to the adapter one at a time, then a single
		// notifyDataSetChanged redraws the grid.
		if (applicationArrayList.size() > 0) {
			for (Categories c: applicationArrayList){
				mAdapter.add(c);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// With no cached categories, MainFragment replaces this fragment under the tag "Home".
			// commit is asynchronous, so onCreateView still returns this fragment's view.
			FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
			MainFragment fragment = new MainFragment();
			fr.replace(R.id.flContent, fragment, "Home");
			fr.commit();
		}
	}

	private void loadCategories(){

		// When offline, no request is made; the no-connection error view with its Try Again button
		// is shown instead.
		if (ConnectivityUtils.isConnected(getActivity())) {
			progressLoader.showLoading();
			getApplicationCategories();
		} else {
			showError();
		}
	}

	private void showError() {
		progressLoader.showError(getActivity().getResources().getDrawable(R.drawable.ic_no_internet),
				"No Connection",
				"We could not establish a connection with our servers. Please try again when you are connected to the internet.",
				"Try Again",
				errorClickListener);
	}

	private void getApplicationCategories(){
		RestAPI api = retrofit.create(RestAPI.class);
		call = api.getApplicationCategory();
		call.enqueue(new Callback<Category>() {
			@Override
			public void onResponse(Call<Category> call, Response<Category> response) {

				// Items are added only for a successful HTTP response whose body reports error ==
				// false. In the other cases the loader still goes back to content.
				if (response.isSuccessful()) {
					if(response.body().getError() == false) {
						for (Categories c : response.body().getApplicationCategory()) {
							mAdapter.add(c);
						}
						mAdapter.notifyDataSetChanged();
					}
				}
				progressLoader.showContent();
				// The header is revealed on any response, but not on failure.
				furnitureHeader.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Call<Category> call, Throwable t) {
				progressLoader.showContent();
			}
		});
	}

	public void onKeyMetric(String name, String category_id) {
	}

}
