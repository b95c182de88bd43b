/*
 * Shows a grid item whose content is a video, inflating layout_video_item_view and finding its
 * text, video and sub views by id through bind delegates.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.daltara.android.common.ui.typography.binding.bind
import com.daltara.nisnass.R
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.NisnassVideoView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemSubView
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel

class NisnassVideoItemViewHolder constructor(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        private val calculateItemHeightWithRatio: (ratio: Float) -> Int,
        hideWhenEmpty: Boolean,
        subViewExpanded: Boolean) :
        BaseGridItemViewHolder(hideWhenEmpty, subViewExpanded, layoutInflater, viewGroup, R.layout.layout_video_item_view) {

    override val desTextView: NisnassTextView by bind(R.id.fourGridItemTextView)
    private val videoView: NisnassVideoView by bind(R.id.gridVideoView)
    override val gridItemSubView: NisnassGridItemSubView by bind(R.id.gridItemSubView)


    /**
     * Runs the base binding first, then sets the video view's height from the adapter's function
     * applied to videoRatio. After that it starts playback with the model's URL, ratio, controller
     * and autoplay flags, passing zeros for both numeric arguments and a callback that does
     * nothing.
     */
    override fun bind(model: NisnassGridItemViewModel) {
        super.bind(model)
        videoView.updateLayoutParams { this.height = calculateItemHeightWithRatio(model.videoRatio) }
        videoView.playVideo(model.videoUrl, model.videoRatio, model.shouldShowControllers, 0, 0, model.autoPlayVideo) { _, _ -> }
    }
}
