/*
 * Shows a list of Products as RecyclerView rows, each with a title and a category label, and
 * forwards row taps to a ProductListener. onCreateViewHolder inflates search_list_item and
 * ProductViewHolder looks up its three views once, after which onBindViewHolder fills them for a
 * given position from the data list. The list passed to the constructor is held by reference, and
 * clear and add edit that same list in place.
 */
package com.pelteren.supremefurniture.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Products;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ProductViewHolder> {
    /**
     * Caches the row's click area and two labels so that each bind skips findViewById; the setters
     * swap which TextView later binds write to.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView prodName, catName;
        private RelativeLayout searchClick;

        public ProductViewHolder(View view) {
            super(view);
            searchClick = (RelativeLayout) view.findViewById(R.id.search_click);
            prodName = (TextView) view.findViewById(R.id.product_name);
            catName = (TextView) view.findViewById(R.id.category_name);
       }

        public TextView getCatName() {
            return catName;
        }

        public void setCatName(TextView catName) {
            this.catName = catName;
        }

        public RelativeLayout getSearchClick() {
            return searchClick;
        }

        public TextView getTitle() {
            return prodName;
        }

        public void setTitle(TextView title) {
            this.prodName = title;
        }
    }

    /**
     * Held by reference, so the caller and this adapter see the same contents, and getItemCount
     * reads its current size on every call.
     */
    private List<Products> data;
    /**
     * Called on each row tap with the tapped row's position.
     */
    private ProductListener ifav;
    private Context mContext;
    private Activity act;

    public SearchAdapter(List<Products> data, Activity act, ProductListener ifav) {
        this.data = data;
        this.ifav = ifav;
        this.act = act;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while
        // passing parent still lets the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, parent, false);

        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        final Products product = data.get(position);
        // "Mix" products are shown without a colour suffix
        if("Mix".equals(product.getColour())){
            holder.getTitle().setText(product.getName());
        }else{
            // Any other colour is appended, e.g. name "Sofa" with colour "Oak" shows "Sofa - Oak".
            holder.getTitle().setText(product.getName() + " - " + product.getColour());
        }

        holder.getCatName().setText(product.getCatName());
        holder.getSearchClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time rather than the product, so the
                // listener looks the item up by index in its own list.
                ifav.viewDetail(position);

            }
        });
}
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Edits the shared list directly and sends no change notification here.
     */
    public void clear() {
        data.clear();
    }

    public void add(Products item) {
        data.add(item);
    }
}
