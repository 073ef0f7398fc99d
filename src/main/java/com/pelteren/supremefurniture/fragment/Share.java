/*
 * Shows one button. A click sends a plain-text message through the system chooser, and that
 * message ends with the running app's package name.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.supremefurniture.R;

/**
 * One button that shares a line about the app through the system chooser.
 */
public class Share extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Wires R.id.share_app to shareApp.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.share_app)
    public void shareApp(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The package name comes from the host activity, so the shared text follows whatever
        // application id the build uses.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Browse the Acme Homeware furniture catalogue on your phone: "
                + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        sendIntent.setType("text/plain");
        // The chooser wraps the send intent, so the user picks a target every time. The test reads
        // the wrapped intent back from EXTRA_INTENT.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
