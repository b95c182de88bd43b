/*
 * Binds a CategoriesFragment's views and click handlers from an inflated layout under
 * ButterKnife's Unbinder contract. The constructor looks up six views into the fragment's fields.
 * It also attaches debounced click listeners to three views: both search views call
 * onSearchClickedCategories$app, and the wish-list view calls wishListClicked$app. unbind reverses
 * this exactly once by clearing the fields and listeners, and the binding cannot be used again
 * after that.
 */
package com.daltara.nisnass.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public final class CategoriesFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how unbind detects a second call.
   */
  private CategoriesFragment target;

  /**
   * The three listener views are kept here so unbind can remove their listeners. The wish-list and
   * search-space views have no field on the fragment.
   */
  private View searchRootView;

  private View wishListView;

  private View searchSpaceView;

  @UiThread
  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message. A layout mismatch therefore fails at bind time, not on
    // first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentCategoriesContainerRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.animatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentCategoriesContainerAnimatedRecyclerView, "field 'animatedRecyclerView'", ShimmerRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shopTabLayout, "field 'tabLayout'", NisnassTabLayout.class);
    // The search root is looked up once and serves as both the searchToolbarLayout field and a
    // click target, hence the separate find and cast steps.
    view = Utils.findRequiredView(source, R.id.toolbarSearchLinearLayoutRoot, "field 'searchToolbarLayout' and method 'onSearchClickedCategories$app_prodRelease'");
    target.searchToolbarLayout = Utils.castView(view, R.id.toolbarSearchLinearLayoutRoot, "field 'searchToolbarLayout'", LinearLayout.class);
    searchRootView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap triggers search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClickedCategories$app();
      }
    });
    target.fragmentCategoriesToolbar = Utils.findRequiredViewAsType(source, R.id.fragmentCategoriesToolbar, "field 'fragmentCategoriesToolbar'", Toolbar.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.fragmentCategoriesImageViewToolbar, "field 'logoView'", ImageView.class);
    // Bound only for its click. The fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.fragmentCategoriesImageViewWishList, "method 'wishListClicked$app_prodRelease'");
    wishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wishListClicked$app();
      }
    });
    // A second search target: taps on this spacer call the same fragment method as the search
    // root.
    view = Utils.findRequiredView(source, R.id.toolbarSearchViewSpace, "method 'onSearchClickedCategories$app_prodRelease'");
    searchSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClickedCategories$app();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the guard even if a step below throws.
    this.target = null;

    target.recyclerView = null;
    target.animatedRecyclerView = null;
    target.tabLayout = null;
    target.searchToolbarLayout = null;
    target.fragmentCategoriesToolbar = null;
    target.logoView = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // fragment and would otherwise stay attached to the view.
    searchRootView.setOnClickListener(null);
    searchRootView = null;
    wishListView.setOnClickListener(null);
    wishListView = null;
    searchSpaceView.setOnClickListener(null);
    searchSpaceView = null;
  }
}
