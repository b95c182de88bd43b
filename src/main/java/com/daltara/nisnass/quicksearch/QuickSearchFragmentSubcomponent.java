package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.quicksearch.ui.QuickSearchFragment;

public interface QuickSearchFragmentSubcomponent extends dagger.android.b<QuickSearchFragment>{
    public interface Builder extends dagger.android.b.b_2<QuickSearchFragment> {

    }
}
