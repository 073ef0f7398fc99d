/*
 * Wires MainFragment's six annotated view fields to views found by id in the inflated layout, each
 * cast to its field's type. findRequiredViewAsType throws when a view is missing or of another
 * type, naming the quoted field in its message. unbind clears those six fields and the target, so
 * a second call throws IllegalStateException. bannerRecyclerView is not among them; onCreateView
 * finds it itself.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.viewpagerFrameConatiner = Utils.findRequiredViewAsType(source, R.id.viewpager_frame_conatiner, "field 'viewpagerFrameConatiner'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.furnitureHeader = Utils.findRequiredViewAsType(source, R.id.mainHeader, "field 'furnitureHeader'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.viewpagerFrameConatiner = null;
    target.recyclerView = null;
    target.progressLoader = null;
    target.furnitureHeader = null;
    target.fab = null;
    target.pageIndicatorView = null;
  }
}
