/*
 * Looks up the distributor locator screen's list, three spinners and layout containers in an
 * inflated view and stores them in the fragment's fields, then clears them again on unbind. The
 * constructor performs the binding and unbind releases it, so one instance serves one bind
 * followed by at most one unbind.
 */
package com.pelteren.supremefurniture.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;

public class DistributorLocatorFragment_ViewBinding implements Unbinder {
  private DistributorLocatorFragment target;

  public DistributorLocatorFragment_ViewBinding(DistributorLocatorFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw with the
    // quoted field name in the message, so a layout change fails at bind time rather than as a
    // later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'stateSpinner'", Spinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_city, "field 'citySpinner'", Spinner.class);
    target.locatorEmpty = Utils.findRequiredViewAsType(source, R.id.locator_empty, "field 'locatorEmpty'", LinearLayout.class);
    target.locator_notfount = Utils.findRequiredViewAsType(source, R.id.locator_notfount, "field 'locator_notfount'", LinearLayout.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.spinnerContainer = Utils.findRequiredViewAsType(source, R.id.spinner_container, "field 'spinnerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DistributorLocatorFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.stateSpinner = null;
    target.citySpinner = null;
    target.locatorEmpty = null;
    target.locator_notfount = null;
    target.spinnerCountry = null;
    target.spinnerContainer = null;
  }
}
