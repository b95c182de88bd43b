/*
 * Value holder that groups a banner's item models with its text, its link fields and an optional
 * timer. Every property has a default, so an empty instance needs no arguments.
 */
package com.daltara.nisnass.ui.views.herobannerslider.g

import com.daltara.nisnass.component.componentfragment.models.ui.TimerModel
import com.daltara.nisnass.ui.views.herobannerslider.HeroBannerItemModel

data class HeroBannerModel(
    val id: String = "",
    val itemModels: ArrayList<HeroBannerItemModel> = ArrayList(),
    val title: String = "",
    val categoryUrl: String = "",
    val appNavigationLink: String = "",
    val timerModel: TimerModel? = null
)
