/*
 * Collects an enquiry about one product, whose id comes in with the launching intent, and posts it
 * through a Retrofit-generated API. Country, state and city are chosen from cascading search
 * dialogs fed by a country list that Gson parses from a bundled JSON asset. Picking a higher level
 * replaces the list the next level shows and clears the lower choices. onCreate has to load the
 * countries before getdata preselects a default, because getdata indexes into that list. Send
 * checks connectivity, then the form, then submits. On success a popup offers the distributor
 * locator fragment for the chosen state and city, or closes the screen.
 */
package com.pelteren.supremefurniture.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment;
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
import retrofit2.Response;
import retrofit2.Retrofit;

public class SendEnquiryActivity extends AppCompatActivity {

    @BindView(R.id.send)
    Button send;
    @BindView(R.id.sendContent)
    FrameLayout sendContent;
    private String subjectId;
    /**
     * Filled in onCreate from the "product_id" intent extra and sent with the enquiry. It is null
     * when the extra is missing.
     */
    private String productId;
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
//info popup
    @BindView(R.id.information)
    RelativeLayout info;
    /**
     * Bundle keys under which Openpopup passes the chosen state and city to
     * DistributorLocatorFragment.
     */
    public static final String CITY = "city";
    public static final String STATE = "state";

    //positions selected in the country, state and city pickers
    private int countryID;
    private int stateId;
    private int cityId;

