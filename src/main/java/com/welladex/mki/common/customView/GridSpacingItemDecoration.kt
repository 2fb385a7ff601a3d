/*
 * Adds equal-sized gaps around the items of a grid RecyclerView. The spacing is converted from dp
 * to pixels on each call and split between neighbouring columns, so the columns stay roughly equal
 * in width.
 */
package com.welladex.mki.common.customView

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Khusus untuk spasi/jarak antar view item grid
 */

class GridSpacingItemDecoration(private val spanCount : Int, private val activity: Activity, private val spacing : Int, private val includeEdge : Boolean) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin_right = dpToPx(activity, spacing)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if(includeEdge){
            // Example with 8px and two columns: column 0 gets left 8 and right 4, and column 1
            // gets left 4 and right 8, so each outer edge and the middle gap all come to 8.
            outRect.left = margin_right - column * margin_right / spanCount
            outRect.right = (column + 1) * margin_right / spanCount
            if(position < spanCount){
                outRect.top = margin_right
            }
            outRect.bottom = margin_right
        }else{
            // Without edges, column 0 gets left 0 and right 4, and column 1 gets left 4 and right
            // 0; only rows after the first get top spacing.
            outRect.left = column * margin_right / spanCount
            outRect.right = margin_right - (column + 1) * margin_right / spanCount
            if(position >= spanCount){
                outRect.top = margin_right
            }
        }
    }

    fun dpToPx(activity : Activity, dp : Int) : Int {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics))
    }
}
