package com.daltara.android.common.ui.util.listener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onLoadMore]) when the grid is scrolled near its last item, once per
 * page: the next request waits until the page's items have arrived.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var loading = false

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val threshold = layoutManager.spanCount * ROWS_AHEAD
        if (!loading && layoutManager.findLastVisibleItemPosition() + threshold >= totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage, totalItemCount, recyclerView)
        }
    }

    /** The first page is shown: the next one to ask for is the second. */
    fun resetState() {
        currentPage = 0
        loading = false
    }

    /** The requested page has arrived with items: the next one may be asked for (an empty page ends the paging). */
    fun getOnLoadMore() {
        loading = false
    }

    private companion object {
        const val ROWS_AHEAD = 4
    }
}
