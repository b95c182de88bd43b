/*
 * A vertical LinearLayout that inflates a title and description layout into itself and fills them
 * from a ParagraphUIModel. All three constructors inflate the same layout and set vertical
 * orientation, so the view behaves the same whether created in code or from XML. setData sets both
 * texts, colours the title from the model's hex string with black as the fallback, and changes the
 * title size only for a non-zero value.
 */
package com.daltara.nisnass.ui.views.paragraphview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView

class ParagraphView : LinearLayout {
	
	private val textViewTitle: NisnassTextView by bindView(R.id.mainParagraphTextViewTitle)
	private val textViewDescription: NisnassTextView by bindView(R.id.mainParagraphTextViewDescription)

	constructor(context: Context) : super(context) {
		inflate(getContext(), R.layout.layout_paragraph_view, this)
		orientation = VERTICAL
	}
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		inflate(getContext(), R.layout.layout_paragraph_view, this)
		orientation = VERTICAL
	}
	
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		inflate(getContext(), R.layout.layout_paragraph_view, this)
		orientation = VERTICAL
	}
	
	fun setData(model: ParagraphUIModel) {
		textViewTitle.setTextOrVisibility(model.title)
		textViewDescription.setTextOrVisibility(model.description)
		textViewTitle.setTextColor(
			ResourceUtils.parseColorOrDefault(
				model.headlineColorHex,
				ContextCompat.getColor(context, R.color.black)
			)
		)
		// Zero is the model default, so it leaves whatever size the layout gave the title.
		if (model.headlineSize != 0)
			textViewTitle.setTextSize(model.headlineSize.toFloat())
	}
}
