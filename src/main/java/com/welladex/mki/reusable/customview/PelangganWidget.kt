/*
 * Displays one customer record in an inflated view-binding layout and wires up what the user can
 * do with it. setDataPelanggan must be called first: it fills the labels, attaches the copy, map,
 * call and navigation listeners, and creates the two RecyclerView adapters held in the lateinit
 * fields. openMap and hubungiPelanggan are called from those listeners with the Activity that was
 * passed in, which they use to start intents, show dialogs and request permissions. The expand
 * button shows or hides the detail sections, and its only state is the current visibility of
 * llDetail.
 */
package com.welladex.mki.reusable.customview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.utils.copyText
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.databinding.WidgetPelangganBinding
import com.welladex.mki.presentation.tagihan.adapter.LayananPremiumAdapter
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.reusable.Navigator
import com.welladex.mki.reusable.adapter.GambarAdapter
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.gson.Gson
import java.util.Calendar

class PelangganWidget : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    /**
     * The four-argument FrameLayout constructor takes an explicit default style resource.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    /**
     * Inflated in init with attachToRoot true, so the layout becomes this FrameLayout's child
     * before any setter runs.
     */
    var binding: WidgetPelangganBinding
    /**
     * Assigned only in setDataPelanggan, so reading this field or layananPremiumAdapter before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: GambarAdapter
    lateinit var layananPremiumAdapter: LayananPremiumAdapter

    init {
        binding = WidgetPelangganBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call reassigns every label and listener and builds new adapters, so the widget can be
     * rebound to another customer.
     */
    fun setDataPelanggan(pelanggan: Pelanggan, activity: Activity? = null) {
        val preferenceProvider = PreferenceProvider(context)
        val nama = replaceEmpty(pelanggan.nama, "-")
        // In debug mode the id is appended in brackets, e.g. an empty name with id 12 shows "-
        // [12]".
        val namaTagihan = if (preferenceProvider.isDebugMode) "${replaceEmpty(pelanggan.nama, "-")} [${pelanggan.id}]" else nama
        binding.tvNama.text = namaTagihan
        binding.tvEmail.text = replaceEmpty(pelanggan.email, "-")
        binding.tvNomorHp.text = replaceEmpty(pelanggan.hp, "-")
        binding.tvAlamatPemasangan.text = replaceEmpty(pelanggan.alamat, "-")
        binding.tvAlamatPenagihan.text = replaceEmpty(pelanggan.alamatPenagihan, "-")
        binding.tvNomorPelanggan.text = replaceEmpty(pelanggan.noPelanggan, "-")
        binding.tvTanggalDaftar.text = replaceEmpty(pelanggan.tanggalDaftar, "-")
        binding.tvNode.text = replaceEmpty(pelanggan.clusterNama, "-")
        binding.tvKolektorNama.text = replaceEmpty(pelanggan.kolektorNama, "-")

        // Render Paket
        binding.widgetPaket.setDataPaket(pelanggan.getDefaultPaket())

        // The copy listeners copy whatever the label currently shows, which is "-" when the field
        // was empty, and they do nothing when activity is null.
        this@PelangganWidget.binding.tvNomorPelanggan.setOnClickListener {
            if (activity != null) {
                copyText(
                    binding.tvNomorPelanggan.text.toString(),
                    activity,
                    "nomor pelanggan"
                )
            }
        }
        this@PelangganWidget.binding.tvEmail.setOnClickListener {
            if (activity != null) {
                copyText(binding.tvEmail.text.toString(), activity, "email")
            }
        }
        this@PelangganWidget.binding.tvNomorHp.setOnClickListener {
            if (activity != null) {
                copyText(
                    binding.tvNomorHp.text.toString(),
                    activity,
                    "nomor hp"
                )
            }
        }
        // The coordinates are compared as text after replaceEmpty, so the link is shown if either
        // value differs from "0.0". For example, latitude "0.0" with longitude "106.8" still shows
        // it.
        if ((replaceEmpty(pelanggan.latitude, "0.0") != "0.0" || replaceEmpty(pelanggan.longitude, "0.0") != "0.0") &&
            activity != null) {
            binding.tvBukaPetaPemasangan.visibility = View.VISIBLE
            this@PelangganWidget.binding.tvBukaPetaPemasangan.setOnClickListener {
                openMap(pelanggan, activity, tipe = "pemasangan")
            }
        } else {
            binding.tvBukaPetaPemasangan.visibility = View.GONE
        }
        // The same rule applies to the billing coordinates, which decide the billing-address map
        // link.
        if ((replaceEmpty(pelanggan.latitudePenagihan, "0.0") != "0.0" || replaceEmpty(pelanggan.longitudePenagihan, "0.0") != "0.0") &&
            activity != null) {
            binding.tvBukaPetaPenagihan.visibility = View.VISIBLE
            this@PelangganWidget.binding.tvBukaPetaPenagihan.setOnClickListener {
                openMap(pelanggan, activity, tipe = "penagihan")
            }
        } else {
            binding.tvBukaPetaPenagihan.visibility = View.GONE
        }
        binding.tvOdp.text = pelanggan.getOdpNama()
        // The current visibility of llDetail is the toggle state. Expanding reveals the attachment
        // and premium sections only when their lists are non-empty, and collapsing hides all of
        // them.
        binding.btnExpand.setOnClickListener {
            if (binding.llDetail.visibility == View.GONE) {
                binding.llDetail.visibility = View.VISIBLE
                binding.llAlamat.visibility = View.VISIBLE
                binding.llOdp.visibility = View.VISIBLE
                binding.llNode.visibility = View.VISIBLE
                if (pelanggan.lampiran.size == 0) {
                    binding.llLampiran.visibility = View.GONE
                } else {
                    binding.llLampiran.visibility = View.VISIBLE
                }

                binding.btnExpand.text = "Sembunyikan"

                // Layanan Premium
                if (pelanggan.layanan_premium.isNotEmpty()) {
                    binding.llLayananPremium.visibility = View.VISIBLE
                } else {
                    binding.llLayananPremium.visibility = View.GONE
                }
            } else {
                binding.llDetail.visibility = View.GONE
                binding.llAlamat.visibility = View.GONE
                binding.llOdp.visibility = View.GONE
                binding.llNode.visibility = View.GONE
                binding.llLampiran.visibility = View.GONE

                // Layanan Premium
                binding.llLayananPremium.visibility = View.GONE

                binding.btnExpand.text = "Lihat Detail"
            }
        }
        // Tapping the phone row opens the contact dialog, but only if an activity was supplied.
        binding.llNomorHp.setOnClickListener {
            if (activity != null) {
                hubungiPelanggan(pelanggan, activity)
            }
        }

        binding.tvCardNumber.text = pelanggan.getCardNumbers()
        // The call icon is hidden when the phone value from defaultValue is shorter than two
        // characters, e.g. "-".
        if (defaultValue(pelanggan.hp,"-").length < 2) {
            binding.ivCall.visibility = View.GONE
        } else {
            binding.ivCall.visibility = View.VISIBLE
        }

        // Riwayat Pembayaran
        binding.btnRiwayatPembayaran.setOnClickListener {
            // The filter sent to the history screen covers only the current calendar year and has
            // statusLunas 3. It is serialized with Gson into the intent, and pelanggan.id!! throws
            // if the id is null.
            if (activity != null) {
                val navigator = Navigator()
                val tagihan = FilterTagihan()
                val yearCurrent = Calendar.getInstance()[Calendar.YEAR]
                tagihan.tahuns.add(yearCurrent.toString())
                tagihan.pelangganId = pelanggan.id!!
                tagihan.pelangganNama = replaceEmpty(pelanggan.nama, "-")
                tagihan.statusLunas = 3

                navigator.goto(
                    activity,
                    RiwayatPelunasanTagihanActivity.getCallingIntent(
                        activity, Gson().toJson(tagihan)
                    )
                )
            }
        }

        binding.btnRiwayatPermintaan.setOnClickListener {
            if (activity != null) {
                val navigator = Navigator()
                // The customer id must be non-null here as well, or !! throws before navigating.
                val pelangganId = pelanggan.id!!
                navigator.goto(activity, navigator.riwayatPermintaanPelanggan(activity, pelangganId))
            }
        }

        // Setting RecyclerView
        binding.rvLampiran.layoutManager = GridLayoutManager(activity!!, 3)
        binding.rvLampiran.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                activity,
                4,
                true
            )
        )
        // The attachment grid uses three columns with spacing 4, and its images are loaded with
        // the server value from PreferenceProvider.
        adapter = GambarAdapter(activity, pelanggan.lampiran, preferenceProvider.server)
        binding.rvLampiran.adapter = adapter
        adapter.notifyDataSetChanged()

        // Setting RecyclerView
        binding.rvLayananPremium.layoutManager = LinearLayoutManager(activity)
        layananPremiumAdapter = LayananPremiumAdapter(
            activity, pelanggan.layanan_premium
        )
        binding.rvLayananPremium.adapter = layananPremiumAdapter
        layananPremiumAdapter.notifyDataSetChanged()
        // If nominal_layanan_premium is null, the premium total shows "-" instead of a currency
        // string.
        pelanggan.nominal_layanan_premium?.let {
            binding.tvTotalBiayaLayananPremium.text = it.toCurrency()
        } ?: run {
            binding.tvTotalBiayaLayananPremium.text = "-"
        }
    }

    /**
     * Any tipe other than "pemasangan", including the default, uses the billing coordinates.
     */
    fun openMap(pelanggan: Pelanggan, activity: Activity, tipe: String = "penagihan") {
        var latitude = pelanggan.latitudePenagihan
        var longitude = pelanggan.longitudePenagihan
        val label = pelanggan.alamatPenagihan
        if (tipe == "pemasangan") {
            latitude = pelanggan.latitude
            longitude = pelanggan.longitude
            pelanggan.alamat
        }
        // A maps URL of the form q=loc:lat,long is opened with ACTION_VIEW.
        val urlString = "http://maps.google.com/maps?q=loc:$latitude,$longitude"
        println("lol openMap urlString: $urlString")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlString)

        // Verify it resolves
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Offers three choices in a dialog: a direct phone call, a WhatsApp chat via its public send
     * URL, or closing the dialog.
     */
    fun hubungiPelanggan(pelanggan: Pelanggan, activity: Activity) {
        MaterialDialog(activity).title(text = "Hubungi pelanggan")
            .message(
                text = "Hubungi pelanggan ${pelanggan.nama} (${defaultValue(pelanggan.hp,"-")}) sekarang"
            )
            .positiveButton(text = "Telepon") { data: MaterialDialog ->
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without CALL_PHONE, the dialog closes and the permission is requested with
                    // code 1002. No call is placed on this tap, so the user has to tap again after
                    // granting.
                    data.dismiss()
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1002
                    )
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + pelanggan.hp)
                    activity.startActivity(intent)
                }
            }
            .negativeButton(text = "Chat") {
                // The chat number is "+62" followed by the value defaultValue returns for hp, with
                // "0" as the fallback.
                val phone = "+62" + defaultValue(pelanggan.hp,"0")
                val url = "https://api.whatsapp.com/send?phone=$phone&text=Hallo"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                activity.startActivity(i)

            }.neutralButton(text = "Kembali") {
                it.dismiss()
            }.cancelable(true)
            .show()
    }

    /**
     * Only prints the path to standard output.
     */
    fun showPhoto(path: String) {
        println(path.toString())
    }
}
