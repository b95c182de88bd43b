/*
 * Product row holder that loads the model's image URL into imageView and puts its title in
 * textView. The base gets no inflater, parent or layout, so textView and imageView are lateinit
 * and must be assigned before bind or render.
 */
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
        render(`object`)
        itemView.setOnClickListener(clickListener)
    }

    fun render(model: QuickSearchProductViewModel) {
        imageLoader.load(model.imageUrl, imageView)
        textView.text = model.title
    }
}
