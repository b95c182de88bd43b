/*
 * Callback for a call-to-action click, delivering the button's UI model.
 */
package com.daltara.nisnass.ui.views.ctabuttons

import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel

interface CtaButtonListener {
    fun onCtaClicked(model: CtaButtonUIModel)
}
