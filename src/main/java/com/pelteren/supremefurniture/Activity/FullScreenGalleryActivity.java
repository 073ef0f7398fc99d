package com.pelteren.supremefurniture.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.fragment.FullScreenImageGallery;

/**
 * Hosts FullScreenImageGallery, handing it this intent's extras (Product_Title, Position, ImageCount,
 * ImageLink0..n-1) as its arguments.
 */
public class FullScreenGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_gallery);

        // The gallery's close button pops the back stack; once it is empty this screen closes, so
        // the user is back on the screen that opened it.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });

        // After a rotation the fragment manager restores the gallery and its back stack entry.
        if (savedInstanceState == null) {
            FullScreenImageGallery fullScreenImageGallery = new FullScreenImageGallery();
            fullScreenImageGallery.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_container, fullScreenImageGallery)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
