/*
 * Screen for filing a customer complaint: the user picks a customer, the date and time of the
 * disruption, a complaint type, category and sub-category, and a note, then sends it all to the
 * server. Picking a customer goes through CariPelangganActivity and returns in onActivityResult.
 * Categories load in two stages: a chosen type fetches categories, and a chosen category fetches
 * sub-categories. Both fetches share one LiveData, and stepGetKategoriPengaduanGet tells the
 * observer which stage a result belongs to. Sending is checked by isValid, confirmed in a dialog,
 * posted through the ViewModel, and the observed result drives the loading state and a success
 * dialog that closes the screen.
 */
package com.welladex.mki.presentation.permintaan.view.permintaan

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.databinding.ActivityPengaduanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.permintaan.data.KategoriPengaduan
import com.welladex.mki.presentation.reusable.search_pelanggan.view.CariPelangganActivity
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.util.Calendar
import java.util.Date

class PengaduanActivity : BaseActivity() {
    private lateinit var binding: ActivityPengaduanBinding

    /**
     * Inflates the view binding and sets it as content; binding is lateinit, so every other method
     * that touches views depends on this running first.
     */
    override fun onCreatex() {
        binding = ActivityPengaduanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it shows the same leave
            // confirmation as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.item_info -> {
                // Opens the complaint guide page in a web view, using the guide address Var builds
                // for the complaint request id.
                navigate.webView(
                    this,
                    Var.getPanduanPermintaan(Var.PERMINTAAN_PENGADUAN_ID),
                    "Panduan Permintaan"
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /*
     * Variabel Bawaan
     * */
    companion object {

        /**
         * Request code used by both customer buttons; onActivityResult only accepts a result
         * carrying this code.
         */
        val RC_CARIPELANGGAN = 100

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(activity, PengaduanActivity::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Pengaduan"

        binding.btnKirim.setOnClickListener {
            // Validation runs first; the confirmation dialog appears only if isValid passes, and
            // the API is called only when the user taps "Saya yakin".
            if (isValid()) createDialogWithBackButton("Konfirmasi",
                "Apakah Anda yakin data yang Anda isi sudah benar?",
                {
                    callApiKirimPengaduan()
                },
                "Saya yakin")
        }
        binding.btnDatePickeTanggalGangguanr.setOnClickListener {
            showDatePicker()
        }
        binding.btnTimePickerWaktuGangguan.setOnClickListener {
            showTimePicker()
        }

        /*
         * Tombol ubah dan pilih pelanggan membuka Cari Pelanggan
         * */
        binding.btnUbahPelanggan.setOnClickListener {
            // Passes tipePelanggan, fixed at 1, so the search screen knows which kind of customer
            // to list.
            val intent = Intent(
                this,
                CariPelangganActivity::class.java
            )
            intent.putExtra(
                CariPelangganActivity.EXTRA_TIPE_PELANGGAN,
                tipePelanggan
            )
            startActivityForResult(
                intent,
                RC_CARIPELANGGAN
            )
        }
        binding.btnPilihPelanggan.setOnClickListener {
            val intent = Intent(
                this,
                CariPelangganActivity::class.java
            )
            intent.putExtra(
                CariPelangganActivity.EXTRA_TIPE_PELANGGAN,
                tipePelanggan
            )
            startActivityForResult(
                intent,
                RC_CARIPELANGGAN
            )
        }
        binding.btnRiwayat.setOnClickListener {
            // Requires pelanggan.id to be non-null; the !! throws if the selected customer has no
            // id.
            navigate.goto(
                this,
                navigate.riwayatPermintaanPelanggan(this, pelanggan.id!!)
            )
        }
        // The category button starts the chain at the type dialog, not the category list, because
        // categories are fetched per chosen type.
        binding.btnKategoriGangguan.setOnClickListener {
            showDialogJenisKategoriPengaduan()
        }
        // Shows whatever sub-categories the last sub-category fetch stored; before any fetch the
        // list is empty.
        binding.btnSubKategoriPengaduan.setOnClickListener {
            showDialogSubKategoriPengaduan(
                selectedKategoriPengaduan.id
            )
        }
        // Sets the initial placeholder labels; setKategoriPengaduan restores the sub-category
        // placeholder whenever the category changes.
        binding.btnKategoriGangguan.setText("Pilih Kategori Gangguan")
        binding.btnSubKategoriPengaduan.setText("Pilih Sub Kategori Gangguan")
    }

    /*
     * Variabel yang berhubungan dengan presentation
     * */

    var stepGetKategoriPengaduanGet: Int = 0

    /*
     * Variabel yang berhubungan dengan ViewModel
     * */
    private val viewModel: PermintaanViewModel by lazy {
        // Created lazily on first access through the injector's factory, so observeVM and the API
        // calls share one ViewModel instance.
        ViewModelProviders.of(this, getInjector().permintaanVM())[PermintaanViewModel::class.java]
    }

    var pelanggan: Pelanggan
    val tipePelanggan: Int = 1
    var tanggalGangguan = ""
    var waktuGangguan = ""

    var kategori_pengaduan: String = ""
    var kategori_pengaduans: ArrayList<KategoriPengaduan>
    var jenis_kategori_pengaduans: ArrayList<String>
    var subkategori_pengaduans: ArrayList<KategoriPengaduan>
    var selectedJenisKategoriPengaduan: String
    var selectedKategoriPengaduan: KategoriPengaduan
    var selectedSubKategoriPengaduan: KategoriPengaduan

    init {
        // Starts with an empty Pelanggan, so setDataPelanggan and isValid treat the screen as
        // having no customer until one is returned from the search.
        pelanggan = Pelanggan()
        kategori_pengaduans = ArrayList()
        // The complaint type choices are fixed here rather than fetched, and "internet" is
        // preselected.
        jenis_kategori_pengaduans = arrayListOf("internet", "tv")
        subkategori_pengaduans = ArrayList()
        selectedJenisKategoriPengaduan = "internet"
        selectedKategoriPengaduan = KategoriPengaduan()
        selectedSubKategoriPengaduan = KategoriPengaduan()
    }

    override fun observeVM() {
        super.observeVM()
        /*
         * Pengamatan status kirim pengaduan ke server
         * */
        viewModel.responseKirimPengaduan.observe(this, { s ->
            s?.apply {
                // Sending uses startLoading and finishLoading, which also disable and relabel the
                // send button, while the category fetches below use the loading dialog.
                when (s.status) {
                    com.welladex.mki.common.viewmodel.Status.LOADING -> {
                        startLoading()
                    }
                    com.welladex.mki.common.viewmodel.Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@PengaduanActivity, s)
                    }
                    com.welladex.mki.common.viewmodel.Status.SUCCESS -> {
                        // Passes finish as the success dialog's action, so the screen closes after
                        // the user acknowledges the server's message.
                        createDialog("Sukses", s.message, {
                            finish()
                        })
                        finishLoading()
                    }
                }
            }
        })

        /*
        * Pengamatan status pengambilan list kategori pengaduan
        * */
        viewModel.listKategoriPengaduan.observe(this, { s ->
            s?.apply {
                when (s.status) {
                    com.welladex.mki.common.viewmodel.Status.LOADING -> {
                        showLoadingDialog()
                    }
                    com.welladex.mki.common.viewmodel.Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this@PengaduanActivity, s)
                    }
                    com.welladex.mki.common.viewmodel.Status.SUCCESS -> {
                        // Step 0 means the result answers getListKategoriPengaduan and fills the
                        // category list; any other value means it answers
                        // getListSubKategoriPengaduan. The flag is set just before each request,
                        // so the most recent request decides how a result is read.
                        if (stepGetKategoriPengaduanGet == 0) {
                            kategori_pengaduans.clear()
                            kategori_pengaduans.addAll(data!!)
                            closeLoadingDialog()
                            showDialogKategoriPengaduan()
                        } else {
                            subkategori_pengaduans.clear()
                            subkategori_pengaduans.addAll(data!!)
                            closeLoadingDialog()
                            // An empty sub-category result hides the sub-category button instead
                            // of opening an empty dialog.
                            if (subkategori_pengaduans.isEmpty()) {
                                binding.btnSubKategoriPengaduan.visibility = View.GONE
                            } else {
                                showDialogSubKategoriPengaduan(
                                    selectedKategoriPengaduan.id)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests categories for the chosen type and sets step 0 so the shared observer opens the
     * category dialog when data arrives.
     */
    fun getListKategoriPengaduan() {
        val payload = Payload()
        payload.url = "api/v1/pegawai/layanan/kategori-gangguan/kategori"
        payload.payloads.add(PayloadEntry(
            "jenis_kategori_gangguan",
            selectedJenisKategoriPengaduan))
        stepGetKategoriPengaduanGet = 0
        viewModel.postListKategoriPengaduan(payload)
    }

    /**
     * Requests sub-categories for the chosen category id, sent as text, and sets step 1 so the
     * observer fills the sub-category list.
     */
    fun getListSubKategoriPengaduan() {
        val payload = Payload()
        payload.url = "api/v1/pegawai/layanan/kategori-gangguan/sub-kategori-by-id"
        payload.payloads.add(PayloadEntry(
            "kategori_gangguan_id",
            "${selectedKategoriPengaduan.id}"))
        stepGetKategoriPengaduanGet = 1
        viewModel.postListKategoriPengaduan(payload)
    }

    /**
     * Lists the type names; the tapped index maps back into jenis_kategori_pengaduans, and the
     * choice then triggers the category fetch.
     */
    fun showDialogJenisKategoriPengaduan() {
        val dialog = MaterialDialog(this)
        val list = ArrayList<String>()
        for (d: String in jenis_kategori_pengaduans) {
            list.add(d)
        }
        dialog.title(null, "Pilih Jenis Kategori Gangguan")
        dialog.listItemsSingleChoice(
            items = list.toList(),
            selection = { _, index, text ->
                selectedJenisKategoriPengaduan = jenis_kategori_pengaduans[index]
                dialog.dismiss()
                getListKategoriPengaduan()
            }
        )
        dialog.cancelable(true)
        dialog.show()
    }

    fun setJenisKategoriPengaduan(value: String) {

    }

    /**
     * Title uses the capitalised type, for example "internet" becomes "Kategori Pengaduan
     * Internet". The tapped index selects from kategori_pengaduans in the same order as the names
     * shown.
     */
    fun showDialogKategoriPengaduan() {
        val dialog = MaterialDialog(this)
        val list = ArrayList<String>()
        for (d: KategoriPengaduan in kategori_pengaduans) list.add(d.nama)
        dialog.title(null, "Kategori Pengaduan ${selectedJenisKategoriPengaduan.capitalize()}")
        dialog.listItemsSingleChoice(
            items = list.toList(),
            selection = { _, index, text ->
                selectedKategoriPengaduan = kategori_pengaduans[index]
                setKategoriPengaduan()
                dialog.dismiss()
                getListSubKategoriPengaduan()
            })
        dialog.cancelable(true)
        dialog.show()
    }

    /**
     * Returns a new list of the sub-categories whose kategori_pengaduan_id equals kategoriId, or
     * an empty list when none match.
     */
    fun getSubKategoriPengaduans(kategoriId: Int): ArrayList<KategoriPengaduan> {
        val list = ArrayList<KategoriPengaduan>()
        for (k: KategoriPengaduan in subkategori_pengaduans) {
            if (k.kategori_pengaduan_id == kategoriId) {
                list.add(k)
            }
        }
        return list
    }

    /**
     * Item order matches subkategori_pengaduans, so the tapped index picks the matching entry
     * directly.
     */
    fun showDialogSubKategoriPengaduan(kategoriId: Int) {
        val dialog = MaterialDialog(this)
        val list = ArrayList<String>()
        for (d: KategoriPengaduan in subkategori_pengaduans) list.add(d.nama)
        dialog.title(null, "Sub Kategori Gangguan")
        dialog.listItemsSingleChoice(
            items = list.toList(),
            selection = { _, index, text ->
                selectedSubKategoriPengaduan = subkategori_pengaduans[index]
                setSubKategoriPengaduan()
                dialog.dismiss()
            })
        dialog.cancelable(true)
        dialog.show()
    }

    fun setKategoriPengaduan() {
        binding.btnKategoriGangguan.setText(selectedKategoriPengaduan.nama)
        // Clears the earlier sub-category so a sub-category from the previous category is not sent
        // with the new one.
        selectedSubKategoriPengaduan = KategoriPengaduan()
        binding.btnSubKategoriPengaduan.setText("Pilih Sub Kategori Gangguan")
    }

    fun setSubKategoriPengaduan() {
        binding.btnSubKategoriPengaduan.setText(selectedSubKategoriPengaduan.nama)
        // Makes the sub-category row visible once a sub-category has been chosen.
        binding.llSubKategoriPengaduan.visibility = View.VISIBLE
    }

    fun setDataPelanggan() {
        binding.widgetPelanggan.setDataPelanggan(pelanggan, this)
        // An empty name means no customer has been chosen yet. In that case only the pick button
        // shows; otherwise the customer widget and the change and history buttons show.
        if (pelanggan.nama == "") {
            binding.llButtonsPelanggan.visibility = View.GONE
            binding.rlPilihPelanggan.visibility = View.VISIBLE
            binding.widgetPelanggan.visibility = View.GONE
        } else {
            binding.llButtonsPelanggan.visibility = View.VISIBLE
            binding.rlPilihPelanggan.visibility = View.GONE
            binding.widgetPelanggan.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order: customer, date, then time, then note. The first empty one shows a
     * dialog and stops, so only one message appears at a time.
     */
    fun isValid(): Boolean {
        if (pelanggan.noPelanggan.defaultValue() == "") {
            createDialog("Validasi", "Pelanggan belum dipilih")
            return false
        }
        if (tanggalGangguan == "") {
            createDialog("Validasi", "Tanggal gangguan belum diisi")
            return false
        }
        if (waktuGangguan == "") {
            createDialog("Validasi", "Waktu gangguan harus diisi")
            return false
        }
        if (binding.fieldCatatan.text.toString() == "") {
            createDialog("Validasi", "Catatan gangguan harus diisi")
            return false
        } else
            return true
    }

    /*
 * Memanggil rest api
 * */
    fun callApiKirimPengaduan() {
        // Builds a POST payload. The note text goes under both "keterangan" and "catatan".
        // kategori_pengaduan joins the two names, so category "A" and sub-category "B" give "A -
        // B", and ids are sent as text, so id 7 becomes "7".
        val payload = Payload(Method.POST, ArrayList(listOf(
                PayloadEntry("no_pelanggan", pelanggan.noPelanggan.defaultValue()),
                PayloadEntry("tanggal_gangguan", tanggalGangguan),
                PayloadEntry("waktu_gangguan", waktuGangguan),
                PayloadEntry("keterangan", binding.fieldCatatan.text.toString()),
                PayloadEntry("catatan", binding.fieldCatatan.text.toString()),
                PayloadEntry("jenis_gangguan", selectedJenisKategoriPengaduan),
                PayloadEntry("kategori_pengaduan",
                    "${selectedKategoriPengaduan.nama} - ${selectedSubKategoriPengaduan.nama}"),
                PayloadEntry("kategori_gangguan_id", "${selectedKategoriPengaduan.id}"),
                PayloadEntry("sub_kategori_gangguan_id", "${selectedSubKategoriPengaduan.id}")
        )))
        // The new phone number is added only while its input row is visible.
        if (binding.inputNomorHpBaru.visibility == View.VISIBLE) {
            payload.payloads.add(PayloadEntry(
                    "nomorhp_baru", binding.fieldNomorHpBaru.text.toString()))
        }
        viewModel.kirimPengaduan(payload)
    }

    /*
     * Menampilkan datepickerdialog dan menerima data tanggal yang dipilih
     * */
    private fun showDatePicker() {
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        // The callback builds a yyyy-MM-dd string. monthOfYear is zero-based, so index 2 becomes
        // "03", and day 5 becomes "05", giving "<year>-03-05".
        val datePickerDialog =
            DatePickerDialog(this,
                { view, year, monthOfYear, dayOfMonth ->
                    tanggalGangguan = "" + year + "-"
                    if (monthOfYear + 1 < 10)
                        tanggalGangguan += "0"
                    tanggalGangguan += "${monthOfYear + 1}-"
                    if (dayOfMonth < 10)
                        tanggalGangguan += "0" + dayOfMonth
                    else tanggalGangguan += "$dayOfMonth"
                    binding.btnDatePickeTanggalGangguanr.text = tanggalGangguan
                },
                year,
                month,
                day
            )
        // With both maxDate and minDate set to the current time, the picker only allows today.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.datePicker.minDate = Date().time
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        val c: Calendar = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // Launch Time Picker Dialog
        val timePickerDialog = TimePickerDialog(
            this,
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                waktuGangguan = "";
                if (hourOfDay < 10) waktuGangguan += "0"
                waktuGangguan += "$hourOfDay:"
                if (minute < 10) waktuGangguan += "0"
                waktuGangguan += "$minute"
                binding.btnTimePickerWaktuGangguan.text = waktuGangguan
            },
            hour,
            minute,
            true
        )
        timePickerDialog.show()
    }

    /*
     * Menerima callback activity dari aktivitas yang dijalankan
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other codes or a non-OK result are ignored. The chosen customer arrives as
        // JSON in EXTRA_PELANGGAN and is parsed with gson before the customer views are refreshed.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CARIPELANGGAN) {
            val pelanggan: Pelanggan =
                gson.fromJson(data?.getStringExtra(CariPelangganActivity.EXTRA_PELANGGAN),
                    Pelanggan::class.java)
            this.pelanggan = pelanggan
            setDataPelanggan()
        }
    }


    /*
     * Menangani UI progress bar ketika loading dan sukses serta gagal
     * */
    override fun startLoading() {
        super.startLoading()
        // Disabling the send button while a request runs stops a second send; finishLoading
        // re-enables it and restores its label.
        binding.btnKirim.isEnabled = false
        binding.btnKirim.text = Var.INFO_LOADING_SHORT
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.btnKirim.isEnabled = true
        binding.btnKirim.text = "Kirim Pengaduan"
    }

    /**
     * Leaving always asks for confirmation first, because the entered data is not saved anywhere.
     */
    override fun onBackPressed() {
        createDialogWithBackButton("Konfirmasi",
            "Apakah anda yakin ingin meninggalkan halaman ini?\n Data tidak akan disimpan.",
            {
                finish()
            }, "Saya yakin")
    }

    /**
     * Returns the layout resource for this screen, the same layout that ActivityPengaduanBinding
     * inflates.
     */
    override fun getView(): Int = R.layout.activity_pengaduan
}
