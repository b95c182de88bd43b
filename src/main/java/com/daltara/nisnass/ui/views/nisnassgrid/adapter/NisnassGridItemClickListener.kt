/*
 * Lets grid view holders report a tap on the item or on an action link, together with its
 * position.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

interface NisnassGridItemClickListener {
    fun onItemClicked(position: Int, model: NisnassGridItemViewModel)
    fun onActionClicked(position: Int, action: String, appNavigationLink: String)
}
