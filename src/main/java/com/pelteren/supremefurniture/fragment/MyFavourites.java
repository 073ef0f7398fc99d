/*
 * Shows the products saved as favourites in the local database as a two-column grid. onCreateView
 * loads them through setFavourite, which ends on either the content or an empty view. The adapter
 * reports back through ProductListener: viewDetail opens ProductDetail with the tapped product,
 * and setFavourite(position, false) removes the entry from the adapter, favArrayList and the
 * database. The allowRefresh flag links viewDetail to onResume, which rebuilds the fragment so
 * changes made on the detail screen show up.
 */
package com.pelteren.supremefurniture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Helper.DatabaseHandler;
import com.pelteren.supremefurniture.Interface.ProductListener;
import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.adapter.FavouritesAdapter;
import com.pelteren.supremefurniture.model.Products;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

public class MyFavourites extends Fragment implements ProductListener {
    private FavouritesAdapter mAdapter;
   @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    private ArrayList<Products> favArrayList;
    DatabaseHandler db;
    private String id = "2";
    /**
     * Set by viewDetail and cleared by onResume, so only a return from the detail screen triggers
     * a rebuild.
     */
    private Boolean allowRefresh = false;
    /**
     * Intent extra key under which viewDetail passes the product.
     */
    public static final String Detail_OBJECT = "detail_object";
    public MyFavourites() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater  inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my_favourites, container, false);
        ButterKnife.bind(this, v);
        db = DatabaseHandler.getInstance(getActivity().getApplicationContext());
        favArrayList = new ArrayList<>();
        mAdapter = new FavouritesAdapter(favArrayList, getActivity(),this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_1);
        recyclerView.setAdapter(mAdapter);
        setFavourite();
        return v;
    }

    private void setFavourite() {
        progressLoader.showLoading();
        favArrayList.clear();
        // favArrayList now refers to the list from getFav, not the one given to the adapter's
        // constructor; viewDetail and setFavourite read positions from this one.
        this.favArrayList=db.getFav();
        // No stored favourites leads to the empty view instead of the grid.
        if(favArrayList.size()>0 && !favArrayList.isEmpty()){
            for (Products p : favArrayList) {
                mAdapter.add(p);
            }
            mAdapter.notifyDataSetChanged();
            progressLoader.showContent();
        }else {
            showEmpty();
        }
    }

    @Override
    public void viewDetail(int position) {
        allowRefresh = true;
        Intent i = new Intent(getActivity(), ProductDetail.class);
        i.putExtra(Detail_OBJECT, favArrayList.get(position));
        startActivity(i);
    }

    @Override
    public void setFavourite(int position,Boolean status) {
        if (!status) {
            if(mAdapter.removeItem(position)){
                mAdapter.notifyItemRemoved(position);
                // Marks the items from the removed position on as changed, so they rebind with
                // their new positions.
                mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
            }

            // favArrayList drops the same entry, so it stays in step with the adapter's list.
            db.removeFav(favArrayList.remove(position).getProductId());
            Toast.makeText(getActivity(), "Removed from My Favourites", Toast.LENGTH_SHORT).show();
            // Removing the last favourite switches to the empty view.
            if (mAdapter.getItemCount()<1)
                showEmpty();
        }
    }

    private void showEmpty() {
        progressLoader.showEmpty(getActivity().getResources().getDrawable(R.drawable.ic_no_favourites),
                "No favourites added",
                "");
    }

    @Override
    public void onResume(){
        super.onResume();
        if(allowRefresh) {
            allowRefresh = false;
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Detaching and reattaching recreates the view, running onCreateView again, which
            // rereads favourites from the database.
            ft.detach(this).attach(this).commit();
        }
    }
}
