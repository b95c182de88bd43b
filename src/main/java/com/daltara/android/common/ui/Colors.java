package com.daltara.android.common.ui;

import com.daltara.nisnass.R;

/**
 * The colours of the com.daltara.android.common.ui views (a copy of R.color).
 */
public final class Colors {
    public static final int pressed_color = R.color.pressed_color;

    private Colors() {
    }
}