    @Inject
    Retrofit retrofit;
    /**
     * Each picker tap builds a new dialog here, so the listener is always bound to the dialog that
     * is showing.
     */
    SpinnerDialog spinnerDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nameLabel)
    TextView nameLabel;
    @BindView(R.id.emailLabel)
    TextView emailLabel;
    @BindView(R.id.mobilenoLabel)
    TextView mobilenoLabel;
    @BindView(R.id.countryLabel)
    TextView countryLabel;
    @BindView(R.id.stateLabel)
    TextView stateLabel;
    @BindView(R.id.cityLabel)
    TextView cityLabel;
    @BindView(R.id.pincodeLabel)
    TextView pincodeLabel;
    @BindView(R.id.addressLabel)
    TextView addressLabel;
    @BindView(R.id.companyLabel)
    TextView companyLabel;
    @BindView(R.id.designationLabel)
    TextView designationLabel;
    @BindView(R.id.telnoLabel)
    TextView telnoLabel;
    @BindView(R.id.faxnoLabel)
    TextView faxnoLabel;

    /**
     * countries is replaced by getCountriesData. states and cities always hold the lists under the
     * current country and state, and the click handlers reassign them.
     */
    ArrayList<Country> countries = new ArrayList<>();
    ArrayList<State> states = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();

    /**
     * Name lists rebuilt on every picker tap, so index i of a name matches index i of the list it
     * came from.
     */
    ArrayList<String> countryname = new ArrayList<>();
    ArrayList<String> statesname = new ArrayList<>();


    /**
     * One progress dialog, created in onCreate and reused. It is shown while a submission runs and
     * is hidden by either callback or dismissed in onPause.
     */
    AlertDialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_enquiry);
        // Binding must follow setContentView so the annotated views exist. Injection then supplies
        // retrofit, which submitData needs.
        ButterKnife.bind(this);
        ((SupremeFurnitureApplication)getApplicationContext())
                .getNetComponent().inject(this);
        dialog=new SpotsDialog(this,"Submitting",R.style.Custom);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        productId = this.getIntent().getStringExtra("product_id");

        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are rebuilt in the order of countries, so the position the picker reports
                // can be used directly as an index into countries.
                countryname.clear();
                for (int i = 0; i < countries.size(); i++ ) {
                    countryname.add(countries.get(i).getCountryName());
                    Log.d("size", String.valueOf(countryname.size()));
                }
                spinnerDialog = new SpinnerDialog(SendEnquiryActivity.this, countryname, "Select Country");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        country.setText(item);
                        countryID = position;
                        Log.d("position", String.valueOf(countryID));
                        // States are swapped in only after the user picks a country. The state
                        // picker reads this field when opened, so it shows the states of the last
                        // picked country; the state and city picked under the old one are cleared.
                        states = countries.get(countryID).getStates();
                        state.setText("");
                        city.setText("");
                        cities = new ArrayList<>();

                    }
                });
                ArrayAdapter<State> adapter = new ArrayAdapter<State>(SendEnquiryActivity.this, android.R.layout.simple_spinner_dropdown_item, states);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                adapter.notifyDataSetChanged();
            }
        });


        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statesname.clear();
                for (int i = 0; i < states.size(); i++ ) {
                    statesname.add(states.get(i).getStateName());
                    Log.d("size", String.valueOf(statesname.size()));
                }
                // Lists the states of the last picked country. Before any pick, this is the
                // default country set by getdata.
                spinnerDialog = new SpinnerDialog(SendEnquiryActivity.this, statesname, "Select state");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        state.setText(item);
                        stateId = position;
                            // Cities are replaced here, and a city chosen under the old state
                            // is cleared.
                            cities = states.get(stateId).getCities();
                            city.setText("");


                    }
                });
                ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(SendEnquiryActivity.this, android.R.layout.simple_spinner_dropdown_item, cities);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cities list is passed as is. After a country change it is empty until a
                // state is picked, so the dialog then has no entries.
                spinnerDialog = new SpinnerDialog(SendEnquiryActivity.this, cities, "Select City");
                spinnerDialog.showSpinerDialog();
                spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                    @Override
                    public void onClick(String item, int position) {
                        city.setText(item);
                        cityId = position;
                    }
                });
            }
        });

        // Order matters: getdata reads countries.get(100), which only exists once getCountriesData
        // has filled the list.
        getCountriesData();
        getdata();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is dismissed when the screen leaves the foreground, even if a
        // submission is still pending.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    // Preselects the country at index 100 of the asset list as the default
    public void getdata(){
        countryname.clear();

        // countryname temporarily holds only the default name, so index 0 is that country. The
        // next tap on the country field rebuilds the full list.
        countryname.add(countries.get(100).getCountryName());
        country.setText(countryname.get(0));
        countryID=100;
        // States of the default country go into states now, so the state picker works before the
        // user touches the country field.
        states = countries.get(100).getStates();
        ArrayAdapter<State> adapter = new ArrayAdapter<State>(SendEnquiryActivity.this, android.R.layout.simple_spinner_dropdown_item, states);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();

    }
    public void getCountriesData(){

        String json = loadJSONFromAsset();

        Log.d("devuser","Json: "+json);
        Gson gson = new Gson();
        // Gson maps the asset onto RootObject. Each Country carries its states, and each State
        // carries its city names, which is what the cascade walks.
        RootObject root = gson.fromJson(json, RootObject.class);

        Log.d("tag",""+root.getCountries().size());

        countries = root.getCountries();
        ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(SendEnquiryActivity.this, android.R.layout.simple_spinner_dropdown_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.notifyDataSetChanged();

    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The asset is read whole into a buffer sized by available() and decoded as UTF-8. An
            // IOException is printed and null is returned instead of text.
            InputStream is = getAssets().open("Contries.json");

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, just finishes this activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.send)
    public void sendEnquiry(View view) {
        // Connectivity is checked first. When offline, only a toast appears, and validation and
        // submission are skipped.
        boolean is_network_connected = ConnectivityUtils.isConnected(this);
        if (is_network_connected) {

            // The progress dialog is made non-cancellable and shown only once validation passes,
            // right before the call is queued.
            if (checkValidation()) {
                dialog.setCancelable(false);
                dialog.show();
                submitData();
            }
        } else {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    private void submitData() {
        RestAPI retrofitAPI = this.retrofit.create(RestAPI.class);

        // Arguments are positional. Each field's current text goes through String.valueOf, so an
        // empty field is sent as an empty string. Country, state and city go as their displayed
        // names, not as the picker positions. productId may be null.
        Call<Product> call = retrofitAPI.submitEnquiry("", String.valueOf(comments.getText()),
                String.valueOf(senderName.getText()), String.valueOf(this.email.getText()),
                String.valueOf(companyName.getText()), String.valueOf(designation.getText()),
                String.valueOf(pincode.getText()), String.valueOf(country.getText()),
                String.valueOf(state.getText()), String.valueOf(city.getText()),
                String.valueOf(telNo.getText()), String.valueOf(faxNo.getText()),
                String.valueOf(mobileNo.getText()), productId, "1","0");

        // enqueue returns at once. The outcome arrives later in one of the two callbacks, which
        // run on Android's main thread, so they may touch views and show toasts.
        call.enqueue(new retrofit2.Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // Hidden on every response, but only a successful HTTP status shows the thank-you
                // toast and the popup. Error statuses tell the user that it went wrong.
                if(dialog.isShowing())
                    dialog.hide();
                if (response.isSuccessful()) {
                    Toast.makeText(SendEnquiryActivity.this, "Thank You ! Your Enquiry is submitted sucessfully", Toast.LENGTH_SHORT).show();
                    Openpopup();

                } else {
                    Toast.makeText(SendEnquiryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // On a transport failure the progress dialog closes and the user is told.
                dialog.hide();
                Toast.makeText(SendEnquiryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * Asks whether to find the nearest store. Yes hides the info layout and adds a
     * DistributorLocatorFragment over the sendContent container, with the state, city and "data" =
     * "inside" as arguments. No finishes the activity.
     */
    private void Openpopup() {
        DialogInterface.OnClickListener dialogOnClick = new DialogInterface.OnClickListener() {
            // This parameter hides the dialog field, so inside this listener dialog refers to the
            // alert, not the progress dialog.
            public void onClick(DialogInterface dialog, int whichButton) {

                switch(whichButton){
                    case DialogInterface.BUTTON_POSITIVE:
                        info.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putString(STATE, String.valueOf(state.getText()));
                        bundle.putString(CITY, String.valueOf(city.getText()));
                        bundle.putString("data","inside");
                        DistributorLocatorFragment distributorLocatorFragment = new DistributorLocatorFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        distributorLocatorFragment.setArguments(bundle);
                        // add, not replace, is used, so the fragment is layered into sendContent
                        // on top of whatever that container already holds.
                        fragmentManager.beginTransaction().add(R.id.sendContent, distributorLocatorFragment).commit();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to locate the nearest store ?").setPositiveButton("Yes", dialogOnClick)
                .setNegativeButton("No", dialogOnClick).show();
    }


    /**
     * Every check runs, with no early return, and any single failure makes the result false. Only
     * name, email, mobile number and pincode are checked. Company, designation, phone, fax,
     * comments and the location fields are not.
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
