/*
 * Inflates the notification screen and at once puts its progress view into the empty state, with a
 * no-notifications icon, a title and a blank message. Nothing is loaded, so the screen only ever
 * shows that state.
 */
package com.pelteren.supremefurniture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class Notification extends Fragment {

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind, which sets progressLoader.
        showEmpty();

        return view;
    }

    private void showEmpty() {
        progressLoader.showEmpty(getActivity().getResources().getDrawable(R.drawable.ic_no_notifications), "No Notification", "");
    }
}
