/*
 * Supplies one full-screen page per image URL to a ViewPager. Each page is inflated from a layout,
 * gets its image loaded by Picasso into a zoomable TouchImageView, and reports taps to the
 * ImageListener with that page's index. The pager calls getCount, then instantiateItem and
 * destroyItem as pages come and go, and isViewFromObject matches each returned layout to its page.
 * The URL list is stored as passed in, not copied.
 */
package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelteren.supremefurniture.Interface.ImageListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.view.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImagePagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * One URL per page: getCount is its size and each page position indexes it.
     */
    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private ImageListener imglistener;

    public FullScreenImagePagerAdapter(Context context, ArrayList<String> IMAGES, ImageListener imgaelistener) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.inflater = LayoutInflater.from(context);
        this.imglistener = imgaelistener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout that instantiateItem returned for this page, so removing it
        // detaches the whole page.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false so the layout can be added explicitly below and returned as the
        // page's key object.
        View imageLayout = inflater.inflate(R.layout.fullscreen_image_gallery_list_item, container, false);
        final TouchImageView imageView = imageLayout.findViewById(R.id.image);
        // An empty URL skips loading, which Picasso would refuse; otherwise the placeholder shows
        // until the load finishes.
        if (!"".equals(IMAGES.get(position))) {
            Picasso.with(context).load(IMAGES.get(position)).placeholder(R.drawable.default_placeholder).fit().centerInside().into(imageView);
        }
        container.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured final when the page is built, so a tap reports the index
                // this page was created for.
                imglistener.sliderImageClick(position);
            }
        });
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because the key object is the page layout itself, a view belongs to a page only when it
        // is that same layout.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null saves no adapter state, and restoreState above ignores whatever it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
