/*
 * Contract the presenter uses to push component lists and report subscription success.
 */
package com.daltara.nisnass.component.componentfragment

import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseView

interface ComponentView : BaseView {

    fun renderComponents(list: List<UIComponentDTO>)

    fun onSubscribeSuccess()

}
