/*
 * Finds ApplicationFragment's four bound views in the given root and assigns them to its fields,
 * then clears those fields on unbind. Each lookup must find a view of the stated type under its
 * id; otherwise the binding throws, with the field's name in the message.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vlonjatg.progressactivity.ProgressActivity;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.furnitureHeader = Utils.findRequiredViewAsType(source, R.id.mainHeader, "field 'furnitureHeader'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ApplicationFragment target = this.target;
    // Unbinding works only once: the target is detached first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds its views, and any later use of these fields sees
    // null.
    target.recyclerView = null;
    target.progressLoader = null;
    target.furnitureHeader = null;
    target.fab = null;
  }
}
