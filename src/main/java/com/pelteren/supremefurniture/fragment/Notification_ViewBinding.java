/*
 * Finds the progress view for Notification by id and stores it in its field, throwing with the
 * field name if it is absent or of another type. unbind clears the field and throws if it is
 * called a second time.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class Notification_ViewBinding implements Unbinder {
  private Notification target;

  public Notification_ViewBinding(Notification target, View source) {
    this.target = target;

    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    Notification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLoader = null;
  }
}
