/*
 * Shows a product's images full screen in a swipeable pager. onCreateView reads the title,
 * starting position and image links from string arguments, fills the list, and hands it to
 * FullScreenImagePagerAdapter with this fragment as the click listener. It then jumps to the
 * chosen page. The close button pops the back stack and sets the activity back to portrait,
 * undoing the free rotation allowed on entry.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelteren.supremefurniture.Interface.ImageListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.adapter.FullScreenImagePagerAdapter;

import java.util.ArrayList;

public class FullScreenImageGallery extends Fragment implements ImageListener {

    /**
     * Holds the image links in argument order: index i comes from the key ImageLink followed by i.
     */
    private ArrayList<String> ImagesArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_full_screen_image_gallery, container,
                false);

        // Lets the screen rotate with the device while the gallery is shown; the close handler
        // restores portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ViewPager viewPager = (ViewPager) convertView.findViewById(R.id.pager);
        TextView productName = (TextView) convertView.findViewById(R.id.product_name);
        ImageView close_button = (ImageView) convertView.findViewById(R.id.close_button);

        String product_title = getArguments().getString("Product_Title");
        // Position and ImageCount arrive as strings and are parsed here, so a missing or
        // non-numeric value throws NumberFormatException. For example, ImageCount "3" makes the
        // loop read ImageLink0 through ImageLink2.
        int position = Integer.parseInt(getArguments().getString("Position"));
        int imageCount = Integer.parseInt(getArguments().getString("ImageCount"));

        for (int i = 0; i < imageCount; i++) {
            ImagesArray.add(getArguments().getString("ImageLink" + i));
        }

        productName.setText(product_title);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Close" ,Toast.LENGTH_LONG).show();
                getFragmentManager().popBackStack();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        FullScreenImagePagerAdapter myAdapter = new FullScreenImagePagerAdapter(getActivity().getApplicationContext(),ImagesArray, this);

        viewPager.setAdapter(myAdapter);
        viewPager.setCurrentItem(position);
        return convertView;
    }

    @Override
    public void sliderImageClick(int position) {

    }
}
