package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.shop.CategoriesFragment;

public interface CategoriesFragmentSubcomponent extends dagger.android.b<CategoriesFragment>{
    public interface Builder extends dagger.android.b.b_2<CategoriesFragment> {

    }
}
