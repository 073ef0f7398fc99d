/*
 * Supplies one page per image URL to a ViewPager, each a plain ImageView filled by Picasso, and
 * reports taps on a page to the ImageListener with that page's index. Each image is first looked
 * up only in Picasso's cache, and the network is used only when that fails, through the error
 * callback. The pager creates and removes pages through instantiateItem and destroyItem, with each
 * inflated layout serving as its page's key object.
 */
package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelteren.supremefurniture.Interface.ImageListener;
import com.pelteren.supremefurniture.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSwipePagerAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private ImageListener imglistener;

    public ImageSwipePagerAdapter(Context context, ArrayList<String> IMAGES, ImageListener imgaelistener) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.inflater = LayoutInflater.from(context);
        this.imglistener = imgaelistener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.image_gallery_list_item, container, false);
        final ImageView imageView = imageLayout.findViewById(R.id.image);
        // An empty URL gets no load at all, so the code sets no placeholder for that page.
        if (!"".equals(IMAGES.get(position))) {
            // NetworkPolicy.OFFLINE limits this first attempt to the cache, so a cached image
            // shows without a request being made.
            Picasso.with(context).load(IMAGES.get(position)).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // On a cache miss the same URL is loaded again with the network allowed; this
                    // retry has no callback, so a second failure leaves the placeholder showing.
                    Picasso.with(context).load(IMAGES.get(position)).placeholder(R.drawable.default_placeholder).fit().centerInside().into(imageView);
                }
            });
        }
        container.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured final at creation, so the listener gets this page's index.
                imglistener.sliderImageClick(position);
            }
        });
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState above does nothing with what it receives.
        return null;
    }
}
