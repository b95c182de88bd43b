/*
 * Dagger Android subcomponent that performs member injection into QuestionnaireFragment. Its
 * nested Builder factory creates it from the fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface QuestionnaireSubcomponent
        extends AndroidInjector<QuestionnaireFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<QuestionnaireFragment> {
    }
}
