/*
 * Hosts the onboarding flow. Its first fragment is the gender selection screen, and
 * showQuestionnaire adds the questionnaire screen through addFragment. An optional deeplink source
 * goes from createIntent through the DEEPLINK_SOURCE intent extra into the gender selection
 * fragment.
 */
package com.daltara.nisnass.onboarding;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;

public class OnboardingActivity extends BaseActivity<OnboardingView, OnboardingPresenter>
        implements OnboardingView {

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        // Passes null when there are no extras or the key is absent. For example, an intent from
        // the one-argument createIntent gives null.
        return GenderSelectionFragment.newInstance(getExtras() != null &&
                getExtras().containsKey("DEEPLINK_SOURCE") ?
                (DeeplinkSourceUIModel) getExtras().getParcelable("DEEPLINK_SOURCE") : null);
    }

    @Override
    public void showQuestionnaire(QuestionnaireUIModel params) {
        this.addFragment(QuestionnaireFragment.newInstance(params));
    }

    public static Intent createIntent(Context context, DeeplinkSourceUIModel deeplinkSource) {
        return createIntent(context).putExtra("DEEPLINK_SOURCE", deeplinkSource);
    }
}
