package com.welladex.mki.presentation.spk.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.reusable.catatan.CatatanHelper
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Form for recording how an SPK ended. The selected status tab sets statusPengerjaanId, which
 * chooses the validation and the submit path used by btnLanjutkan.
 */
class FormSpkImplementasiActivity : BaseActivity() {
    private lateinit var binding: ActivityFormSpkImplementasiBinding
    private var currentGambarRc = 0
    private var isLoading = false
    private var statusPengerjaanId = 0
    private var barangBawaans = ArrayList<BarangBawaan>()
    private var barangBawaanTersisas = ArrayList<BarangBawaan>()
    private var barangTerpasangs = ArrayList<Barang>()
    private var gambarUploads = ArrayList<String>()
    private val RC_BUKTI_PENGERJAAN: Int
    private val RC_SURAT_PERNYATAAN: Int
    private val RC_CATATAN: Int
    private val RC_ODP: Int
    private val RC_ODC: Int
    private var tanggal_reschedule: String? = null
    private var selectedOdc: Odc? = null
    private var jenis_pembayaran = 0
    private var jumlah_angsuran = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Form Implementasi SPK"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //get intent extra
        val detailSpkString = intent.getStringExtra(EXTRA_DETAIL_SPK)
        // Without the SPK extra there is nothing to fill in. Show a dialog that finishes the
        // screen, and return before any listener is attached.
        if (detailSpkString != null) {
            detailSpk = gson.fromJson(detailSpkString, DetailSpk::class.java)
            println("lol detailSpk is_stb (2): ${detailSpk.isStb}")
        } else {
            createDialog("Info", "Data SPK tidak ditemukan", {
                finish()
            })
            return
        }

        val activity = this
        // Initial reschedule value, shown on the button until the user picks a date.
        tanggal_reschedule = Tools().getDateToday(1)

        //onClick
        binding.btnJenisPembayaran.setOnClickListener {
            showDialogPickList(R.array.jenis_pembayaran, binding.btnJenisPembayaran, "Pilih jenis pembayaran")
        }

        binding.btnJumlahAngsuran.setOnClickListener {
            showDialogPickList(R.array.jumlah_angsuran, binding.btnJumlahAngsuran, "Jumlah angsuran")
        }

        binding.btnPilihTanggalReschedule.text = tanggal_reschedule
        setRecycleView()
        setData()

