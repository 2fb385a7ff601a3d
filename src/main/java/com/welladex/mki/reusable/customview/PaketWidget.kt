/*
 * Renders a package summary: the monthly, installation and administration fees as currency, the
 * active status, and internet and TV sections that are shown or hidden by whether each default
 * service has a name. setDataPaket drives all of it. A package with an empty name swaps the
 * content block for a not-found message. The service types found are joined into one text line,
 * and debug lines are printed to standard output along the way.
 */
package com.welladex.mki.reusable.customview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

import com.welladex.mki.common.utils.getBooleanValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.WidgetPaketBinding
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.google.gson.Gson

class PaketWidget : FrameLayout {

    private lateinit var binding: WidgetPaketBinding

    init {
        binding = WidgetPaketBinding.inflate(LayoutInflater.from(context), this, true)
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
     * Fields fed by null values are not cleared, so when the widget is reused they keep the text
     * of the previous package. isDebugMode only changes the name line.
     */
    fun setDataPaket(paket: Paket, isDebugMode: Boolean = false) {
        if (paket.nama.equals("")){
            // hide llContent
            binding.llContent.visibility = View.GONE
            // show tvInfo
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = "Data Paket Tidak Ditemukan"
        } else {
            // Serialises the whole package with Gson for this log line on every call with a
            // non-empty name.
            System.out.println("lol setDataPaket paket: ${Gson().toJson(paket)}")
            binding.tvNama.text = paket.nama
            if (isDebugMode) {
                // In debug mode a package named Basic with id 7 shows as Basic [7].
                binding.tvNama.text = "${paket.nama} [${paket.id}]"
            }
            paket.biayaPerbulan?.let { binding.tvBiayaPerbulan.text = it.toCurrency() }
            paket.biayaPemasangan?.let { binding.tvBiayaPemasangan.text = it.toCurrency() }
            paket.biayaAdministrasi?.let { binding.tvBiayaAdministrasi.text = it.toCurrency() }
            paket.isAktif?.let { binding.tvStatus.text = it.getBooleanValue("Aktif", "Tidak Aktif") }

            System.out.println("lol setDataPaket 1")
            var jenisLayanan = ""
            // Whether the internet section is visible depends on the name returned by
            // getDefaultLayananInternet. The fee and name shown come from layanan_internet itself,
            // and only when its iuran is not null.
            if(paket.getDefaultLayananInternet().nama.replaceEmpty("") == ""){
                System.out.println("lol setDataPaket 1.2")
                binding.llInternet.visibility = View.GONE
            } else {
                System.out.println("lol setDataPaket 1.1")
                binding.llInternet.visibility = View.VISIBLE
                // name and fee are only shown when the service has a monthly fee
                paket.layanan_internet?.let {
                    if (it.iuran != null) {
                        paket.layanan_internet?.iuran?.let { iuran ->
                            binding.tvInternetBiayaPerbulan.text = iuran.toCurrency()
                        }
                        binding.tvInternetNama.text = paket.layanan_internet?.nama
                    }
                }
                jenisLayanan = "Internet"
                System.out.println("lol setDataPaket 1.1.2")
            }

            System.out.println("lol setDataPaket 2")
            // The TV check compares the name directly with an empty string, while the internet
            // check goes through replaceEmpty first.
            if (!paket.getDefaultLayanantv().nama.equals("")) {
                // With both services present, jenisLayanan becomes Internet, TV. With only TV it
                // is TV, and with neither it stays empty.
                jenisLayanan += if (jenisLayanan == "") "TV" else ", TV"
                binding.llTv.visibility = View.VISIBLE
                paket.layanan_tv?.let {
                    if (it.iuran != null) {
                        paket.layanan_tv?.iuran?.let { iuran ->
                            binding.tvTvBiayaPerbulan.text = iuran.toCurrency()
                        }
                        binding.tvTvNama.text =  paket.layanan_tv?.nama
                    }
                }
            } else {
                binding.llTv.visibility = View.GONE
            }
            System.out.println("lol setDataPaket 3")
            // An empty jenisLayanan is passed through replaceEmpty, so the line gets that
            // function's default text instead of staying blank.
            binding.tvJenisLayanan.text = jenisLayanan.replaceEmpty()

            // show llContent
            binding.llContent.visibility = View.VISIBLE
            // hide tvInfo
            binding.tvInfo.visibility = View.GONE
        }
        // Printed after both branches.
        System.out.println("lol setDataPaket END")
    }
}
