/*
 * First onboarding screen, where the user picks men or women. In onCreate it reads the optional
 * deeplink source from its arguments and exposes it through GenderSelectionView. It fills the
 * shared header with the title and subtitle strings. On a tap it logs the choice, then passes the
 * same gender string to the presenter's selectGender.
 */
package com.daltara.nisnass.onboarding.genderselection;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.callback.NavigationBuilder2;
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.onboarding.BaseOnboardingFragment;
import com.daltara.nisnass.ui.views.GenderSelectionItemLayout;

public class GenderSelectionFragment extends BaseOnboardingFragment<GenderSelectionView, GenderSelectionPresenter>
        implements GenderSelectionView {

  @BindView(R.id.fragmentGenderSelectionLayoutMen)
  GenderSelectionItemLayout layoutMen;
  @BindView(R.id.fragmentGenderSelectionLayoutWomen)
  GenderSelectionItemLayout layoutWomen;

  private DeeplinkSourceUIModel deeplinkSource;

  @Override
  protected Navigation createNavigation() {
    // Sets up the gender selection layout with the toolbar enabled, its own toolbar id, navigation
    // type 1 and the black line logo.
    NavigationBuilder2 builder = NavigationBuilder.create(R.layout.fragment_gender_selection)
            .enableToolbar().asNavigation();
    builder.setToolbarId(R.id.fragmentGenderSelectionToolbar);
    return ((NavigationBuilder2) builder.setNavigationType(1))
            .setLogoRes(R.drawable.ic_nisnass_logo_line_black);
  }

  @Override
  public DeeplinkSourceUIModel getDeeplinkSource() {
    return deeplinkSource;
  }

  @Override
  protected String logScreenViewOnResume() {
    return getString(R.string.fragment_gender_selection_subtitle);
  }

  @Override
  protected String findToolbar() {
    return getString(R.string.fragment_gender_selection_title);
  }

  @Override
  protected String getScreenName() {
    return "Onboarding Gender";
  }

  @Override
  public void trackSelectionShown() {
    getFirebaseEventsManager().logEvent("select_gender");
  }

  /**
   * The source may be null. It is stored under the same DEEPLINK_SOURCE key that onCreate reads
   * back.
   */
  public static GenderSelectionFragment newInstance(DeeplinkSourceUIModel deeplinkSource) {
    Bundle args = new Bundle();
    args.putParcelable("DEEPLINK_SOURCE", deeplinkSource);
    GenderSelectionFragment fragment = new GenderSelectionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments bundle set by newInstance. If newInstance was given null, deeplinkSource
    // stays null.
    deeplinkSource = getArguments().getParcelable("DEEPLINK_SOURCE");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Logged every time the view is created, so it fires again whenever the view is recreated.
    getFirebaseEventsManager().logEvent("gender_selection_viewed");
  }

  /**
   * Click wiring for both layouts is set up in the view binding. Each handler logs app_gender with
   * the same string it passes to the presenter.
   */
  @OnClick
  void onMenSelected() {
    getFirebaseEventsManager().logCustomEvent("app_gender", "men");
    getPresenter().selectGender("men");
  }

  @OnClick
  void onWomenSelected() {
    getFirebaseEventsManager().logCustomEvent("app_gender", "women");
    getPresenter().selectGender("women");
  }


}
