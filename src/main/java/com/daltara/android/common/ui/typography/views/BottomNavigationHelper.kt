package com.daltara.android.common.ui.typography.views

import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationHelper {

    /**
     * Checks the item without telling the view's item listeners (unlike setSelectedItemId).
     */
    fun setSelectedItem(view: BottomNavigationView, @IdRes menuItemId: Int) {
        view.menu.findItem(menuItemId)?.isChecked = true
    }
}
