/*
 * Binds Products to new-arrival cards in a RecyclerView. Each card shows the name with its colour,
 * a region line, an image, and a heart whose state comes from the favourites table in
 * DatabaseHandler. Card taps and heart presses go to the ProductListener with the bound position,
 * so opening details and updating favourites happen there. Images try Picasso's cache first and
 * reload over the network on error. addAll notifies the inserted range, while clear and add change
 * the list without notifying.
 */
package com.pelteren.supremefurniture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Products;
import com.lid.lib.LabelImageView;
import com.like.IconType;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewArrivalsAdapter extends RecyclerView.Adapter<NewArrivalsAdapter.ProductViewHolder> {
    private List<Products> data;
    /**
     * Favourites store obtained once in the constructor and queried on every bind.
     */
    DatabaseHandler db;
    private ProductListener ifav;
    private Activity act;

    /**
     * Scratch label rebuilt from "" on each bind that is not Pan India, so no text carries over
     * between rows.
     */
    private String region;
    private String panIndia = "Pan India";
    private String north = "North";
    private String south = "South";
    private String east = "East";
    private String west = "West";

    public NewArrivalsAdapter(List<Products> data, Activity AcvtivityContext, ProductListener interactionRelay) {
        this.data = data;
        this.ifav = interactionRelay;
        this.act = AcvtivityContext;
        this.db = DatabaseHandler.getInstance(act.getApplicationContext());
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_arrivals_list_item, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final Products product_data = data.get(position);
        // A colour of "Mix" is left out of the title; any other colour is appended, so a name of
        // Sofa with colour Brown shows "Sofa - Brown".
        if("Mix".equals(product_data.getColour())) {
            holder.getTitle().setText(product_data.getName());
        }else{
            holder.getTitle().setText(product_data.getName()+" - "+product_data.getColour());
        }
        // When all four flags are "1" the single label Pan India replaces the list of regions.
        if(("1".equals(product_data.getNorthRegion()))&&("1".equals(product_data.getSouthRegion()))&&("1".equals(product_data.getEastRegion()))&&("1".equals(product_data.getWestRegion()))){
            holder.getCatName().setText(panIndia);
        }else{
            // Otherwise the label joins the set regions in North, South, East, West order with ",
            // ". For example, north and east set gives "North, East", and no flags set leaves the
            // label empty.
            region = "";
            if(product_data.getNorthRegion().equals("1")){
                region = north;
            }
            if(product_data.getSouthRegion().equals("1")){
                // region is still the "" literal assigned above until a first name is added, so
                // this reference check decides whether a separator is needed.
                if(region == ""){
                    region = south;
                }else {
                    region = region + ", " + south;
                }
            }
            if(product_data.getEastRegion().equals("1")){
                if(region == "") {
                    region = east;
                }else {
                    region = region + ", "+east;
                }
            }
            if(product_data.getWestRegion().equals("1")){
                if(region == "") {
                    region = west;
                }else {
                    region = region + ", "+west;
                }
            }

            holder.getCatName().setText(region);
        }

        // The concept image is preferred and the product image is the fallback; with neither, the
        // placeholder replaces whatever image the holder last had.
        if((product_data.getConceptImage() != "")&&(product_data.getConceptImage() != null)&&(!product_data.getConceptImage().isEmpty())){
            // NetworkPolicy.OFFLINE limits the first attempt to Picasso's caches; onError repeats
            // the same load with the network allowed, and the placeholder shows meanwhile.
            Picasso.with(act).load(product_data.getConceptImage()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage(), new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(act).load(product_data.getConceptImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
                }
            });
        }else if((product_data.getProductImage() != "")&&(product_data.getProductImage() != null)&&(!product_data.getProductImage().isEmpty())){
            // The product image is loaded the same way: cache only first, then the network on
            // error.
            Picasso.with(act).load(product_data.getProductImage()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage(), new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(act).load(product_data.getProductImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
                }
            });
        } else {
            Picasso.with(act).load((String) null).placeholder(R.drawable.default_placeholder).into(holder.getImage());
        }

        // A count above zero means the product is a favourite. setLiked is called in both branches
        // because a recycled holder may still show the previous row's heart state.
        if(db.getFavExist(product_data.getProductId())>0){
            holder.getLikeButton().setLiked(true);
        }else{
            holder.getLikeButton().setLiked(false);
        }

        holder.getRelativeContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position captured at bind time, not the product itself.
                ifav.viewDetail(position);
            }
        });

        // The listener is replaced on each bind, so a recycled heart always reports for the row it
        // now shows.
        holder.getLikeButton().setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Only the new state is passed on; the heart reflects the database again on the
                // next bind.
                ifav.setFavourite(position,true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                ifav.setFavourite(position,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Empties the list without notifying; the caller has to refresh the RecyclerView itself.
     */
    public void clear() {
        data.clear();
    }

    public void add(Products results) {
        data.add(results);
    }

    /**
     * Notifies only the appended range. With 10 items and 5 added, curSize is 10 and rows 10 to 14
     * are reported as inserted.
     */
    public void addAll(List<Products> results) {
        int curSize = data.size();
        data.addAll(results);
        notifyItemRangeInserted(curSize, results.size());
    }

    /**
     * Looks up the card's views once and styles the heart the same way for every row; all per-row
     * state is set in onBindViewHolder.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private LabelImageView image;
        private TextView title;
        private TextView catName;
        private LikeButton likeButton;
        private RelativeLayout relativeContainer;

        public RelativeLayout getRelativeContainer() {
            return relativeContainer;
        }

        public LikeButton getLikeButton() {
            return likeButton;
        }

        public ProductViewHolder(View view) {
            super(view);
            image = (LabelImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.name);
            this.catName = (TextView) view.findViewById(R.id.catName);
            this.likeButton = (LikeButton)view.findViewById(R.id.like_button);
            this.relativeContainer = (RelativeLayout)view.findViewById(R.id.relative_container);
            // Heart size, red and grey drawables, and the burst colours are fixed here and not
            // changed on bind.
            likeButton.setIconSizeDp(25);
            likeButton.setIcon(IconType.Heart);
            likeButton.setLikeDrawableRes(R.drawable.ic_fav_red);
            likeButton.setUnlikeDrawableRes(R.drawable.ic_fav_gray);
            likeButton.setCircleStartColorRes(R.color.colorAccent);
            likeButton.setCircleEndColorRes(R.color.colorPrimary);
            likeButton.setExplodingDotColorsRes(R.color.colorAccent, R.color.colorPrimary);
        }

        public LabelImageView getImage() {
            return image;
        }

        public void setImage(LabelImageView image) {
            this.image = image;
        }

        public TextView getCatName() {
            return catName;
        }

        public void setCatName(TextView catName) {
            this.catName = catName;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }
    }
}
