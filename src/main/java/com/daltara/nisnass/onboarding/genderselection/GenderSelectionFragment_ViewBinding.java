/*
 * Adds the two gender layouts of GenderSelectionFragment to the header binding. The constructor
 * first binds the header through super. It then finds and casts each layout, keeps the raw view
 * and attaches a debouncing click listener that calls the matching handler. unbind undoes this,
 * then lets the header binding clear its own fields.
 */
package com.daltara.nisnass.onboarding.genderselection;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.onboarding.BaseOnboardingFragment_ViewBinding;
import com.daltara.nisnass.ui.views.GenderSelectionItemLayout;

public class GenderSelectionFragment_ViewBinding extends BaseOnboardingFragment_ViewBinding {
  private GenderSelectionFragment target;

  /**
   * Kept so that unbind can remove the listener after the fragment's field has already been
   * cleared.
   */
  private View viewLayoutMen;

  private View viewLayoutWomen;

  @UiThread
  public GenderSelectionFragment_ViewBinding(final GenderSelectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragmentGenderSelectionLayoutMen, "field 'layoutMen' and method 'onMenSelected'");
    target.layoutMen = Utils.castView(view, R.id.fragmentGenderSelectionLayoutMen, "field 'layoutMen'", GenderSelectionItemLayout.class);
    viewLayoutMen = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // selectGender twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentGenderSelectionLayoutWomen, "field 'layoutWomen' and method 'onWomenSelected'");
    target.layoutWomen = Utils.castView(view, R.id.fragmentGenderSelectionLayoutWomen, "field 'layoutWomen'", GenderSelectionItemLayout.class);
    viewLayoutWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWomenSelected();
      }
    });
  }

  @Override
  public void unbind() {
    GenderSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMen = null;
    target.layoutWomen = null;

    viewLayoutMen.setOnClickListener(null);
    viewLayoutMen = null;
    viewLayoutWomen.setOnClickListener(null);
    viewLayoutWomen = null;

    // Runs after the gender fields are cleared. The parent keeps its own target reference, so its
    // already-cleared check passes on this first unbind.
    super.unbind();
  }
}
