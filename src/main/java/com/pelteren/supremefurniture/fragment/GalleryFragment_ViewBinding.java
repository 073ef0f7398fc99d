/*
 * Binds GalleryFragment's grid and progress view from its inflated layout and clears both on
 * unbind. A lookup throws if an id is absent or the view has another type, so a layout mismatch
 * fails at bind time. After unbind, target is null and a second unbind throws
 * IllegalStateException.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
  }
}
