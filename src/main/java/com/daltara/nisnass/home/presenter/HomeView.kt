/*
 * Lists what the home presenter can ask of its screen beyond ComponentView: an error state,
 * component lists, recommendations and a segment name.
 */
package com.daltara.nisnass.home.presenter

import com.daltara.nisnass.component.componentfragment.ComponentView
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO

interface HomeView : ComponentView {
    fun showError()
    fun showComponents(components: ArrayList<UIComponentDTO>)
    fun showRecommendations(components: ArrayList<UIComponentDTO>)
    fun showSegment(segmentName: String)
}
