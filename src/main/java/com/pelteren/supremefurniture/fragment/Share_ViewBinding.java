/*
 * Binds Share's share_app view to its shareApp method through a debouncing click listener. The
 * view is kept so unbind can detach the listener, and a second unbind throws because target is
 * already null.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;

public class Share_ViewBinding implements Unbinder {
  private Share target;

  /**
   * Reference to the share_app view, which unbind needs to clear its listener.
   */
  private View view7f090175;

  public Share_ViewBinding(final Share target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_app, "method 'shareApp'");
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareApp(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Share target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
