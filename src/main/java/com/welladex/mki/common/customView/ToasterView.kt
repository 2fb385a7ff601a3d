/*
 * Builds styled Snackbars. Builder creates the Snackbar when it is constructed and applies
 * defaults: two text lines at most, and action text that is not all caps. Callers can then chain
 * colour and action setters, and build hands back that same instance, which the caller still has
 * to show.
 */
package com.welladex.mki.common.customView

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welladex.mki.R
import com.google.android.material.snackbar.Snackbar

/**
 * Aliases for Snackbar's duration constants, meant for Builder's duration argument.
 */
val LENGTH_SHORT = Snackbar.LENGTH_SHORT
val LENGTH_LONG = Snackbar.LENGTH_LONG
val LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE

/*
* ini khusus snackbar saja iya
* */

 class ToasterView {

    /**
     * Returns the activity's root content view, a usual anchor for Snackbar.make; throws if it
     * isn't found.
     */
    fun getContentView(activity : Activity) : View {
        return activity.findViewById(android.R.id.content)!!
    }

    class Builder(view : View, snackbarText : String, duration : Int) {

        private val view = view
        private val snackbar : Snackbar = Snackbar.make(view, snackbarText, duration)
        /**
         * Both views are looked up inside the Snackbar's own layout, and a missing id throws
         * during construction.
         */
        private val snackbarTextView : TextView = snackbar.view.findViewById(R.id.snackbar_text)!!
        private val snackbarActionButton : Button = snackbar.view.findViewById(R.id.snackbar_action)!!

        init {
            setDefaultSetting()
        }

        private fun setDefaultSetting(){
            snackbarTextView.maxLines = 2
            snackbarActionButton.isAllCaps = false
        }

        /**
         * The colour setters take colour resource ids and resolve them against the anchor view's
         * context; they do not take raw ARGB ints.
         */
        fun setBackgroundColor(backgroundColor : Int) : Builder {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
            return this
        }

        fun setTextColor(textColor : Int) : Builder {
            snackbarTextView.setTextColor(ContextCompat.getColor(view.context, textColor))
            return this
        }

        fun setActionTextColor(actionColor : Int) : Builder {
            snackbarActionButton.setTextColor(ContextCompat.getColor(view.context, actionColor))
            return this
        }

        fun setAction(actionText: String, actionListener : View.OnClickListener) : Builder {
            snackbar.setAction(actionText, actionListener)
            return this
        }

        fun build() : Snackbar{
            return snackbar
        }

    }

}
