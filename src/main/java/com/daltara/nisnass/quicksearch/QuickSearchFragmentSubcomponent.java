/*
 * Dagger Android injector for QuickSearchFragment, with a nested Builder serving as its injector
 * factory type.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.quicksearch.ui.QuickSearchFragment;

public interface QuickSearchFragmentSubcomponent extends dagger.android.AndroidInjector<QuickSearchFragment>{
    public interface Builder extends dagger.android.AndroidInjector.Factory<QuickSearchFragment> {

    }
}
