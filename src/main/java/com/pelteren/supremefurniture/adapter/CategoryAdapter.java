/*
 * Shows categories in a RecyclerView, with a name and an image for each row. Each image is first
 * tried from Picasso's local cache only, and only if that fails is it loaded again from the
 * network. The list passed in is shared with the caller and changed in place by clearData, add and
 * addAll. The nested RecyclerTouchListener turns taps and long presses over rows into
 * ClickListener calls that carry the row's adapter position.
 */
package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>{

    /**
     * Same list object the caller passed in; only addAll posts a change notification.
     */
    private ArrayList<Categories> categoryArrayList;
    private Context mContext;


    public CategoryAdapter(Context mContext, ArrayList<Categories> catlist)
    {
        this.mContext = mContext;
        this.categoryArrayList = catlist;
    }


    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list, parent, false);

        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Categories category = categoryArrayList.get(position);
        // Non-recyclable holders are not reused for other positions, so an image load still
        // running for one category cannot land on a row showing another.
        holder.setIsRecyclable(false);
        holder.getName().setText(category.getCatName());
        // Categories with an empty image string get no Picasso request at all.
        if(!category.getCatImage().isEmpty()) {
            // OFFLINE limits this load to memory and disk cache; on a cache miss onError fires and
            // the second load below is made.
            Picasso.with(mContext).load(category.getCatImage()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage(), new Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError() {
                    // Same request without the offline policy, so it may go to the network.
                    Picasso.with(mContext).load(category.getCatImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
                }
            });
        }
    }

    public void clearData() {
        this.categoryArrayList.clear();
    }

    public void addAll(List<Categories> list) {
        // Example: with 3 items, adding 2 notifies an insert of 2 starting at position 3.
        int curSize = this.categoryArrayList.size();
        this.categoryArrayList.addAll(list);
        notifyItemRangeInserted(curSize,list.size());
    }


    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }
    public void add(Categories category)
    {
        categoryArrayList.add(category);
    }








    /**
     * Only name and image are looked up and bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView message;
        private TextView count;
        private TextView timestamp;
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






    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private CategoryAdapter.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                     final CategoryAdapter.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's callback and not from
                    // onInterceptTouchEvent.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Always false, so touches are never taken from the RecyclerView and scrolling and
            // child views still get them.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Receives the row view and its adapter position for taps and long presses.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
