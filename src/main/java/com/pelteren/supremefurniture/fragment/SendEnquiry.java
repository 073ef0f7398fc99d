/*
 * Builds an enquiry form where the user picks a subject, country, state and city, then posts every
 * field to a REST endpoint. onCreateView binds the views, injects Retrofit and wires the pickers.
 * It then parses the bundled country JSON and preselects one country; that order matters because
 * the preselection reads the parsed list. The three pickers share the countries, states and cities
 * lists: picking a country replaces states and empties cities, and picking a state replaces
 * cities. The send button checks connectivity, the required fields and the subject, shows a
 * progress dialog, submits, and on success swaps a MainFragment into flContent.
 */
package com.pelteren.supremefurniture.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.model.Country;
import com.pelteren.supremefurniture.model.Product;
import com.pelteren.supremefurniture.model.RootObject;
import com.pelteren.supremefurniture.model.State;
import com.pelteren.supremefurniture.network.RestAPI;
import com.pelteren.supremefurniture.network.connectivity.ConnectivityUtils;
import com.pelteren.supremefurniture.utility.Validation;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SendEnquiry extends Fragment {


    /**
     * countries holds the parsed country tree, while states and cities point at the sublists of
     * the currently picked country and state; countryname and statesname are display copies
     * rebuilt for the picker dialogs.
     */
    ArrayList<Country> countries = new ArrayList<>();
    ArrayList<State> states = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();
    ArrayList<String> countryname = new ArrayList<>();
    ArrayList<String> statesname = new ArrayList<>();
    /**
     * A new dialog is created on every picker click, and only the latest one is kept here.
     */
    SpinnerDialog spinnerDialog;
    @Inject
    Retrofit retrofit;
    /**
     * Progress dialog shown while an enquiry is in flight; both submit callbacks dismiss it.
     */
    AlertDialog dialog;
    /**
     * These are positions in the picker lists, not ids from the data: countryID indexes countries
     * and stateId indexes states.
     */
    private int countryID, stateId,cityId;
    @BindView(R.id.name)
    EditText senderName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.companyName)
    EditText companyName;
    @BindView(R.id.designation)
    EditText designation;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.telno)
    EditText telNo;
    @BindView(R.id.faxno)
    EditText faxNo;
    @BindView(R.id.mobileno)
    EditText mobileNo;
    /**
     * Set by the subject spinner listener as a string; sendEnquiry treats the value "0" as no
     * subject chosen.
     */
    private String subjectId;
    @BindView(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_enquiry, container, false);
        // Binding must happen before any view field below is touched; it also attaches sendEnquiry
        // to the send button.
        ButterKnife.bind(this, view);
        SupremeFurnitureApplication app = (SupremeFurnitureApplication) getActivity().getApplicationContext();
        // Fills the retrofit field, which submitData needs to build its call.
        app.getNetComponent().inject(this);
        dialog = new SpotsDialog(getActivity(), "Submitting", R.style.Custom);
        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subjectId = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are rebuilt from countries on each click so the dialog lists them in the
                // same order, which lets the picked position index countries directly.
                countryname.clear();
                for (int i = 0; i < countries.size(); i++) {
                    countryname.add(countries.get(i).getCountryName());
                    Log.d("size", "" + countryname.size());
                }
                spinnerDialog = new SpinnerDialog(getActivity(), countryname, "Select Country");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        country.setText(item);
                        // For example, picking the fifth name gives countryID 4, so states becomes
                        // countries.get(4).getStates().
                        countryID = position;
                        // Switching country replaces the state list and clears the state and city
                        // picked under the old one.
                        states = countries.get(countryID).getStates();
                        state.setText("");
                        city.setText("");
                        cities = new ArrayList<>();
                    }
                });
                ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, states);
                stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stateAdapter.notifyDataSetChanged();

            }
        });

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statesname.clear();
                for(int i=0;i<states.size();i++) {
                    statesname.add(states.get(i).getStateName());
                    Log.d("size", "" + statesname.size());
                }
                spinnerDialog = new SpinnerDialog(getActivity(), statesname, "Select state");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        state.setText(item);
                        stateId = position;
                        // Position is taken in statesname order, which matches states because both
                        // are filled by the same loop. A city picked under the old state is cleared.
                        cities = states.get(stateId).getCities();
                        city.setText("");
                    }
                });
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, cities);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list is passed as is; it is empty until a state of the current country
                // is picked.
                spinnerDialog = new SpinnerDialog(getActivity(), cities, "Select City");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        city.setText(item);
                        // Kept as a position in cities; the submitted value is the city text, not
                        // this index.
                        cityId = position;

                    }
                });
            }
        });

        // getCountriesData must run first because getdata reads countries.get(100), which requires
        // the parsed list to have more than 100 entries.
        getCountriesData();
        getdata();
        return view;
    }

    // Preselects the country at index 100 of the bundled list and loads its states
    public void getdata() {

        countryname.clear();
        countryname.add(countries.get(100).getCountryName());
        country.setText(countryname.get(0));
        // With states set here, the state picker works without the user first opening the country
        // picker.
        countryID = 100;
        states = countries.get(100).getStates();
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, states);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the asset text with Gson into a RootObject and replaces countries with its list, so
     * every later picker reads this parsed data.
     */
    public void getCountriesData() {
        String jsonString = loadJSONFromAsset();
        Log.d("alex", "Json: " + jsonString);
        RootObject root = new Gson().fromJson(jsonString, RootObject.class);
        Log.d("tag", "" + root.getCountries().size());
        countries = root.getCountries();
        ArrayAdapter<Country> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, countries);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the whole Contries.json asset into one byte array sized by available() and decodes it
     * as UTF-8; returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("Contries.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @OnClick(R.id.send)
    public void sendEnquiry(View v) {
        // The && short-circuits, so validation runs only when a connection exists; with no
        // connection or an invalid form, the click does nothing here.
        if (ConnectivityUtils.isConnected(getActivity()) && checkValidation()) {

                if (!subjectId.equals("0")) {
                    // The dialog is made non-cancelable so it cannot be dismissed to resubmit
                    // while the request is pending.
                    dialog.setCancelable(false);
                    dialog.show();
                    submitData();
                } else {
                    Toast.makeText(getActivity(), "Please select Subject", Toast.LENGTH_SHORT).show();
                }
            }
    }

    /**
     * Every form field is sent as text in the order submitEnquiry takes, with the last three
     * arguments fixed at "", "0" and "0". enqueue runs the call in the background, and Retrofit
     * delivers the callback on the main thread. The catch covers only exceptions thrown while
     * building or enqueuing the call; network errors arrive in onFailure.
     */
    private void submitData() {
        try {
            retrofit.create(RestAPI.class).submitEnquiry(subjectId, String.valueOf(comments.getText()),
                    String.valueOf(senderName.getText()), String.valueOf(email.getText()),
                    String.valueOf(companyName.getText()), String.valueOf(designation.getText()),
                    String.valueOf(pincode.getText()), String.valueOf(country.getText()),
                    String.valueOf(state.getText()), String.valueOf(city.getText()),
                    String.valueOf(telNo.getText()),String.valueOf(faxNo.getText()),
                    String.valueOf(mobileNo.getText()),"","0","0")
                    .enqueue(new Callback<Product>() {
                        @Override
                        public void onResponse(Call<Product> call, Response<Product> response) {
                            // The progress dialog is dismissed on every reply; non-2xx ones say
                            // that something went wrong.
                            dialog.dismiss();
                            if (response.isSuccessful()) {
                                // A 2xx reply whose body has getError() false counts as success;
                                // the form is then replaced by MainFragment in flContent.
                                if (!response.body().getError()) {
                                    Toast.makeText(getActivity(), "Thankyou !.Your Enquiry is submitted successfully", Toast.LENGTH_SHORT).show();
                                    Log.d("LogMain","test Fail");
                                    getActivity().getSupportFragmentManager()
                                            .beginTransaction()
                                            .replace(R.id.flContent, new MainFragment())
                                            .commit();

                                    Log.d("LogMain","test");
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    Log.d("LogMain","test Fail");
                                }
                            } else {
                                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Product> call, Throwable t) {
                            // Network and conversion failures land here; dismissing the dialog
                            // makes the form usable again.
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            Log.d("data", "error");
        }
    }

    /**
     * Every check runs even after one fails, and the form passes only if name, email and mobile
     * number have text and the pincode passes hasPincode. Company, designation, comments,
     * telephone and fax are not checked.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (!Validation.hasText(senderName)) ret = false;
        if (!Validation.hasText(email)) ret = false;
        if (!Validation.hasText(mobileNo)) ret = false;
        if (!Validation.hasPincode(pincode)) ret = false;

        return ret;
    }
}
