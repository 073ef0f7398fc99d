/*
 * Shows favourite products with a name, a category and an image. Each row also has a heart like
 * button that starts out liked. Tapping the image asks the ProductListener to show that product's
 * detail. Toggling the heart reports the position and the new liked state to the same listener.
 * The product list is shared with the caller, and clear, add and removeItem change it in place
 * without notifying the RecyclerView.
 */
package com.pelteren.supremefurniture.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Products;
import com.like.IconType;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ProductViewHolder> {

    private List<Products> data;
    /**
     * Receives every row action as a position: viewDetail for image taps and setFavourite for
     * heart toggles.
     */
    private ProductListener ifav;
    private Activity act;
    private Context mContext;


    public FavouritesAdapter(List<Products> product , Activity act , ProductListener ifav) {
        this.data = product;
        this.ifav = ifav;
        this.act = act;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favourites_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final Products product = data.get(position);
        holder.getTitle().setText(product.getName());
        holder.getCatName().setText(product.getCatName());
        // Every row here starts liked, so a recycled row never shows an unliked heart from
        // earlier.
        holder.getLikeButton().setLiked(true);
        // Products with an empty tilt-front image string get no image request; the placeholder
        // replaces whatever a recycled row showed.
        if(!product.getTiltFrontImage().isEmpty()) {
            Picasso.with(act).load(product.getTiltFrontImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
        } else {
            Picasso.with(act).load((String) null).placeholder(R.drawable.default_placeholder).into(holder.getImage());
        }
        // Passes the position captured at bind time.
        holder.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifav.viewDetail(position);
            }
        });

        holder.getLikeButton().setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // liked and unLiked forward the same position with true or false.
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
    public void clear() {
        this.data.clear();
    }
    public void add(Products product) {
        this.data.add(product);
    }
    /**
     * Removes only when position is below the size; with 3 items, position 2 is removed and
     * returns true, while position 3 returns false and changes nothing.
     */
    public boolean removeItem(int position)
    {
        if(data.size()>=position+1)
        {
            data.remove(position);
            return true;
        }
        else return false;
    }

    /**
     * Sets up the like button once per holder: a 25 dp heart icon, red and gray drawables for
     * liked and unliked, and exploding-dot colors from the accent and primary colors.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView image;
        private TextView catName;
        private LikeButton likeButton;

        public LikeButton getLikeButton() {
            return likeButton;
        }

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.name);
            catName = (TextView) itemView.findViewById(R.id.catName);
            likeButton = (LikeButton) itemView.findViewById(R.id.like_button);
            likeButton.setIconSizeDp(25);
            likeButton.setIcon(IconType.Heart);
            likeButton.setLikeDrawableRes(R.drawable.ic_fav_red);
            likeButton.setUnlikeDrawableRes(R.drawable.ic_fav_gray);
            likeButton.setExplodingDotColorsRes(R.color.colorAccent,R.color.colorPrimary);
        }
        public ImageView getImage() {
            return image;
        }
        public TextView getCatName() {
            return catName;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
