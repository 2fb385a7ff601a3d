/*
 * Callback contract through which list rows report taps and long presses by position.
 */
package com.welladex.mki.common.adapter

import android.view.View

interface RecyclerViewClickListener {
    fun onClick(view: View, position: Int)
    fun onLongClick(view: View, position: Int)
}
