package com.daltara.android.common.ui;

import com.daltara.nisnass.R;

/**
 * The layouts of the com.daltara.android.common.ui views (a copy of R.layout).
 */
public final class LayoutRes2 {
    public static final int layout_size_and_color_selector = R.layout.layout_size_and_color_selector;

    private LayoutRes2() {
    }
}
