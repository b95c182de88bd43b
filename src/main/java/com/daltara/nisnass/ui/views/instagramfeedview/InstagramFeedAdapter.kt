/*
 * Creates InstagramFeedGridViewHolder cells for a BaseAdapter of String items, where each item is
 * an image URL that the holder loads.
 */
package com.daltara.nisnass.ui.views.instagramfeedview

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter

class InstagramFeedAdapter(context: Context) : BaseAdapter<String, InstagramFeedGridViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramFeedGridViewHolder {
        return InstagramFeedGridViewHolder(layoutInflater, parent)
    }
}
