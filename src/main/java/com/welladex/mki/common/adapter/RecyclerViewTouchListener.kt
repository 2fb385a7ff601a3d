/*
 * Row touches are fed into a GestureDetector. A tap is reported from onInterceptTouchEvent when
 * the detector recognises the finger lift. A long press arrives through the detector's own
 * callback, which looks the row up again at the press point.
 */
package com.welladex.mki.common.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes taps and long presses on RecyclerView rows to the listener with the row's adapter
 * position. Touches outside any row are ignored.
 */
class RecyclerViewTouchListener(
    context: Context,
    recyclerView: RecyclerView,
    private val clickListener: RecyclerViewClickListener?
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes onTouchEvent report the tap on the finger lift, and that is what
        // fires onClick below.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null && clickListener != null) {
                clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child))
        }
        // Never intercepts, so the RecyclerView keeps scrolling and row widgets still receive the
        // touch.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
