package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;

public interface ColorAndSizeSubcomponent extends dagger.android.b<ColorAndSizeBottomSheet> {
    interface Builder extends dagger.android.b.b_2<ColorAndSizeBottomSheet> {}
}
