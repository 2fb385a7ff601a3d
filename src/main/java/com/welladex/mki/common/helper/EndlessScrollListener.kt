/*
 * Checks the last visible row after each scroll step and fires once that row is the final adapter
 * position.
 */
package com.welladex.mki.common.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a downward scroll brings the last row into view. Callers keep their own
 * flag so a page still loading is not requested twice.
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Skips upward scrolls and the dy 0 calls that come from layout passes.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 20 items, last visible index 19 fires, and every further downward step at the
        // bottom fires again.
        if (lastVisible >= layoutManager.itemCount - 1) onLoadMore()
    }
}
