/*
 * Aligns by midpoints, setting the center of the padded container against the center of the
 * child's decorated bounds.
 */
package com.daltara.nisnass.ui.c

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

class CenterAlignment : AlignmentStrategy {
    override fun getContainerAlignedPosition(helper: OrientationHelper): Int {
        // Example: start padding 16 and total space 300 give 16 + 150 = 166; integer division
        // drops the half pixel for odd sizes.
        return helper.startAfterPadding + helper.totalSpace / 2
    }

    override fun getChildAlignedPosition(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
    }
}
