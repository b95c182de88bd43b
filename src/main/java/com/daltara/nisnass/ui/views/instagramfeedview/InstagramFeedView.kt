/*
 * Compound view that shows a title, a subtitle and a background image above a two-column grid of
 * images. Each constructor inflates layout_instagram_feed_view into this layout and then
 * configures the grid, so the grid is ready before any data arrives. setData then fills the text
 * views and loads the background through ImageLoader2. When there are image URLs, it also installs
 * a new InstagramFeedAdapter holding them.
 */
package com.daltara.nisnass.ui.views.instagramfeedview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.plp.producttile.ProductTileDecoration
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class InstagramFeedView : RelativeLayout {

    private val imageHelper = ImageLoader2(context)
    private val imageViewBackground: NisnassImageView by bindView(R.id.instagramFeedImageViewBackground)
    private val textViewTitle: NisnassTextView by bindView(R.id.instagramFeedTextViewTitle)
    private val textViewSubtitle: NisnassTextView by bindView(R.id.instagramFeedTextViewSubtitle)
    private val recyclerView: RecyclerView by bindView(R.id.instagramFeedRecyclerView)


    constructor(context: Context) : super(context) {
        // Inflation must come before setUpRecyclerView, which reads recyclerView from the inflated
        // layout.
        RelativeLayout.inflate(context, R.layout.layout_instagram_feed_view, this)
        setUpRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        RelativeLayout.inflate(context, R.layout.layout_instagram_feed_view, this)
        setUpRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        RelativeLayout.inflate(context, R.layout.layout_instagram_feed_view, this)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Two columns, so five images fill three rows, with one image in the last row.
        val gridLayoutManager = GridLayoutManager(getContext(), 2)
        val gridViewItemDecoration = ProductTileDecoration(context, R.dimen.nisnass_grid_view_item_space)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(gridViewItemDecoration)
        // Keeps the grid out of nested scrolling, so a scrolling parent moves the whole view as
        // one unit.
        recyclerView.isNestedScrollingEnabled = false
    }

    fun setData(model: InstagramFeedUIModel) {
        textViewTitle.setTextOrVisibility(model.title)
        textViewSubtitle.setTextOrVisibility(model.subtitle)
        imageHelper.load(model.backgroundImageUrl,imageViewBackground)

        // With an empty list nothing is replaced, so any adapter set by an earlier call keeps
        // showing its images.
        if (model.images.isNotEmpty()) {
            val adapter = InstagramFeedAdapter(context)
            adapter.setItems(model.images)
            recyclerView.adapter = adapter
        }
    }
}
