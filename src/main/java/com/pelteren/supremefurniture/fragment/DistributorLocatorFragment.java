/*
 * Lets the user narrow distributors by country, state and city through three chained spinners fed
 * from the local database. It then lists the matching distributors and offers dial and email
 * actions for each row. The shared onItemSelected handler passes each choice on: a country loads
 * states, a state loads cities, and a city loads distributors. If the database has no countries,
 * the fragment replaces itself with MainFragment. The fragment arguments must carry a non-null
 * "data" string; any value other than "outside" makes the state and city spinners open on the
 * "state" and "city" arguments instead of prompts.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.CallMailListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.adapter.DistributorAdapter;
import com.pelteren.supremefurniture.model.Distributor;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DistributorLocatorFragment extends Fragment implements AdapterView.OnItemSelectedListener, CallMailListener{

	@Inject Retrofit retrofit;
	private ArrayList<Distributor> distList;
	private DistributorAdapter mAdapter;

	@BindView(R.id.spinner_container) LinearLayout spinnerContainer;
	@BindView(R.id.spinner_country) Spinner spinnerCountry;
	@BindView(R.id.spinner_state) Spinner stateSpinner;
	@BindView(R.id.spinner_city) Spinner citySpinner;
	@BindView(R.id.recyclerview) RecyclerView recyclerView;
	@BindView(R.id.locator_empty) LinearLayout locatorEmpty;
	@BindView(R.id.locator_notfount) LinearLayout locator_notfount;
	/**
	 * Index 0 of each spinner list is a prompt or a preset value, inserted before the adapter is
	 * built, so real entries start at index 1.
	 */
	private List<String> countryArray;
	private List<String> stateArray;
	private List<String> capsstateArray;
	private ArrayList<String> cityArray;
	private ArrayAdapter<String> arrayCountyAdapter;
	private ArrayAdapter<String> arrayStateAdapter;
	private ArrayAdapter<String> arrayCityAdapter;
	private DatabaseHandler db;
	String menu;

	/**
	 * Retry action that re-runs the network state lookup; loadState does nothing when offline.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadState();
		}
	};

	/**
	 * Latest Retrofit request; each network lookup overwrites it.
	 */
	Call<Product> call;

	public DistributorLocatorFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_distributor_locator, container, false);
		// Views must be bound before the spinners and list are configured below, and injection on
		// the next line fills retrofit.
		ButterKnife.bind(this, rootView);
		((SupremeFurnitureApplication) getActivity().getApplicationContext()).getNetComponent().inject(this);
		getActivity().setTitle("Distributor Locator");

		db = DatabaseHandler.getInstance(getActivity().getApplicationContext());

		countryArray = new ArrayList<>();
		distList = new ArrayList<>();
		stateArray = new ArrayList<>();
		cityArray = new ArrayList<>();

		mAdapter = new DistributorAdapter(getActivity(), distList, this);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// All three spinners share one listener; onItemSelected tells them apart by view id.
		stateSpinner.setOnItemSelectedListener(this);
		citySpinner.setOnItemSelectedListener(this);
		spinnerCountry.setOnItemSelectedListener(this);

		// The listeners are attached before any adapter is set, so the selection made while
		// filling the country spinner reaches onItemSelected.
		getContryFromDb();

		return rootView;
	}

	private void getContryFromDb(){
		countryArray = db.getCountry();
		// An empty country list means nothing is cached. The prompts are added only when there is
		// data.
		if (countryArray.size() > 0) {
			countryArray.add(0, "Select Country");
			setContrySpinner();

			// State and city start as prompt-only lists until a country is chosen.
			stateArray.add(0, "Select State");
			setStateSpinner();

			cityArray.add(0, "Select City");
			setCitySpinner();
		} else {
			// No countries: swap in MainFragment under the tag "Home".
			FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
			MainFragment fragment = new MainFragment();
			fr.replace(R.id.flContent, fragment, "Home");
			fr.commit();
		}

	}

	private void loadState(){
		// When offline nothing happens, and no error view is shown.
		if (ConnectivityUtils.isConnected(getActivity())) {
			getState();
		}
	}

	private void getState(){
		RestAPI api = retrofit.create(RestAPI.class);
		call = api.getState();
		call.enqueue(new Callback<Product>() {
			@Override
			public void onResponse(Call<Product> call, Response<Product> response) {

				if (response.isSuccessful()) {
					// Only a successful response whose body reports error == false changes the
					// spinners; a failure leaves them as they are.
					if(response.body().getError() == false) {

						stateArray = response.body().getState();
						// Server state names are title-cased before display, so "NORTH region" is
						// shown as "North Region".
						stateArray = toTitleCase(stateArray);
						// getArguments() and its "data" value must be non-null here, as in the
						// database paths.
						if (getArguments().getString("data").equals("outside")) {
							stateArray.add(0, "Select State");
							setStateSpinner();

							cityArray.add(0, "Select City");
							setCitySpinner();
						} else {
							String city = getArguments().getString("city");
							String state = getArguments().getString("state");
							// In preset mode the passed state and city take index 0, so the
							// spinners open on them rather than on a prompt.
							stateArray.add(0, state);
							setStateSpinner();

							cityArray.add(0, city);
							setCitySpinner();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<Product> call, Throwable t) {
			}
		});
	}

	/**
	 * Returns a new list and leaves the input untouched. In each string, every run of ASCII
	 * letters becomes a capital followed by lowercase; spaces, digits, hyphens and non-ASCII
	 * letters stay as they are. For example, "NEW york-EAST 2" becomes "New York-East 2".
	 */
	public static List<String> toTitleCase(List<String> original) {
		List<String> replaced = new ArrayList<String>();

		for(String val : original)
		{
			StringBuffer sb = new StringBuffer();

			Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(val);
			// appendReplacement copies the text between matches unchanged, and appendTail adds
			// whatever follows the last match.
			while (matcher.find()) {
				matcher.appendReplacement(sb,
						matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
			}

			replaced.add(matcher.appendTail(sb).toString());
		}
		return replaced;
	}

	// Spinner Drop down elements

	private void setContrySpinner() {
		// creating ArrayAdapter using the string array and custom spinner layout
		arrayCountyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_simple_spinner_item, countryArray);
		// Drop down layout style
		arrayCountyAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		spinnerCountry.setAdapter(arrayCountyAdapter);
		// Index 0 is the "Select Country" prompt, so this picks the first real country.
		// getContryFromDb calls this only after the database returned at least one country, so
		// index 1 always exists.
		spinnerCountry.setSelection(1);
	}

	// Spinner Drop down elements
	private void setStateSpinner() {
		// creating ArrayAdapter using the string array and custom spinner layout
		Log.d("State", String.valueOf(stateArray));

		// A fresh adapter is built over the current stateArray object, because the loaders replace
		// that field rather than editing the list.
		arrayStateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_simple_spinner_item, stateArray);
		// Drop down layout style
		arrayStateAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		stateSpinner.setAdapter(arrayStateAdapter);
	}

	// Spinner Drop down elements
	private void setCitySpinner() {
		// creating ArrayAdapter using the string array and custom spinner layout
		arrayCityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_simple_spinner_item, cityArray);
		// Drop down layout style
		arrayCityAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		citySpinner.setAdapter(arrayCityAdapter);
		// getSelectedItem() needs a non-empty adapter. Every caller inserts an index-0 entry into
		// cityArray before calling, so the list is never empty here.
		citySpinner.getSelectedItem().toString();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// On selecting a spinner item
		switch(parent.getId()) {
			// Any country row, the prompt included, hides the list and is passed as text to the
			// state lookup.
			case R.id.spinner_country:
				locatorEmpty.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				getStateFromDb(String.valueOf(parent.getItemAtPosition(position)));
				break;
			// A new state hides the list and rebuilds the city spinner for that state.
			case R.id.spinner_state:
				locatorEmpty.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				getCityFromDb(String.valueOf(parent.getItemAtPosition(position)));
				break;
			// A city choice resets both panels and empties the list; getDistributorFromDb then
			// decides which panel to show.
			case R.id.spinner_city:
				locatorEmpty.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				locator_notfount.setVisibility(View.GONE);
				mAdapter.clearData();
				mAdapter.notifyDataSetChanged();
				getDistributorFromDb(String.valueOf(parent.getItemAtPosition(position)));
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Network form of the distributor lookup. On a successful response with error == false, it
	 * refills the adapter and swaps the empty prompt for the list; a failure changes nothing.
	 */
	private void getDistributor(String city){

		RestAPI api = retrofit.create(RestAPI.class);
		call = api.getDistributors(city);
		call.enqueue(new Callback<Product>() {
			@Override
			public void onResponse(Call<Product> call, Response<Product> response) {

				if (response.isSuccessful()) {
					if(response.body().getError() == false) {

						mAdapter.clearData();
						for (Distributor d: response.body().getDistributors()){
							mAdapter.add(d);
						}
						locatorEmpty.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						mAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(Call<Product> call, Throwable t) {

			}
		});
	}

	private void getDistributorFromDb(String city){
		// The adapter and distList are both cleared before the new rows are added, and distList is
		// refilled in place because onButtonClickListner reads positions from it.
		mAdapter.clearData();
		distList.clear();
		distList.addAll(db.getDistributors(city));
		mAdapter.notifyDataSetChanged();

		// The list is shown only when the chosen text is not the prompt and the city has
		// distributors. For the prompt, the empty prompt set by onItemSelected stays visible.
		if (city != "Select City" && distList.size() != 0) {
			locatorEmpty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}else if (city != "Select City" && distList.size() == 0){

			// The not-found panel takes the empty prompt's place; the next city pick swaps them
			// back.
			locatorEmpty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			locator_notfount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On a successful response with error == false, replaces cityArray with the server list,
	 * prepends the prompt and rebuilds the city spinner; a failure is ignored.
	 */
	private void getCity(String state){
		RestAPI api = retrofit.create(RestAPI.class);
		call = api.getCity(state);
		call.enqueue(new Callback<Product>() {
			@Override
			public void onResponse(Call<Product> call, Response<Product> response) {

				if (response.isSuccessful()) {
					if(response.body().getError() == false) {

						cityArray = response.body().getCity();
						cityArray.add(0, "Select City");
						setCitySpinner();
					}
				}
			}

			@Override
			public void onFailure(Call<Product> call, Throwable t) {
			}
		});
	}

	/**
	 * Loads the states for the chosen country and puts either the "Select State" prompt or the
	 * preset "state" argument at index 0, then rebuilds the state spinner.
	 */
	private void getStateFromDb(String country){
		stateArray = db.getState(country);
		Log.d("State Array 1 ", String.valueOf(stateArray));
		if (getArguments().getString("data").equals("outside")) {
			stateArray.add(0, "Select State");
		}else {
			String state = getArguments().getString("state");
			stateArray.add(0, state);
		}
		Log.d("State Array 2 ", String.valueOf(stateArray));
		setStateSpinner();
	}

	/**
	 * Same pattern for cities: the database list plus either the "Select City" prompt or the
	 * preset "city" argument at index 0.
	 */
	private void getCityFromDb(String state){
		cityArray = db.getCity(state);
		if (getArguments().getString("data").equals("outside")) {
			cityArray.add(0, "Select City");
		}else {
			String city = getArguments().getString("city");
			cityArray.add(0, city);
		}
		setCitySpinner();
	}

	@Override
	public void onButtonClickListner(int position, String value) {
		// Any value other than "call" is treated as an email request for that row.
		if (value.equals("call")) {
			String phone = distList.get(position).getContactNo();
			if (phone.contains("/")) {
				// Only the first of several numbers is dialled
				String[] digits = phone.split("/");
				// For "0101 2020/0101 3030", digits[0] is "0101 2020"; surrounding spaces are
				// kept.
				phone = digits[0];
			}

			// ACTION_DIAL only opens the dialler with the number filled in and places no call; if
			// no dialler exists, the catch below silently absorbs the error.
			Intent intent = new Intent( Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
			}
		} else {
			// The address is wrapped in a mailto URI, and the chooser lets the user pick the mail
			// app.
			String emailId = distList.get(position).getEmailId();
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO
					, Uri.fromParts("mailto", emailId, null));
			startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
