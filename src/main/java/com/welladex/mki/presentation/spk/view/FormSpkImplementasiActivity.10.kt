package com.welladex.mki.presentation.spk.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.api.data.PayloadEntryMultipart
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
import com.welladex.mki.reusable.data.Catatan
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.util.Locale

class FormSpkImplementasiActivity : BaseActivity() {

    private lateinit var binding: ActivityFormSpkImplementasiBinding
    private lateinit var bitmapSuratPernyataan: Bitmap
    private var positionUploadImage: Int = 0
    private var statusPengerjaanId: Int = 0
    private var bitmapBuktiPengerjaans = ArrayList<Bitmap>()
    private var bitmapAll = ArrayList<Bitmap>()
    private var gambarUploads = ArrayList<String>()
    private var barangTerpasangsPayload = ArrayList<BarangTerpasang>()
    private val RC_KODE_STB = 1001
    private val RC_KODE_ONU = 1002
    private var catatan = Catatan()

    private var tanggal_reschedule: String? = null
    private var selectedOdp = Odp()
    private var kategori_pemakaian_barang = ""
    private var jenis_pembayaran: Int = 0
    private var jumlah_angsuran: Int = 0

    fun callApiImplementasiSpk() {
        val payloads = ArrayList<PayloadEntry>()
        var catatanInput = catatan.toString()

        // With no description on the note, the sub-category field text is appended, so the note is
        // never sent without that text.
        if (catatan.description == "") catatanInput += binding.fieldSubKategori.text

        payloads.add(PayloadEntry("catatan_implementasi", catatanInput))

        val url: String
        if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI) {
            url = "api/v1/pegawai/teknisi/teknisi/implementasi-gagal"
            // A failed complaint SPK sends permintaan_id "0" and puts the id in gangguan_id; every
            // other type sends it as permintaan_id.
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                payloads.add(PayloadEntry("permintaan_id", "0"))
                payloads.add(PayloadEntry("gangguan_id", detailSpk.id.toString()))
            } else {
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            }
            payloads.add(PayloadEntry("status_pengerjaan_id", statusPengerjaanId.toString()))

        } else if (statusPengerjaanId == Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK) {
            url = "api/v1/pegawai/teknisi/teknisi/reschedule-spk"
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                // jenis_spk is "0" for a complaint and "1" for any other type; permintaan_id
                // carries the SPK id in both cases.
                payloads.add(PayloadEntry("jenis_spk", "0"))
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            } else {
                payloads.add(PayloadEntry("jenis_spk", "1"))
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            }

            payloads.add(PayloadEntry("tanggal_reschedule", tanggal_reschedule))
            // The reschedule reason reuses the same note text that goes into
            // catatan_implementation.
            payloads.add(PayloadEntry("alasan_reschedule", catatanInput))

        } else {
            // Throws if jenisSpkId is null; only this branch needs it.
            url = Var.getUrlImplementasi(detailSpk.jenisSpkId!!)
            payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            payloads.add(PayloadEntry("pelanggan_id", detailSpk.pelangganId.toString()))
            payloads.add(PayloadEntry("status_pengerjaan_id", statusPengerjaanId.toString()))
            payloads.add(PayloadEntry("jenis_pembayaran", jenis_pembayaran.toString()))
            payloads.add(PayloadEntry("jumlah_angsuran", jumlah_angsuran.toString()))
            payloads.add(PayloadEntry("barang_terpasang", gson.toJson(barangTerpasangsPayload)))
            payloads.add(PayloadEntry("gambar", gson.toJson(gambarUploads)))
            payloads.add(PayloadEntry("kategori", kategori_pemakaian_barang))

            if (statusPengerjaanId == Var.PERMINTAAN_PEMASANGAN_ID) {
                payloads.add(PayloadEntry("id_stb", ""))
                payloads.add(PayloadEntry("id_onu", ""))
            } else if (statusPengerjaanId == Var.PERMINTAAN_PENGADUAN_ID) {
                val penyebab = binding.etPenyebabGangguan.text.toString()
                payloads.add(PayloadEntry("penyebab", penyebab))
                val perbaikan = binding.etPerbaikanGangguan.text.toString()
                payloads.add(PayloadEntry("perbaikan", perbaikan))
                payloads.add(PayloadEntry("gangguan_id", detailSpk.id.toString()))
            }
        }

        val payload = Payload(Method.POST, payloads)

        // Sent when the flag is set or rows exist, so a set flag with no rows still sends "[]".
        if (isHasStb || inputStbAdapter.lists.size > 0) {
            payload.payloads.add(PayloadEntry("input_stb", gson.toJson(inputStbAdapter.lists)))
            println("ada stb : " + gson.toJson(inputStbAdapter.lists))
        }
        if (isHasOnu || inputOnuAdapter.lists.size > 0) {
            payload.payloads.add(PayloadEntry("input_onu", gson.toJson(inputOnuAdapter.lists)))
            println("ada onu : " + gson.toJson(inputOnuAdapter.lists))
        }

        if (tarikStbAdapter.lists.size > 0) {
            // Only rows marked isDitarik are sent; if none are marked, "[]" is still sent whenever
            // the list has rows.
            val setStbs = tarikStbAdapter.lists.filter { it.isDitarik }
            payload.payloads.add(PayloadEntry("tarik_stb", gson.toJson(setStbs)))
        }
        if (tarikOnuAdapter.lists.size > 0) {
            val setOnus = tarikOnuAdapter.lists.filter { it.isDitarik }
            payload.payloads.add(PayloadEntry("tarik_onu", gson.toJson(setOnus)))
        }

        // odp_id is omitted entirely while no ODP id is set.
        if (selectedOdp.id != "") {
            payload.payloads.add(PayloadEntry("odp_id", selectedOdp.id))
        }

        viewModel.callImplementasiSpk(payload, url)

    }

    private fun showDialogSuccess(message: String) {
        // Only a completed implementation labels the negative button "Copy"; otherwise its text is
        // empty.
        var buttonCopy = ""
        if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) buttonCopy = "Copy"

        MaterialDialog(this)
            .title(text = "Berhasil")
            .message(text = message)
            .positiveButton(text = "Ok") {
                // noAutoDismiss means each handler closes the dialog itself; Copy leaves it open
                // so Ok can still be pressed.
                it.dismiss()

                if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) {
                    // This activity is finished before the billing detail is opened, so back from
                    // there skips the form.
                    finish()
                    navigate.goto(this, TagihanPermintaanDetailActivity.getCallingIntent(
                        this, gson.toJson(detailSpk)))
                } else if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI){
                    startActivity(Intent(this, SpkMainActivity::class.java))
                    finish()
                } else {
                    // This runs the overridden onBackPressed, so the leave confirmation appears if
                    // the form section is still visible.
                    onBackPressed()
                }
            }
            .negativeButton(text = buttonCopy) {
                // Copies the success message to the clipboard.
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                val clip = ClipData.newPlainText("label", message)

                clipboard.setPrimaryClip(clip)

            }
            .noAutoDismiss()
            .cancelable(false)
            .show()

    }


    /**
     * The index is stored in a field before the request, so it outlives this call while the upload
     * runs.
     */
    private fun callApiUploadGambar(position: Int, folderName: String = "bukti_teknis") {
        positionUploadImage = position
        val userSession = UserSession(this)
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        requestBuilder.addFormDataPart("folder", folderName)
        // Throws if there is no session; this is outside the try block.
        requestBuilder.addFormDataPart("token", userSession.getSession()!!.token)
        try {
            val bos = ByteArrayOutputStream()
            // getAllImage must run first, because position indexes bitmapAll. JPEG quality 50
            // halves quality to shrink the upload.
            bitmapAll[position].compress(Bitmap.CompressFormat.JPEG, 50, bos)
            val bitmap = bos.toByteArray()

            requestBuilder.addFormDataPart(
                "image",
                "image_spk" + detailSpk.id,
                RequestBody.create("image/jpeg".toMediaType(), bitmap)
            )

            val payload = Payload(
                Method.POST,
                arrayListOf(PayloadEntry("folder", folderName)),
                arrayListOf(
                    PayloadEntryMultipart(
                        "image",
                        "image_spk" + detailSpk.id,
                        RequestBody.create("image/jpeg".toMediaType(), bitmap)
                    )
                )
            )

            viewModel.uploadImage(payload)
        } catch (e: UninitializedPropertyAccessException) {

            e.printStackTrace()
            createDialog("Error", e.localizedMessage)
        }
    }


    /**
     * The order is fixed: proof photos first, then the statement (when set), then the signature
     * last. A missing statement shifts the signature one index down.
     */
    private fun getAllImage() {
        bitmapAll.clear()
        bitmapAll.addAll(bitmapBuktiPengerjaans)
        if (::bitmapSuratPernyataan.isInitialized) bitmapAll.add(bitmapSuratPernyataan)

        // The drawing cache must be enabled before drawingCache is read from the signature view.
        binding.drawingSign.isDrawingCacheEnabled = true
        bitmapAll.add(binding.drawingSign.drawingCache)

    }

    override fun onBackPressed() {
        // The discard confirmation appears only while the form section is visible; otherwise back
        // behaves normally.
        if (binding.llIsiDataSpk.isVisible) {
            createDialogWithBackButton("Konfirmasi",
                "Apakah anda yakin ingin meninggalkan halaman ini?\n Data tidak akan disimpan.",
                {
                    finish()
                }, "Saya yakin")
        } else {
            super.onBackPressed()

        }
    }


    private var posisiStbOnu = 0

    fun showDialogPilihKodeBarang(kategoriBarangNama: String, position: Int) {

        // Matching is case-insensitive: "ONU" or "onu" selects RC_KODE_ONU, and any other name
        // falls back to RC_KODE_STB.
        val requestCode: Int = if (kategoriBarangNama.lowercase(Locale.getDefault()) == "onu") RC_KODE_ONU else RC_KODE_STB
        // The row position is kept so the picked item code can be applied to that row when the
        // result returns.
        posisiStbOnu = position

        createDialogWithBackButton("Pilih Jenis $kategoriBarangNama",
            "Mohon pilih jenis $kategoriBarangNama yang Anda tarik",
            {
                navigate.searchMasterBarangForResult(
                    this,
                    requestCode,
                    kategoriBarangNama,
                    0,
                    "Pilih Jenis $kategoriBarangNama"
                )
            }, "Lanjutkan")
    }

    override fun getView(): Int = R.layout.activity_form_spk_implementasi

    companion object {
        val EXTRA_DETAIL_SPK = "extra_data_detail_spk"


        val RC_PILIH_JENIS_BARANG = 111

        @JvmStatic
        fun getCallingIntent(activity: Activity, detailSpkJson: String): Intent {
            return Intent(activity, FormSpkImplementasiActivity::class.java).putExtra(
                EXTRA_DETAIL_SPK,
                detailSpkJson
            )
        }
    }
}
