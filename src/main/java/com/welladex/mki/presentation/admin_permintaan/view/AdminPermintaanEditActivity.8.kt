package com.welladex.mki.presentation.admin_permintaan.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import java.util.Calendar
import java.util.Date

class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminPermintaanEditBinding
    private var detailSpk = DetailSpk()
    private var listPegawai = ArrayList<Pegawai>()

    //opsi ubah paket
    lateinit var jenisUbahPaket: String

    fun showDialogPilihJenisUbahPaket() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Jenis Ubah Paket")
        dialog.listItemsSingleChoice(items = Var.OPSI_JENIS_UBAH_PAKET) { _, index, _ ->
            jenisUbahPaket = Var.OPSI_JENIS_UBAH_PAKET[index]
            // isStb is also written by the STB usage dialog, and setTipePenggunaanStb uses it as
            // an index into OPSI_TIPE_PENGGUNAAN_STB, so any value stored here must be a valid
            // index of that list.
            detailSpk.isStb = Var.OPSI_JENIS_UBAH_PAKET_VALUE[index]
            setJenishUbahPaket()
        }
        dialog.positiveButton(text = "Pilih")
        dialog.negativeButton(text = "Kembali")
        // Tapping outside cannot close the dialog. Only the buttons close it.
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * jenisUbahPaket is lateinit, so calling this before a package change type has been picked
     * throws.
     */
    fun setJenishUbahPaket() {
        binding.btnJenisUbahPaket.text = jenisUbahPaket
    }

    fun setEditableAlamatPasang() {
        binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = false
        // The map picker stays enabled only when the address or the latitude is missing. The
        // address field itself is always read-only.
        if ((detailSpk.pelanggan.alamat != null || detailSpk.pelanggan.alamat?.isNotEmpty() == true) && detailSpk.pelanggan.latitude != null) {
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = false
        } else {
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = true
        }
    }

    fun showDialogPilihTipePenggunaanStb() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Tipe Penggunaan STB")
        dialog.listItemsSingleChoice(items = Var.OPSI_TIPE_PENGGUNAAN_STB) { _, index, _ ->
            detailSpk.isStb = index
            setTipePenggunaanStb()
        }
        dialog.positiveButton(text = "Pilih")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun setTipePenggunaanStb() {
        // Throws if isStb is still null, so this may run only after isStb has been loaded or
        // picked.
        binding.btnTipePenggunaanStb.text = Var.OPSI_TIPE_PENGGUNAAN_STB[detailSpk.isStb!!]
    }

    private fun showDatePicker() {
        val kondCalendar = Calendar.getInstance()
        val year = kondCalendar.get(Calendar.YEAR)
        val month = kondCalendar.get(Calendar.MONTH)
        val day = kondCalendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener {
                _, yearPick, monthPick, dayPick ->
            var datum = ""
            datum += "$yearPick-"
            // monthPick is zero-based. monthPick 2 and dayPick 5 give "-03-05", a zero-padded
            // yyyy-MM-dd string.
            if (monthPick+1<10) { datum += "0${monthPick+1}-" } else { datum += "${monthPick+1}-" }
            if (dayPick<10) { datum += "0$dayPick" } else {  datum  += "$dayPick" }
            detailSpk.tanggalPengerjaan = datum
            binding.btnTanggalPengerjaan.text = detailSpk.tanggalPengerjaan
        }, year, month, day)
        // Days before today cannot be picked.
        datePickerDialog.datePicker.minDate = Date().time
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        val kondCalendar = Calendar.getInstance()
        val hour = kondCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = kondCalendar.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener {
                _, hour, minute ->
            var waktu = ""
            //format as HH:mm
            if (hour<10) { waktu += "0$hour:" } else { waktu += "$hour:" }
            if (minute<10) { waktu += "0$minute" } else { waktu += "$minute" }
            detailSpk.waktuPengerjaan = waktu
            binding.btnWaktuPengerjaan.text = detailSpk.waktuPengerjaan
        }, hour, minute, true)
        timePickerDialog.show()
    }

    override fun observeVM() {
        super.observeVM()
        viewModel.detailPermintaan.observe(this) {
            when (it?.status) {
                Status.LOADING -> { startLoading() }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, true, true)
                }
                Status.SUCCESS -> {
                    // SUCCESS is assumed to always carry data. A null here throws.
                    detailSpk = it.data!!
                    finishLoading()
                    setData()
                }
                else -> {}
            }
        }

        viewModelReusable.listsPegawai.observe(this) {
            when (it?.status) {
                Status.LOADING -> { startLoading() }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    listPegawai.clear()
                    listPegawai.addAll(it.data!!)
                    finishLoading()
                    // The detail request starts only after the employee list has been replaced, so
                    // the list is already filled when setData runs.
                    getData()
                }
                else -> {}
            }
        }


        viewModel.responseUpdatePermintaan.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    showLoadingDialog("Mohon Tunggu")
                    // Disabling all three actions while a request is running stops a second
                    // submission from being sent.
                    binding.btnSimpan.isEnabled = false
                    binding.btnSetujui.isEnabled = false
                    binding.btnTolak.isEnabled = false
                }
                Status.ERROR -> {
                    closeLoadingDialog()
                    binding.btnSimpan.isEnabled = true
                    binding.btnSetujui.isEnabled = true
                    binding.btnTolak.isEnabled = true
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    closeLoadingDialog()
                    binding.btnSimpan.isEnabled = true
                    binding.btnSetujui.isEnabled = true
                    binding.btnTolak.isEnabled = true
                    // A server message is shown only if it contains "Notif" (any case). Otherwise
                    // the fixed text is shown, and closing the dialog ends the activity.
                    createDialog(title = "Berhasil", message = it.message?.takeIf { m -> m.isNotBlank() && m.contains("Notif", true)} ?: "Perubahan berhasil disimpan", callback = { finish() })

                    finishLoading()
                }
                else -> {}
            }
        }

        viewModel.inputAngsuran.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    showLoadingDialog("Mohon Tunggu")
                    binding.btnSimpan.isEnabled = false
                    binding.btnSetujui.isEnabled = false
                    binding.btnTolak.isEnabled = false
                }
                Status.ERROR -> {
                    closeLoadingDialog()
                    binding.btnSimpan.isEnabled = true
                    binding.btnSetujui.isEnabled = true
                    binding.btnTolak.isEnabled = true
                    Tools().handleError(this, it)
                }
                Status.SUCCESS -> {
                    closeLoadingDialog()
                    // Buttons stay disabled here. The update request's observer turns them back
                    // on, so the installment input and the update act as one submission.
                    updatePermintaan()
                }
                else -> {}
            }
        }
    }
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog()
    }

    /**
     * Only closes the dialog and does not call super, unlike startLoading.
     */
    override fun finishLoading() {
        closeLoadingDialog()
    }
}
