/*
 * Connects SearchActivity's three view fields and its back button to views found by id under a
 * root view, and undoes all of this on unbind. The back button's listener forwards clicks to
 * goBack. The button is kept in a field so that unbind can detach the listener.
 */
package com.pelteren.supremefurniture.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View view7f090035;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.searchQuery = Utils.findRequiredViewAsType(source, R.id.search_query, "field 'searchQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'goBack'");
    view7f090035 = view;
    // Clicks pass through a debouncing listener, which ignores repeat clicks that follow too
    // closely, before calling goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
    target.searchQuery = null;

    // Removing the listener drops its captured reference to the activity along with the button
    // reference.
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
  }
}
