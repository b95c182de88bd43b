/*
 * Hosts a NisnassTabLayout inflated from layout_contentful_tabbar. ComponentUiMapper turns
 * ContentfulTabbarUIModel lists into tab models for it. When the user selects a tab, the tab's
 * category URL and app navigation link are relayed to an optional TabSelectionListener. After
 * inflation this view registers itself as the tab layout's callback, and it keeps that
 * registration except around a programmatic preselection.
 */
package com.daltara.nisnass.ui.views.contentfultabbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ViewIds
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabLayout
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel

class ContentfulTabbarView : FrameLayout, NisnassTabLayout.OnTabModelSelectedListener {

    var onTabSelectionListener: TabSelectionListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_contentful_tabbar, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_contentful_tabbar, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_contentful_tabbar, this)
    }

    fun bindTabs(data: List<ContentfulTabbarUIModel>, componentMapper: ComponentUiMapper) {
        // The mapper builds the tab models; this view only passes them to the tab layout.
        val tabs = componentMapper.toNisnassTabs(data)

        findViewById<NisnassTabLayout>(ViewIds.contentfulTabbarTabLayout)
            .setTabs(tabs)
    }

    /**
     * Registering here, after the children are inflated, lets findViewById resolve the tab layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<NisnassTabLayout>(ViewIds.contentfulTabbarTabLayout)
            .setCallback(this)
    }

    /**
     * The callback is cleared around selectTab so the preselection is not passed on as a user
     * choice, then this view is installed again as the callback.
     */
    fun setPreselectedTab(tabUIModel: NisnassTabUIModel) {
        findViewById<NisnassTabLayout>(ViewIds.contentfulTabbarTabLayout)
            .setCallback(null)

        findViewById<NisnassTabLayout>(ViewIds.contentfulTabbarTabLayout)
            .selectTab(tabUIModel)

        findViewById<NisnassTabLayout>(ViewIds.contentfulTabbarTabLayout)
            .setCallback(this)
    }

    override fun onTabModelSelected(model: NisnassTabUIModel) {
        onTabSelectionListener?.onTabSelected(model.categoryUrl, model.appNavigationLink)
    }
}
