/*
 * Finds the grid and both progress views in the inflated layout and stores them in the fragment's
 * fields, throwing with the field name if a view is missing or has the wrong type. unbind clears
 * those fields and can run only once.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class NewArrivals_ViewBinding implements Unbinder {
  private NewArrivals target;

  public NewArrivals_ViewBinding(NewArrivals target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.progressLoadMore = Utils.findRequiredViewAsType(source, R.id.progressLoadMore, "field 'progressLoadMore'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    NewArrivals target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
    target.progressLoadMore = null;
  }
}
