/*
 * Adapts the app's action menu handler to a toolbar listener, passing each clicked item on and
 * returning the handler's result as the consumed flag.
 */
package com.daltara.nisnass.core.base

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.daltara.nisnass.core.toolbar.menu.ActionMenuListener as MenuClickHandler

internal class ToolbarMenuClickListener internal constructor(private val handler: MenuClickHandler) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return handler.onMenuItemClick(item)
    }
}
