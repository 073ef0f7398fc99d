package com.pelteren.supremefurniture.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.fragment.AboutUs;
import com.pelteren.supremefurniture.fragment.ApplicationFragment;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment;
import com.pelteren.supremefurniture.fragment.GalleryFragment;
import com.pelteren.supremefurniture.fragment.MainFragment;
import com.pelteren.supremefurniture.fragment.MyFavourites;
import com.pelteren.supremefurniture.fragment.NewArrivals;
import com.pelteren.supremefurniture.fragment.RateApp;
import com.pelteren.supremefurniture.fragment.RefreshDataFragment;
import com.pelteren.supremefurniture.fragment.SendEnquiry;
import com.pelteren.supremefurniture.fragment.Share;
import com.pelteren.supremefurniture.utility.ComplexPreferences;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Launcher screen: a toolbar and navigation drawer over R.id.flContent, which holds the fragment
 * of the chosen drawer item (MainFragment, tag "Home", at start).
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Inject
    ComplexPreferences complexPreferences;
    @Inject
    Retrofit retrofit;

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((SupremeFurnitureApplication) getApplicationContext()).getNetComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The root view R.id.main is the drawer; MainFragment also anchors its Snackbar on it.
        drawer = findViewById(R.id.main);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_home);
            showFragment(new MainFragment(), "Home");
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_notifications) {
            // Opens its own screen; false leaves the drawer's checked item on the shown fragment.
            startActivity(new Intent(this, NotificationActivity.class));
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }

        // Fragments that set their own title (Home, Gallery, ...) replace this one when shown.
        setTitle(item.getTitle());
        if (id == R.id.nav_home) {
            showFragment(new MainFragment(), "Home");
        } else if (id == R.id.nav_applications) {
            showFragment(new ApplicationFragment(), null);
        } else if (id == R.id.nav_new_arrivals) {
            showFragment(new NewArrivals(), null);
        } else if (id == R.id.nav_my_favourites) {
            showFragment(new MyFavourites(), null);
        } else if (id == R.id.nav_gallery) {
            showFragment(new GalleryFragment(), null);
        } else if (id == R.id.nav_distributor_locator) {
            // DistributorLocatorFragment requires the "data" argument; "outside" means opened from
            // the drawer, with no state or city given.
            Bundle bundle = new Bundle();
            bundle.putString("data", "outside");
            DistributorLocatorFragment distributorLocatorFragment = new DistributorLocatorFragment();
            distributorLocatorFragment.setArguments(bundle);
            showFragment(distributorLocatorFragment, null);
        } else if (id == R.id.nav_send_enquiry) {
            showFragment(new SendEnquiry(), null);
        } else if (id == R.id.nav_refresh_data) {
            showFragment(new RefreshDataFragment(), null);
        } else if (id == R.id.nav_about_us) {
            showFragment(new AboutUs(), null);
        } else if (id == R.id.nav_rate_app) {
            showFragment(new RateApp(), null);
        } else if (id == R.id.nav_share) {
            showFragment(new Share(), null);
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces whatever R.id.flContent holds; no back stack entry, as the fragments that fall back
     * to Home do the same.
     */
    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, fragment, tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
