/*
 * Holds what InstagramFeedView.setData shows; every field defaults to empty.
 */
package com.daltara.nisnass.ui.views.instagramfeedview

data class InstagramFeedUIModel(var title: String = "", var subtitle: String = "",
                                var backgroundImageUrl: String = "", var images: List<String> = emptyList()
)
