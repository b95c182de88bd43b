/*
 * Paragraph text and headline style for ParagraphView.setData; a headlineSize of 0 keeps the
 * title's current size.
 */
package com.daltara.nisnass.ui.views.paragraphview

data class ParagraphUIModel(
	val title: String = "",
	val description: String = "",
	val headlineColorHex: String = "",
	val headlineSize: Int = 0
)
