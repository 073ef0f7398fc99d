/*
 * Binds a list of Products to a RecyclerView of single images, loading each product's gallery
 * image with Picasso and falling back to a placeholder. It also holds RecyclerTouchListener, which
 * turns taps and long presses on a child view into ClickListener calls with that child's adapter
 * position. clearData and add change the list without any notify call, so the caller has to notify
 * the adapter before the rows update.
 */
package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Products;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored as passed in; clearData and add mutate this same list.
     */
    private ArrayList<Products> galleryArrayList;

    public GalleryAdapter(Context mContext, ArrayList<Products> galleryArrayList) {
        this.mContext = mContext;
        this.galleryArrayList = galleryArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Products product_data = galleryArrayList.get(position);
        // Picasso cancels any earlier request on a reused image view, so a recycled holder does
        // not show the previous item's image. An empty URL, which Picasso refuses, shows the
        // placeholder.
        if (!"".equals(product_data.getGalleryImage())) {
            Picasso.with(mContext).load(product_data.getGalleryImage()).placeholder(R.drawable.default_placeholder).fit().centerInside().into(holder.getImage());
        } else {
            Picasso.with(mContext).load((String) null).placeholder(R.drawable.default_placeholder).into(holder.getImage());
        }
    }

    /**
     * Empties the list in place with no notify call, so the RecyclerView keeps showing the old
     * rows until the caller notifies it.
     */
    public void clearData() {
        galleryArrayList.clear();
    }

    @Override
    public int getItemCount() {
        return galleryArrayList.size();
    }

    /**
     * Appends without notifying; the new row appears only after the caller notifies the adapter.
     */
    public void add(Products results) {
        galleryArrayList.add(results);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageView getImage() {
            return image;
        }

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    /**
     * Added to a RecyclerView as an item touch listener, it watches every touch but never consumes
     * one, because onInterceptTouchEvent always returns false.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector classifies the touch stream: onSingleTapUp marks a tap, and onLongPress
            // reports a long press on its own.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true on the up
                    // event of a single tap, which is the signal onInterceptTouchEvent waits for.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The press point is mapped to the child under it; a long press over empty
                    // space finds null and is ignored.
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
            // The child and listener checks run first, so events over empty space or with no
            // listener never reach the detector.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false leaves scrolling and the children's own touch handling working as
            // usual.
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
     * Callbacks from RecyclerTouchListener; position is the adapter position of the touched child.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
