package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Categories;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows the application name and image in the category_list row, as
 * CategoryAdapter does for categories; the list passed in is kept and changed directly.
 */
public class ApplicationCategoryAdapter extends RecyclerView.Adapter<ApplicationCategoryAdapter.ViewHolder> {

    private ArrayList<Categories> applicationArrayList;
    private Context mContext;

    public ApplicationCategoryAdapter(Context mContext, ArrayList<Categories> applicationList) {
        this.mContext = mContext;
        this.applicationArrayList = applicationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Categories application = applicationArrayList.get(position);
        // Not recycled, so a late image callback cannot draw into a row bound to another item.
        holder.setIsRecyclable(false);
        holder.getName().setText(application.getApplicationName());
        if (!application.getApplicationImage().isEmpty()) {
            // Picasso cache first; on a miss the same URL is loaded from the network.
            Picasso.with(mContext).load(application.getApplicationImage()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage(), new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    Picasso.with(mContext).load(application.getApplicationImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return applicationArrayList.size();
    }

    /**
     * No notify call follows; the caller must refresh the view.
     */
    public void add(Categories application) {
        applicationArrayList.add(application);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;

        public TextView getName() {
            return name;
        }

        public ImageView getImage() {
            return image;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
