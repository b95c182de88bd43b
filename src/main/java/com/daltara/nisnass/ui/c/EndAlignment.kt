/*
 * Aligns by trailing edges, setting the container's end inside its padding against the end of the
 * child's decorated bounds.
 */
package com.daltara.nisnass.ui.c

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class EndAlignment : AlignmentStrategy {
    override fun getContainerAlignedPosition(helper: OrientationHelper): Int {
        return helper.endAfterPadding
    }

    override fun getChildAlignedPosition(targetView: View, helper: OrientationHelper): Int {
        // Adding the decorated start and the decorated size gives the decorated end, so a child at
        // 40 that is 100 wide yields 140.
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView)
    }
}
