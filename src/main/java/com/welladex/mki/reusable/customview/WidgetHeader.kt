/*
 * A header view that inflates its own binding and shows a customer's name as the title and the
 * phone number as the button text.
 */
package com.welladex.mki.reusable.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welladex.mki.databinding.WidgetHeaderBinding
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

class WidgetHeader : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    private lateinit var binding: WidgetHeaderBinding

    init {
        binding = WidgetHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Unlike PelangganWidget, no placeholder replacement is applied here, so the raw name and hp
     * values are shown as they are.
     */
    fun setDataHeader(pelanggan: Pelanggan) {
        binding.tvTitle.text = pelanggan.nama
        binding.btnUbah.text = pelanggan.hp
    }
}
