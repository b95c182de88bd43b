// Stand-in for Zoomy's TapListener (com.ablanco:zoomy, not served): told of a single tap on a zoomable view.
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
