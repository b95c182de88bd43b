/*
 * Dagger Android injector for QuestionnaireFragment; its nested Builder is the factory that
 * creates the injector.
 */
package com.daltara.nisnass.onboarding;

import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireFragment;

import dagger.android.AndroidInjector;

public interface QuestionnaireSubcomponent extends AndroidInjector<QuestionnaireFragment> {
    interface Builder extends AndroidInjector.Factory<QuestionnaireFragment> {
    }

}
