/*
 * Assigns MyFavourites' recyclerView and progressLoader from views found by id in the layout,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MyFavourites_ViewBinding implements Unbinder {
  private MyFavourites target;

  public MyFavourites_ViewBinding(MyFavourites target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    MyFavourites target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
  }
}
