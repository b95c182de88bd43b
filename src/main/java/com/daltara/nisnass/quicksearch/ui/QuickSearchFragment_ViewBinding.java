/*
 * Binds the quick search fragment's views and click handlers to a given root view, and later
 * undoes that binding. The constructor writes each view field on the target and wraps two
 * clickable views in debouncing listeners that call the fragment's handlers. unbind nulls those
 * fields, removes both listeners and detaches from the target. It can run only once per binding,
 * and the fragment's views must not be used after it.
 */
package com.daltara.nisnass.quicksearch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassLoadingView;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayView;

public class QuickSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private QuickSearchFragment target;

  /**
   * Kept only so unbind can remove the click listener from the close button.
   */
  private View closeButtonView;

  private View ctaButtonView;

  @UiThread
  public QuickSearchFragment_ViewBinding(final QuickSearchFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout lacking one of these views fails here rather than later.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.quickSearchProgressLayout, "field 'progressLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.quickSearchContentLayout, "field 'contentLayout'", LinearLayout.class);
    target.categoryContentLayout = Utils.findRequiredViewAsType(source, R.id.quickSearchCategoryContentLayout, "field 'categoryContentLayout'", LinearLayout.class);
    target.layoutSeeAll = Utils.findRequiredViewAsType(source, R.id.quickSearchCategoryRelativeLayout, "field 'layoutSeeAll'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.quickSearchTabLayout, "field 'tabLayout'", NisnassTabLayout.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.quickSearchCategoryRecycleListView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.categoryLabelTextView = Utils.findRequiredViewAsType(source, R.id.quickSearchCategoryHeadingLabelTv, "field 'categoryLabelTextView'", NisnassTextView.class);
    View view;
    // One view serves both as the frameLayoutClose field and as the close click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.layoutSearchFrameLayoutClose, "field 'frameLayoutClose' and method 'onSearchCloseIconClicked'");
    target.frameLayoutClose = Utils.castView(view, R.id.layoutSearchFrameLayoutClose, "field 'frameLayoutClose'", FrameLayout.class);
    closeButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseIconClicked();
      }
    });
    target.frameLayoutButtonContainer = Utils.findRequiredViewAsType(source, R.id.layoutSearchFrameLayoutButtonContainer, "field 'frameLayoutButtonContainer'", FrameLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearchEditText, "field 'editTextSearch'", EditText.class);
    target.textViewContentError = Utils.findRequiredViewAsType(source, R.id.quickSearchCategoryContentErrorTextView, "field 'textViewContentError'", NisnassTextView.class);
    target.productDisplayView = Utils.findRequiredViewAsType(source, R.id.quickSearchProductDisplayView, "field 'productDisplayView'", ProductDisplayView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.quickSearchLoadingView, "field 'loadingView'", NisnassLoadingView.class);
    // The category heading CTA is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.quickSearchTextViewCategoryHeadingCTA, "method 'onCategoryHeadingCTAClicked'");
    ctaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryHeadingCTAClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSearchFragment target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view tree be released while the fragment object lives on;
    // hideLoading in the fragment checks two of these fields for null.
    target.progressLayout = null;
    target.contentLayout = null;
    target.categoryContentLayout = null;
    target.layoutSeeAll = null;
    target.tabLayout = null;
    target.categoryRecyclerView = null;
    target.categoryLabelTextView = null;
    target.frameLayoutClose = null;
    target.frameLayoutButtonContainer = null;
    target.editTextSearch = null;
    target.textViewContentError = null;
    target.productDisplayView = null;
    target.loadingView = null;

    // Both listeners are removed so the detached views no longer reference the target fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    ctaButtonView.setOnClickListener(null);
    ctaButtonView = null;
  }
}
