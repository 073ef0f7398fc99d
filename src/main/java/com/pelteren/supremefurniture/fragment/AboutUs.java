package com.pelteren.supremefurniture.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelteren.supremefurniture.R;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutUs extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Element taglineElement = new Element();
        taglineElement.setTitle("Acme Homeware – Truly Stylish!");


        View aboutPage = new AboutPage(getActivity())
                .isRTL(false)
                .setImage(R.drawable.supreme_furniture_logo_min)
                .setCustomFont("fonts/Raleway-Regular.ttf")
                .setDescription(getString(R.string.about_us))
                .addItem(new Element().setTitle("Version 1.2.0"))
                .addItem(taglineElement)
                .addGroup("Connect with us")
                .addEmail("app@acmehomeware.example")
                .addWebsite("http://www.acmehomeware.example/")
                .addFacebook("acmehomeware")
                .addTwitter("acmehomeware")
                .addYoutube("AcmeHomeware")
                .addItem(getCopyRightsElement())
                .create();


        return aboutPage;
    }

    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // The year comes from the device clock each time the page is built. copy_right needs a
        // placeholder that accepts an int; otherwise String.format leaves the year out without any
        // error.
        final String copyrights = String.format(getString(R.string.copy_right), Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyrights);
        copyRightsElement.setIconDrawable(null);
        copyRightsElement.setIconTint(ContextCompat.getColor(getActivity(), R.color.about_item_icon_color));
        copyRightsElement.setGravity(Gravity.CENTER);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        Toast.makeText(getActivity(), copyrights, Toast.LENGTH_SHORT).show();
            }
        });
        return copyRightsElement;
    }

}
