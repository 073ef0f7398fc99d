/*
 * Wires RefreshDataFragment to its layout. The progress view and both panels are looked up by id
 * into the fragment's fields, and the update button gets a listener that forwards clicks to
 * update. A missing or mistyped view throws with the field or method name. unbind clears the
 * fields and the button's listener, and throws if the bindings were already cleared.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class RefreshDataFragment_ViewBinding implements Unbinder {
  private RefreshDataFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View view7f090043;

  public RefreshDataFragment_ViewBinding(final RefreshDataFragment target, View source) {
    this.target = target;

    View view;
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.noupdateContainer11 = Utils.findRequiredViewAsType(source, R.id.ll_no_update_1, "field 'noupdateContainer11'", LinearLayout.class);
    target.updateContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_update_available_1, "field 'updateContainer1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'update'");
    view7f090043 = view;
    // DebouncingOnClickListener filters quick repeated clicks before it calls doClick, which
    // passes the clicked view to update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.update(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefreshDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLoader = null;
    target.noupdateContainer11 = null;
    target.updateContainer1 = null;

    // Clearing the listener drops the button's reference to the fragment through the anonymous
    // listener.
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
  }
}
