package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.wishlist.ui.WishlistFragment;

public interface WishlistFragmentSubcomponent extends dagger.android.b<WishlistFragment> {
    public interface Builder extends dagger.android.b.b_2<WishlistFragment> {

    }
}