        if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PENGADUAN_ID) {
            setDataGangguan()
        }
        binding.btnPilihCatatan.setOnClickListener {
            navigate.catatanPicker(
                activity,
                CatatanHelper.getCodeFromSpk(detailSpk.jenisSpkId!!, statusPengerjaanId),
                RC_CATATAN
            )
        }

        binding.btnPilihTanggalReschedule.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DATE)
            // DatePicker months are zero-based, so one is added. Month and day are zero-padded to
            // two digits: month index 2 and day 9 give "-03-09".
            val dpd = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, i, i2, i3 ->
                var dates = "$i-"

                if(i2+1 < 10) {
                    dates += "0${i2+1}-"
                }else {
                    dates += "${i2+1}-"
                }

                if(i3 < 10) {
                    dates += "0$i3"
                } else {
                    dates += "$i3"
                }

                tanggal_reschedule = dates
                binding.btnPilihTanggalReschedule.text = tanggal_reschedule
            }, year, month, day)
            // The lower bound is the current moment, so earlier days cannot be chosen.
            dpd.datePicker.minDate = Date().time
            dpd.show()
        }

        binding.btnLanjutkan.setOnClickListener {
            // While a request is in flight, further taps are ignored.
            if (!isLoading) {
                // validate

                if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) {
                    // Complaint SPKs have their own validator. Every other type uses isValid().
                    val isValid = if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PENGADUAN_ID) { //jika pengaduan
                        isValidGangguan()
                    } else {
                        isValid()
                    }

                    if (isValid && isValidStbOnu()) {
                        // For installation or mutation SPKs with an ODC/ODP selection that passes
                        // validation, the upload starts only after the user confirms that
                        // selection.
                        if ((detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PEMASANGAN_ID
                            || detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_MUTASI_ID)
                            && isValidOdpOdc()
                        ) {
                            MaterialDialog(this).show {
                                title(null, "Konfirmasi")
                                message(null, "Apakah anda yakin dengan data ODC dan ODP yang anda pilih?")

                                positiveButton(null, "Yakin") {
                                    setBarangPayload()
                                    // Cleared before collecting so that a repeated submit does not
                                    // upload earlier paths twice. The upload chain starts at index
                                    // 0.
                                    gambarUploads.clear()
                                    getAllImage()
                                    callApiUploadGambar(0)
                                }

                                cancelable(false)

                                negativeButton(null, "Kembali") {
                                    it.dismiss()
                                }

                                cancelable(true)
                            }
                        } else {
                            setBarangPayload()
                            gambarUploads.clear()
                            getAllImage()
                            callApiUploadGambar(0)
                        }
                    }
                } else if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI) {
                    if (isGagalValid()) {
                        callApiImplementasiSpk()
                    }
                } else if (statusPengerjaanId == Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK) {
                    if (isRescheduleValid()) {
                        callApiImplementasiSpk()
                    }
                } else {
                    createDialog("Info", "Status pengerjaan belum dipilih")
                }
            }
        }

        //copy detail spk to item terpasang
        binding.btnCopyBarang.setOnClickListener {
            // Replaces the installed list completely. An SPK item is copied only when some carried
            // item matches it by toString() and was carried in at least the required quantity.
            barangTerpasangs.clear()
            var cekStringBawaan = ""
            for (barangDetailSpk in detailSpk.barang) {
                var isCopyBarang = false
                for (barangBawaan in barangBawaans) {
                    if (barangBawaan.barang.toString() == barangDetailSpk.toString()
                        && barangBawaan.jumlahDibawa >= barangDetailSpk.jumlah
                    ) {
                        isCopyBarang = true
                    }
                }

                if (isCopyBarang) {
                    // A clone, so editing an installed item leaves detailSpk.barang unchanged.
                    barangTerpasangs.add(barangDetailSpk.clone())
                } else {
                    // Names of items not carried in enough quantity accumulate for the warning,
                    // each followed by ", ".
                    cekStringBawaan += "${barangDetailSpk.nama}, "
                }
            }

            setDataStbOnu()

            barangTerpasangAdapter.notifyDataSetChanged()

            // Items that were carried are still copied. The dialog only lists the ones left out.
            if (cekStringBawaan != "") {
                createDialog(Var.DEFAULT_TITLE, "Anda tidak terdaftar sedang membawa $cekStringBawaan")
            }

        }

        //camera
        binding.ivTambahBuktiPengerjaan.setOnClickListener {
            // Remembers which section the next photo belongs to until the camera result comes
            // back.
            currentGambarRc = RC_BUKTI_PENGERJAAN
            createDialogTakePhoto()
        }

        binding.ivTambahSuratPernyataan.setOnClickListener {
            currentGambarRc = RC_SURAT_PERNYATAAN
            createDialogTakePhoto()
        }

        //barang lebih
        binding.btnTambahItem.setOnClickListener {
            // Separates carrying nothing at all from having every carried item already used.
            // setBarangTersisa() must run first to refresh the remaining list.
            if (barangBawaans.size > 0) {
                setBarangTersisa()

                if (barangBawaanTersisas.size > 0) {
                    showDialogPilihBarang()
                } else {
                    createDialog(Var.DEFAULT_TITLE, "Anda tidak membawa barang lebih di SPK ini")
                }
            } else {
                createDialog(Var.DEFAULT_TITLE, "Barang bawaan Anda kosong")
            }
        }


        //signature
        binding.ivClearSign.setOnClickListener {
            binding.drawingSign.startNew()
        }

        binding.tvStatusGagal.setOnClickListener {
            // Failed: hide both the data section and the reschedule date.
            statusPengerjaanId = Var.STATUS_SPK_GAGAL_IMPLEMENTASI
            setStatusActive(binding.tvStatusGagal)

            binding.llIsiDataSpk.visibility = View.GONE
            binding.llTanggalReschedule.visibility = View.GONE
        }

        binding.tvStatusReschedule.setOnClickListener {
            // Reschedule: only the date section is shown.
            statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK
            setStatusActive(binding.tvStatusReschedule)

            binding.llIsiDataSpk.visibility = View.GONE
            binding.llTanggalReschedule.visibility = View.VISIBLE
        }

        binding.tvStatusSelesai.setOnClickListener {
            // Done: only the full data section is shown.
            statusPengerjaanId = Var.STATUS_SPK_SUDAH_IMPLEMENTASI
            setStatusActive(binding.tvStatusSelesai)

            binding.llIsiDataSpk.visibility = View.VISIBLE
            binding.llTanggalReschedule.visibility = View.GONE
        }

        //load master data
        viewModel.getListRouter()

        observerResponse()
        getBarangSpkHariIni()

        binding.btnPilihOdc.setOnClickListener {
            navigate.pickOdc(activity, RC_ODC)
        }

        binding.btnPilihOdp.setOnClickListener {
            // The chosen ODC goes along as JSON for the ODP picker.
            navigate.pickOdp(activity, RC_ODP, gson.toJson(selectedOdc))
        }
    }

    private fun dialogOdcOdp(): Boolean {
        var conf = false

        MaterialDialog(this).show {
            title(null, "Konfirmasi")
            message(null, "Apakah anda yakin dengan data ODC dan ODP yang anda pilih?")

            positiveButton(null, "Yakin") {
                conf = true
            }

            cancelable(false)

            negativeButton(null, "Kembali") {
                conf = false
            }

            cancelable(true)
        }

        return conf
    }


}
