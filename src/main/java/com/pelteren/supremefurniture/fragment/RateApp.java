/*
 * Shows the rating screen by inflating its layout with no further setup. The view is not attached
 * to the container here, which leaves that to the fragment manager.
 */
package com.pelteren.supremefurniture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelteren.supremefurniture.R;

public class RateApp extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate, container, false);

        return view;
    }

}
