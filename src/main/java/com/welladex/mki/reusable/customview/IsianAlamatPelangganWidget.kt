/*
 * A FrameLayout that inflates its own bound layout and fills it from a Pelanggan: first the
 * installation address with its latitude and longitude, then the billing address with its own
 * coordinates. Call setAlamatPelanggan after construction. The binding is public, so screens can
 * also reach the fields directly.
 */
package com.welladex.mki.reusable.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

import com.welladex.mki.databinding.WidgetIsianAlamatPelangganBinding
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

class IsianAlamatPelangganWidget : FrameLayout {

    lateinit var binding : WidgetIsianAlamatPelangganBinding
    /**
     * Every constructor runs this block after its super call, so the layout is inflated and
     * attached to this view whichever constructor the inflater or the calling code uses.
     */
    init {
        // Initialize the binding
        binding = WidgetIsianAlamatPelangganBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(
        context, attrs, defStyleAttr
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Each call overwrites all six fields, installation values first and billing values second.
     * The coordinates are written in their toString form.
     */
    fun setAlamatPelanggan(pelanggan: Pelanggan){
        binding.fieldAlamatPemasangan.setText(pelanggan.alamat)
        binding.tvPemasanganLat.setText(pelanggan.latitude.toString())
        binding.tvPemasanganLong.setText(pelanggan.longitude.toString())

        binding.fieldAlamatPenagihan.setText(pelanggan.alamatPenagihan)
        binding.tvPenagihanLat.setText(pelanggan.latitudePenagihan.toString())
        binding.tvPenagihanLong.setText(pelanggan.longitudePenagihan.toString())
    }
}
