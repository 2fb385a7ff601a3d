/*
 * Shows one label and value pair in an inflated layout. setInfo replaces both texts in a single
 * call.
 */
package com.welladex.mki.reusable.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

import com.welladex.mki.databinding.ItemInfoBinding

class ItemInfo : FrameLayout {

    private lateinit var binding: ItemInfoBinding

    /**
     * Runs after the super call of whichever constructor is used, so the binding exists before
     * setInfo can be called.
     */
    init {
        binding = ItemInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0):
            super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                defStyleRes: Int):
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Both texts are set on every call, so a reused item never keeps an old label with a new
     * value.
     */
    fun setInfo(label: String, value: String) {
        binding.tvLabel.text = label
        binding.tvValue.text = value
    }
}
