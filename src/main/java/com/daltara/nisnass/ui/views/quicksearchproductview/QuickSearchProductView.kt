package com.daltara.nisnass.ui.views.quicksearchproductview

import android.view.View
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class QuickSearchProductView protected constructor() :
    BaseViewHolder<QuickSearchProductViewModel>(null, null, 0) {

    private var clickListener: View.OnClickListener? = null

    lateinit var textView: NisnassTextView
    lateinit var imageView: NisnassImageView

    override fun bind(`object`: QuickSearchProductViewModel) {
        super.bind(`object`)
        itemView.setOnClickListener(clickListener)
    }

    override fun render(model: QuickSearchProductViewModel) {
        imageLoader().loadImage(model.imageUrl, imageView)
        textView.text = model.title
    }
}
