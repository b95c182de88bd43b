/*
 * Shows a subscription box component. bind registers the holder as the view's listener, maps the
 * DTO into a subscription box model and sets it on the view. Subscribe events from the view are
 * forwarded, with their email and promotion name, to the optional ComponentActionListener.
 */
package com.daltara.nisnass.component.componentfragment.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.component.componentfragment.list.ComponentActionListener
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.subscriptionbox.SubscriptionBoxListener
import com.daltara.nisnass.ui.views.subscriptionbox.SubscriptionBoxView

class SubscriptionBoxViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val componentMapper: ComponentUiMapper,
    private val componentListener: ComponentActionListener?
) : BaseViewHolder<UIComponentDTO>(
    layoutInflater, parent, R.layout.item_subscription_box_view
), SubscriptionBoxListener {

    private val subscriptionBoxView by bindView<SubscriptionBoxView>(R.id.subscriptionBoxView)


    override fun bind(componentUIModel: UIComponentDTO?) {
        // A null model skips everything. The view keeps whatever listener and data an earlier bind
        // gave it.
        componentUIModel?.also {
            subscriptionBoxView.subscriptionBoxListener = this
            val subscriptionBoxModel = componentMapper.toSubscriptionBoxModel(componentUIModel)
            subscriptionBoxView.setData(subscriptionBoxModel)

        }

    }

    override fun onSubscribe(email: String, promotionName: String) {
        // With a null componentListener, the subscription is dropped without any other effect.
        componentListener?.onSubscribe(email,promotionName)

    }
}
