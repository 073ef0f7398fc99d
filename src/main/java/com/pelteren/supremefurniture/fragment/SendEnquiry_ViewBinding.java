/*
 * Looks up each form view of SendEnquiry by id and stores it in the matching field, failing if a
 * required view is missing or has the wrong type. It also wires the send button to sendEnquiry.
 * unbind reverses this by nulling every field and detaching the click listener, and a second call
 * throws because target is already cleared.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;

public class SendEnquiry_ViewBinding implements Unbinder {
  private SendEnquiry target;

  /**
   * Kept so unbind can remove the listener from the send button.
   */
  private View view7f090172;

  public SendEnquiry_ViewBinding(final SendEnquiry target, View source) {
    this.target = target;

    View view;
    target.senderName = Utils.findRequiredViewAsType(source, R.id.name, "field 'senderName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", EditText.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.telNo = Utils.findRequiredViewAsType(source, R.id.telno, "field 'telNo'", EditText.class);
    target.faxNo = Utils.findRequiredViewAsType(source, R.id.faxno, "field 'faxNo'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileNo'", EditText.class);
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'sendEnquiry'");
    view7f090172 = view;
    // The debouncing listener drops rapid repeated clicks, which limits double submissions of the
    // same enquiry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendEnquiry(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendEnquiry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.senderName = null;
    target.email = null;
    target.companyName = null;
    target.designation = null;
    target.comments = null;
    target.country = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.telNo = null;
    target.faxNo = null;
    target.mobileNo = null;
    target.spinnerSubject = null;

    view7f090172.setOnClickListener(null);
    view7f090172 = null;
  }
}
