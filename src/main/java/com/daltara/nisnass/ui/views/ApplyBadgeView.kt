/*
 * Builds up to two small badges inside a frame. One shows the last model in the list. The other
 * shows the model at index 1 when applied badges are requested, and sits beneath the first. Every
 * update rebuilds both views from scratch. After the last badge has been measured, the applied
 * badge gets start padding, so its content begins past the badge that overlaps it.
 */
package com.daltara.nisnass.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePaddingRelative
import com.daltara.nisnass.R
import com.daltara.nisnass.plp.badge.BadgeLayout
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.android.common.utils.StringUtils

class ApplyBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    fun updateBadges(badgeUiModels: List<BadgeUiModel>, showApplied: Boolean) {
        // Clearing the views first keeps repeated calls from piling up badge views.
        removeAllViews()
        var paddingView: BadgeLayout? = null
        // The applied badge is always the model at index 1, so with fewer than two models none is
        // shown. With exactly two models, index 1 is also the last one, so that model is rendered
        // twice.
        val appliedBadgeUiModel = badgeUiModels.getOrNull(1)
        if (showApplied && appliedBadgeUiModel != null) {
            paddingView = BadgeLayout(context).apply {
                useSmallLayout = true
                setText(StringUtils.formatText(appliedBadgeUiModel.text))
                setTextColor(appliedBadgeUiModel.textColorInHex)
                setBadgeColor(appliedBadgeUiModel.badgeColorInHex)
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The applied badge is added first, so the last badge, added after it, is drawn on
            // top.
            addView(paddingView)
        }
        // An empty list adds no badge at all.
        badgeUiModels.lastOrNull()?.let { lastBadge ->
            BadgeLayout(context).apply {
                useSmallLayout = true
                setText(StringUtils.formatText(lastBadge.text))
                setTextColor(lastBadge.textColorInHex)
                setBadgeColor(lastBadge.badgeColorInHex)
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }.also { lastBadgeView ->
                addView(lastBadgeView)
                // The applied badge is shifted past the last badge once that one has been measured.
                lastBadgeView.doOnPreDraw {
                    // The padding view is null when no applied badge was added, and then nothing
                    // is padded. Example: a last badge 80 px wide with an extra dimension of 8 px
                    // puts the applied badge's content 88 px in from its start.
                    paddingView?.updatePaddingRelative(
                        start = lastBadgeView.width + context.resources.getDimensionPixelSize(R.dimen.apply_badge_view_extra_padding)
                    )
                }
            }
        }
    }
}
