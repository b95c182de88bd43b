/*
 * Receives a chosen tab's category URL and app navigation link.
 */
package com.daltara.nisnass.ui.views.contentfultabbar

interface TabSelectionListener {
    fun onTabSelected(categoryUrl: String, appNavigationLink: String)
}
