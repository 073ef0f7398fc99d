/*
 * Binds the ten view fields of a ProductListing activity to views found by id under a root view,
 * and clears them again on unbind. The constructors do all the lookups at once. After that the
 * activity's fields stay filled until unbind, which can run only once per binding.
 */
package com.pelteren.supremefurniture.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteren.supremefurniture.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vlonjatg.progressactivity.ProgressActivity;

public class ProductListing_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private ProductListing target;

  public ProductListing_ViewBinding(ProductListing target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListing_ViewBinding(ProductListing target, View source) {
    this.target = target;

    // Each lookup searches below source for the id and casts to the given class; the quoted text
    // names the field in the error raised when the view is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.catImage = Utils.findRequiredViewAsType(source, R.id.cat_image, "field 'catImage'", ImageView.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryname, "field 'categoryName'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", LinearLayout.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.progressLoadMore = Utils.findRequiredViewAsType(source, R.id.progressLoadMore, "field 'progressLoadMore'", ProgressActivity.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProductListing target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    // Nulling every view field lets the views be collected even while the activity object is still
    // referenced.
    target.recyclerView = null;
    target.catImage = null;
    target.toolbar_layout = null;
    target.categoryName = null;
    target.nestedScrollView = null;
    target.progressLoader = null;
    target.progressLoadMore = null;
    target.fab = null;
    target.logo = null;
    target.toolbar = null;
  }
}
