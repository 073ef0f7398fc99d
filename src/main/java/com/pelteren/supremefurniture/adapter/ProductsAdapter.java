/*
 * Binds Products to catalogue cards in a RecyclerView. Each card shows the name with its colour, a
 * region line, an image with a corner label for new arrivals, and a heart whose state comes from
 * the favourites table in DatabaseHandler. Card taps and heart presses go to the ProductListener
 * with the bound position, so detail and favourite handling happen there. Images try Picasso's
 * cache first and reload over the network on error. addAll notifies the inserted range, while
 * clear and add change the list without notifying.
 */
package com.pelteren.supremefurniture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    private List<Products> data;
    /**
     * Favourites store fetched once in the constructor and queried on every bind.
     */
    DatabaseHandler db;
    private ProductListener ifav;
    private Activity act;

    /**
     * Scratch label reset to "" on each bind that is not Pan India, so text never carries over
     * from another row.
     */
    private String region;
    private String panIndia = "Pan India";
    private String north = "North";
    private String south = "South";
    private String east = "East";
    private String west = "West";

    public ProductsAdapter(List<Products> data, Activity AcvtivityContext, ProductListener interactionRelay) {
        this.data = data;
        this.ifav = interactionRelay;
        this.act = AcvtivityContext;
        this.db = DatabaseHandler.getInstance(act.getApplicationContext());
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final Products product_data = data.get(position);
        // A colour of "Mix" is dropped from the title; any other colour is appended, so a name of
        // Chair with colour Oak shows "Chair - Oak".
        if("Mix".equals(product_data.getColour())) {
            holder.getTitle().setText(product_data.getName());
        }else{
            holder.getTitle().setText(product_data.getName()+" - "+product_data.getColour());
        }
        // All four flags equal to "1" collapse into the single label Pan India.
        if(("1".equals(product_data.getNorthRegion()))&&("1".equals(product_data.getSouthRegion()))&&("1".equals(product_data.getEastRegion()))&&("1".equals(product_data.getWestRegion()))){
            holder.getCatName().setText(panIndia);
        }else{
            // Otherwise the set regions are joined in North, South, East, West order with ", ".
            // For example, south and west set gives "South, West", and no flags set gives an empty
            // label.
            region = "";
            if(product_data.getNorthRegion().equals("1")){
                region = north;
            }
            if(product_data.getSouthRegion().equals("1")){
                // region stays the "" literal assigned above until a first name is added, so this
                // reference check tells whether a separator is needed.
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




        // The tilt-front image is preferred and the product image is the fallback; with neither,
        // the placeholder replaces a recycled holder's previous image.
        if((product_data.getTiltFrontImage() != "")&&(product_data.getTiltFrontImage() != null)&&(!product_data.getTiltFrontImage().isEmpty())){
            // NetworkPolicy.OFFLINE restricts the first attempt to Picasso's caches; onError
            // repeats the load with the network allowed, and the placeholder shows until one of
            // them succeeds.
            Picasso.with(act).load(product_data.getTiltFrontImage()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage(), new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(act).load(product_data.getTiltFrontImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
                }
            });
        }else if((product_data.getProductImage() != "")&&(product_data.getProductImage() != null)&&(!product_data.getProductImage().isEmpty())){
            // The fallback product image follows the same pattern: cache only first, then the
            // network on error.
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

        // A new-arrival status of "1" gets a "New" corner label in the primary colour. Every other
        // value gets empty white text on white, and both branches set every label property so a
        // recycled holder loses the previous row's label.
        if("1".equals(product_data.getNewArrivalStatus())) {
            holder.getImage().setLabelBackgroundColor(ContextCompat.getColor(act,R.color.colorPrimary));
            holder.getImage().setLabelTextColor(ContextCompat.getColor(act,R.color.colorWhite));
            holder.getImage().setLabelOrientation(R.id.LEFT_TOP);
            holder.getImage().setLabelText("New");
        } else {
            holder.getImage().setLabelBackgroundColor(ContextCompat.getColor(act,R.color.colorWhite));
            holder.getImage().setLabelTextColor(ContextCompat.getColor(act,R.color.colorWhite));
            holder.getImage().setLabelOrientation(R.id.LEFT_TOP);
            holder.getImage().setLabelText("");
        }

        // A count above zero means the product is a favourite. The heart is set both ways because
        // the holder may come from a row with the other state.
        if(db.getFavExist(product_data.getProductId())>0){
            holder.getLikeButton().setLiked(true);
        }else{
            holder.getLikeButton().setLiked(false);
        }

        holder.getRelativeContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is effectively final, so this listener captures the bind-time index and
                // passes it on rather than the product.
                ifav.viewDetail(position);
            }
        });

        // A new listener is set on every bind, so a recycled heart reports the position of the row
        // it currently shows.
        holder.getLikeButton().setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Only the new state is sent; the heart reads the database again the next time
                // this row is bound.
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
     * Clears the list in place with no notify call; the caller has to refresh the RecyclerView
     * afterwards.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Appends one product without notifying, so it appears only after the caller notifies the
     * adapter.
     */
    public void add(Products results) {
        data.add(results);
    }

    /**
     * Reports only the appended range. Starting from 8 items and adding 4, curSize is 8 and rows 8
     * to 11 are reported as inserted.
     */
    public void addAll(List<Products> results) {
        int curSize = data.size();
        data.addAll(results);
        notifyItemRangeInserted(curSize, results.size());
    }

    /**
     * Looks up the card's views once and gives the heart the same fixed styling for every row;
     * per-row content is applied in onBindViewHolder.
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
            // The heart's size, liked and unliked drawables, and burst colours are set only here
            // and never changed on bind.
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
