package com.daltara.nisnass.onboarding.genderselection.interactor;

import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class GenderSelectionPresenterFactory implements c<GenderSelectionInteractor> {

    private final a<NisnassApiService> apiProvider;

    public GenderSelectionPresenterFactory(a<NisnassApiService> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static GenderSelectionPresenterFactory create(a<NisnassApiService> apiProvider) {
        return new GenderSelectionPresenterFactory(apiProvider);
    }

    @Override public GenderSelectionInteractor get() {
        return new GenderSelectionInteractor(apiProvider.get());
    }

}
