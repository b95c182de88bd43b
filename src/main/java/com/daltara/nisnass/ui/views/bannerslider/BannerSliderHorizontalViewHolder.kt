package com.daltara.nisnass.ui.views.bannerslider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView

/**
 * Shows one banner image. On tap, it passes the bound item's action string to the callback
 * supplied by the adapter.
 */
class BannerSliderHorizontalViewHolder: BaseViewHolder<BannerSliderViewModel> {

    private val onItemClicked: (String) -> Unit
    private val imageView: NisnassImageView by bindView(R.id.itemBannerSliderImageView)

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup, onItemClickedFunc: (String) -> Unit): super(layoutInflater, parent, R.layout.item_banner_slider){
        this.onItemClicked = onItemClickedFunc
    }

    override fun bind(item: BannerSliderViewModel) {
        imageLoader.load(item.image, imageView)
        // The listener is reattached on every bind and reads getData() only when clicked, so it
        // reports whichever item is currently bound.
        imageView.setOnClickListener {
            onItemClick()
        }
    }

    fun onItemClick(){
        onItemClicked.invoke(getData().action)
    }
}
