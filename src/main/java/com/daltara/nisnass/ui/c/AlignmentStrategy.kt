/*
 * Pairs a container anchor coordinate with a child's coordinate, both read along one axis through
 * an OrientationHelper.
 */
package com.daltara.nisnass.ui.c

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

interface AlignmentStrategy {
    fun getContainerAlignedPosition(helper: OrientationHelper): Int
    fun getChildAlignedPosition(targetView: View, helper: OrientationHelper): Int
}
