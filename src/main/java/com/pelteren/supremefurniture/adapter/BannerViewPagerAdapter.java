/*
 * Drives a looping view pager of banner images. Each page inflates banner_list_item and loads the
 * banner's image URL into it with Picasso, showing a gray placeholder while it loads. The item
 * list is the one passed to the superclass, and clear and add change it in place.
 */
package com.pelteren.supremefurniture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.HomePage.BannerData;
import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends LoopingPagerAdapter<BannerData> {

    private static final int VIEW_TYPE_NORMAL = 100;
    private static final int VIEW_TYPE_SPECIAL = 101;
    Activity act;
    public BannerViewPagerAdapter(Activity act,ArrayList<BannerData> itemList, boolean isInfinite) {
        super(act, itemList, isInfinite);
        this.act = act;
    }


    /**
     * clear and add change only the list and post no refresh of the pages.
     */
    public void clear()
    {
        itemList.clear();
    }
    public void add(BannerData bannerData)
    {
        itemList.add(bannerData);
    }




    @Override
    protected int getItemViewType(int listPosition) {
        // The special type is returned only for an empty list, but inflateView ignores the type,
        // so both types get the same layout.
        if(itemList.size() == 0) return VIEW_TYPE_SPECIAL;
        else return VIEW_TYPE_NORMAL;
    }

    @Override
    protected View inflateView(int viewType, int listPosition) {
        // Inflated with a null parent, so root layout params from the XML are not applied; context
        // here is the superclass field.
        return LayoutInflater.from(context).inflate(R.layout.banner_list_item, null);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        BannerData banner = itemList.get(listPosition);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        // fit() waits until the ImageView has a measured size, and centerInside scales the image
        // to show it whole within that size.
        Picasso.with(act).load(banner.getBanner_image()).placeholder(R.color.gray_ec).fit().centerInside().into(imageView);
    }
}
