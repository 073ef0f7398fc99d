/*
 * Lists distributors, each row showing name, address, contact person, phone, email, state and
 * city. Phone and email are drawn underlined. Clicking one of them passes the row position and the
 * action string "call" or "mail" to the CallMailListener given at construction, and the caller
 * decides what to do with it. The distributor list is shared with the caller and changed in place
 * by clearData and add, and neither posts a change notification. The nested RecyclerTouchListener
 * follows the same tap and long-press pattern as the one in CategoryAdapter and reports to its own
 * ClickListener.
 */
package com.pelteren.supremefurniture.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteren.supremefurniture.Interface.CallMailListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.model.Distributor;

import java.util.ArrayList;

public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.ViewHolder> {

        /**
         * The caller's list; rows read it by position on every bind.
         */
        private ArrayList<Distributor> distributorArrayList;
        private Context mContext;
        /**
         * Gets the clicked row's position together with the literal "call" or "mail", so its
         * matching must use exactly those strings.
         */
        CallMailListener callListner;

        public DistributorAdapter(Context mContext, ArrayList<Distributor> distList, CallMailListener callListner ) {
            this.mContext = mContext;
            this.distributorArrayList = distList;
            this.callListner =callListner;
        }

        @Override
        public DistributorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.distributor_list_item, parent, false);

            return new DistributorAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Distributor distributor = distributorArrayList.get(position);
            holder.getDistName().setText(distributor.getDistributorName());
            holder.getDistAddress().setText(distributor.getDistributorAddress());
            holder.getContactPerson().setText(distributor.getContactPerson());
            holder.getContactNo().setText(distributor.getContactNo());
            // setPaintFlags sets the flags to underline alone, replacing any paint flags the view
            // had before.
            holder.getContactNo().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.getEmailId().setText(distributor.getEmailId());
            holder.getEmailId().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.getState().setText(distributor.getState());
            holder.getCity().setText(distributor.getCity());
            // A new listener is set on each bind and captures the position as it was at that bind.
            holder.getContactNo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callListner.onButtonClickListner(position,"call");
                }
            });

            holder.getEmailId().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     callListner.onButtonClickListner(position,"mail");
                }
            });
        }

        /**
         * Empties the shared list without notifying the RecyclerView.
         */
        public void clearData() {
            this.distributorArrayList.clear();
        }

        @Override
        public int getItemCount() {
            return distributorArrayList.size();
        }

        public void add(Distributor distributor)
        {
            distributorArrayList.add(distributor);
        }

        /**
         * Looks up the seven TextViews once per holder so binding only sets text and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder  {
            private TextView distName;
            private TextView distAddress;
            private TextView contactPerson;
            private TextView contactNo;
            private TextView emailId;
            private TextView state;
            private TextView city;

            public TextView getDistName() {
                return distName;
            }

            public TextView getDistAddress() {
                return distAddress;
            }

            public TextView getContactPerson() {
                return contactPerson;
            }

            public TextView getContactNo() {
                return contactNo;
            }

            public TextView getEmailId() {
                return emailId;
            }

            public TextView getState() {
                return state;
            }

            public TextView getCity() {
                return city;
            }

            public ViewHolder(View itemView) {
                super(itemView);
                distName = (TextView) itemView.findViewById(R.id.dist_name);
                distAddress = (TextView) itemView.findViewById(R.id.address);
                contactPerson = (TextView) itemView.findViewById(R.id.contact_person);
                contactNo = (TextView) itemView.findViewById(R.id.contact_no);
                emailId = (TextView) itemView.findViewById(R.id.email_id);
                state = (TextView) itemView.findViewById(R.id.state);
                city = (TextView) itemView.findViewById(R.id.city);
            }
        }






        /**
         * Taps and long presses over a row reach ClickListener with the child's position; it is
         * separate from the call and mail clicks above.
         */
        public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

            private GestureDetector gestureDetector;
            private DistributorAdapter.ClickListener clickListener;

            public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                         final DistributorAdapter.ClickListener clickListener) {
                this.clickListener = clickListener;
                gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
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
                // Never intercepts, so scrolling and the phone and email click listeners still get
                // their touches.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        }

        public interface ClickListener {
            void onClick(View view, int position);
            void onLongClick(View view, int position);
        }


}
