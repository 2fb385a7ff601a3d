/*
 * Loads one request (SPK) by its id and type, shows it in a single form, and lets an admin-cs or
 * admin-teknik user edit it, approve it, reject it or save it. onActivityCreated reads the intent
 * extras, checks the role and builds the adapters, then requests the employee list and the request
 * detail. getData runs once at start and again when the employee list arrives, and each detail
 * result replaces detailSpk and is drawn by setData. Pickers and onActivityResult write the user's
 * choices into detailSpk, the adapters and a few fields. Saving runs isSimpanValid and then
 * updatePermintaan; an approval paid in instalments first sends inputAngsuran, and that call's
 * success observer then calls updatePermintaan.
 */
package com.welladex.mki.presentation.admin_permintaan.view

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.bumptech.glide.Glide
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.admin_permintaan.adapter.PegawaiSpkAdapter
import com.welladex.mki.presentation.admin_permintaan.data.AngsuranModel
import com.welladex.mki.presentation.admin_permintaan.data.Permintaan
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_cluster.view.SearchClusterActivity
import com.welladex.mki.presentation.reusable.search_load_pegawai.view.SearchLoadPegawaiActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.reusable.search_paket.view.NewCariPaketActivity
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKecamatanActivity
import com.welladex.mki.presentation.reusable.search_wilayah.view.CariKelurahanActivity
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.KelompokTeknisi
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.pelanggan.Cluster
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The screen serves two roles, chosen by tipeUser. Which cards, buttons and checks apply depends
 * on that role and on detailSpk.jenisSpkId, and each role is handled in its own branch of
 * onActivityCreated, isSimpanValid, updatePermintaan and setData.
 */
class AdminPermintaanEditActivity : BaseActivity() {

    /**
     * Set in onCreatex. Every other method reaches its views through this binding, so all of them
     * depend on onCreatex having run first.
     */
    private lateinit var binding: ActivityAdminPermintaanEditBinding

    /**
     * The one model the form reads from and writes into. The id and type from the intent are
     * stored here first. The whole object is then replaced by each successful detail response, so
     * any field set before that response arrives is overwritten.
     */
    private var detailSpk: DetailSpk = DetailSpk()
    /**
     * Overwritten from EXTRA_TIPE_USER in onActivityCreated. Branches throughout compare it with
     * the exact strings "admin-cs" and "admin-teknik".
     */
    private var tipeUser = "admin-cs"

    private lateinit var barangDimintaAdapter: BarangDimintaAdapter

    private var listCluster: ArrayList<Cluster> = ArrayList()

    /**
     * Scratch list for the instalment schedule. generateAngsuran appends to it without clearing
     * it, so each caller clears it first. Its rows are then copied into angsuranAdapter, and it is
     * the adapter's list that is validated and sent to the server.
     */
    private var listAngsuran: ArrayList<AngsuranModel> = ArrayList()
    private lateinit var angsuranAdapter: AngsuranAdapter

    /**
     * Holds -1 until a choice is made, and after that the 1-based list position. setData shows 1
     * as "LUNAS" and 2 as "ANGSURAN", and the value 2 is what turns on the instalment rows and the
     * instalment validation.
     */
    private var jenis_pembayaran = -1
    /**
     * Number of instalment months, or -1 when none is chosen. It is the chosen list index plus
     * one, or the value from detailSpk.getJumlahAngsuran() when the data is loaded.
     * generateAngsuran uses it as its loop count.
     */
    private var jumlah_angsuran = -1
    /**
     * Label chosen in the change-package dialog. It is used only as display text for
     * btnJenisUbahPaket; the stored value goes to detailSpk.isStb.
     */
    private var jenisUbahPaket = ""


    /**
     * Built on first access with the injector's factory. It carries the detail, update and
     * instalment requests that observeVM listens to.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).adminPermintaanVM())[AdminPermintaanViewModel::class.java]
    }

    /**
     * Built lazily in the same way as viewModel. It provides only the employee list used by the
     * technician and collector pickers.
     */
    private val viewModelReusable by lazy {
        ViewModelProviders.of(this, getInjector(this).reusableVM())[ReusableViewModel::class.java]
    }

    /**
     * Inflates the layout binding and makes it the content view. This must happen before any
     * method that touches binding.
     */
    override fun onCreatex() {
        binding = ActivityAdminPermintaanEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    /**
     * Holds the extra keys read in onActivityCreated and the request codes used to launch pickers.
     */
    companion object {
        private const val EXTRA_TIPE_USER = "EXTRA_TIPE_USER"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_PERMINTAAN_ID = "EXTRA_PERMINTAAN_ID"
        private const val EXTRA_JENIS_PERMINTAAN_ID = "EXTRA_JENIS_PERMINTAAN_ID"


        /**
         * onActivityResult tells picker results apart only by these codes, so each code must stay
         * distinct.
         */
        private const val RC_PILIH_CLUSTER = 100
        private const val RC_PILIH_KECAMATAN = 103
        private const val RC_PILIH_KELURAHAN = 104
        private const val RC_ALAMATPEMASANGAN = 105
        private const val RC_ALAMATPENAGIHAN = 106
        private const val RC_CARIPAKET = 107

        private const val RC_CARIPAKETBARU = 108
        private const val RC_PILIH_CLUSTERBARU = 109
        private const val RC_ALAMATPEMASANGANBARU = 110
        private const val RC_MASTER_BARANG = 111
        private const val RC_LOAD_PEGAWAI_KETUA = 112
        private const val RC_LOAD_PEGAWAI_ANGGOTA = 113
        private const val RC_PILIH_ODP = 114
        private const val RC_PILIH_ODC = 115

        /**
         * Builds the intent that opens this screen. title defaults to "Permintaan", but
         * onActivityCreated replaces it for both known roles. If permintaanId or jenisPermintaanId
         * is 0, onActivityCreated shows a failure dialog that closes the screen.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipeUser: String, title: String = "Permintaan", permintaanId: Int, jenisPermintaanId: Int): Intent {
            return Intent(activity, AdminPermintaanEditActivity::class.java).apply {
                putExtra(EXTRA_TIPE_USER, tipeUser)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_PERMINTAAN_ID, permintaanId)
                putExtra(EXTRA_JENIS_PERMINTAAN_ID, jenisPermintaanId)
            }
        }
    }

    /**
     * Plain accessors over the form state. Inside this class the backing fields are used directly
     * rather than through these methods.
     */
    fun getDetailSpk(): DetailSpk {
        return detailSpk
    }

    fun setDetailSpk(detailSpk: DetailSpk) {
        this.detailSpk = detailSpk
    }

    fun getTipeUser(): String {
        return tipeUser
    }

    fun setTipeUser(tipeUser: String) {
        this.tipeUser = tipeUser
    }

    /**
     * Holds the technician team members. It is created in setRecycleViewListTeknisi, before any
     * data arrives. The member pickers add to its list, isSimpanValid checks its size, and
     * updatePermintaan copies its list into the team.
     */
    lateinit var pegawaiAdapter: PegawaiSpkAdapter

    /**
     * Set from the connector spinner's item text. setSpinner first sets it to the first item as a
     * default.
     */
    private var jenisKonektor = ""

    fun getJenisKonektor(): String {
        return jenisKonektor
    }

    fun setJenisKonektor(jenisKonektor: String) {
        this.jenisKonektor = jenisKonektor
    }

    /**
     * After a user pick this holds the 1-based position as text, for example "2". Before any pick,
     * setSpinner sets it to the first item as a default.
     */
    private var jenisPemasangan = ""

    fun getJenisPemasangan(): String {
        return jenisPemasangan
    }

    fun setJenisPemasangan(jenisPemasangan: String) {
        this.jenisPemasangan = jenisPemasangan
    }

    private var statusBangunan = ""

    fun getStatusBangunan(): String {
        return statusBangunan
    }

    fun setStatusBangunan(statusBangunan: String) {
        this.statusBangunan = statusBangunan
    }

    private var jenisBangunan = ""

    fun getJenisBangunan(): String {
        return jenisBangunan
    }

    fun setJenisBangunan(jenisBangunan: String) {
        this.jenisBangunan = jenisBangunan
    }

    /**
     * listPegawai is filled from the employee list response. availableListPegawai is rebuilt every
     * time showDialogPilihTeknisiKolektor opens, and its order matches that dialog's item order.
     */
    private var listPegawai: java.util.ArrayList<Pegawai> = java.util.ArrayList()
    private var availableListPegawai: java.util.ArrayList<Pegawai> = java.util.ArrayList()

    fun getListPegawai(): java.util.ArrayList<Pegawai> {
        return listPegawai
    }

    fun setListPegawai(listPegawai: java.util.ArrayList<Pegawai>) {
        this.listPegawai = listPegawai
    }

    fun getListCluster(): java.util.ArrayList<Cluster> {
        return listCluster
    }

    fun setListCluster(listCluster: java.util.ArrayList<Cluster>) {
        this.listCluster = listCluster
    }

    fun getAvailableListPegawai(): java.util.ArrayList<Pegawai> {
        return availableListPegawai
    }

    fun setAvailableListPegawai(availableListPegawai: java.util.ArrayList<Pegawai>) {
        this.availableListPegawai = availableListPegawai
    }

    /**
     * Selects the picker mode in showDialogPilihTeknisiKolektor: 1 for team leader, 2 for member,
     * 3 for collector. It defaults to 1, and within this class only the collector button changes
     * it, setting it to 3.
     */
    private var tipePilihTeknisi = 1

    fun getTipePilihTeknisi(): Int {
        return tipePilihTeknisi
    }

    fun setTipePilihTeknisi(tipePilihTeknisi: Int) {
        this.tipePilihTeknisi = tipePilihTeknisi
    }

    /**
     * The last item picked from the master item list. addBarang reassigns it before adding the
     * item, so one instance may end up inside barangDimintaAdapter.
     */
    private var barangTerpilih: Barang = Barang()

    /**
     * The ODC is picked first, and the ODP picker receives it as JSON. When a different ODC is
     * picked, the chosen ODP is reset to an empty Odp.
     */
    private var selectedOdp: Odp = Odp()

    fun getSelectedOdp(): Odp {
        return selectedOdp
    }

    fun setSelectedOdp(selectedOdp: Odp) {
        this.selectedOdp = selectedOdp
    }

    private var selectedOdc: Odc = Odc()

    fun getSelectedOdc(): Odc {
        return selectedOdc
    }

    fun setSelectedOdc(selectedOdc: Odc) {
        this.selectedOdc = selectedOdc
    }

    /**
     * Sets up the role-specific layout, validates the intent extras, starts the data requests and
     * wires every click listener. Listeners added here only act later, when tapped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Sets an initial title. Both known roles replace it just below, and setData sets it again
        // once data has loaded.
        title = intent.getStringExtra(EXTRA_TITLE)

        tipeUser = intent.getStringExtra(EXTRA_TIPE_USER).toString()
        // The role passed in must match the logged-in employee's roles text, compared in lower
        // case. On a mismatch the dialog finishes the screen when dismissed, but there is no
        // return, so the rest of the setup below still runs.
        if (tipeUser == "admin-cs") {
            title = "Kelola Permintaan"
            println("cekk pegawai.getRoles(): ${userSession.session!!.pegawai.getRoles_2()}")
            println("cekk roles: ${userSession.session!!.roles}")
            if (!userSession.session!!.pegawai.getRoles_2().lowercase(Locale.getDefault()).contains("admin cs")) {
                createDialog("Verifikasi", "Anda bukan admin-cs.", { finish() })
            }

            binding.cvDataTeknik.visibility = View.GONE
            binding.cvBarang.visibility = View.GONE
        } else if (tipeUser == "admin-teknik") {
            title = "Kelola SPK"
            if (!userSession.session!!.pegawai.getRoles_2().lowercase(Locale.getDefault()).contains("admin teknik")) {
                createDialog("Verifikasi", "Anda bukan admin-teknik.", { finish() })
            }

            binding.cvDataTeknik.visibility = View.VISIBLE
            binding.cvBarang.visibility = View.VISIBLE
        }

        // A missing extra reads as 0. The checks below report the first missing value and close
        // the screen when the dialog is dismissed.
        detailSpk.id = intent.getIntExtra(EXTRA_PERMINTAAN_ID, 0)
        detailSpk.jenisSpkId = intent.getIntExtra(EXTRA_JENIS_PERMINTAAN_ID, 0)
        if (tipeUser == "") {
            createDialog("Gagal", "Tipe user tidak ditemukan", { finish() })
        } else if (detailSpk.id == 0) {
            createDialog("Gagal", "ID SPK tidak ditemukan", { finish() })
        } else if (detailSpk.jenisSpkId == 0) {
            createDialog("Gagal", "Jenis SPK tidak ditemukan", { finish() })
        }

        // The adapters must exist before any detail result reaches setData, because setData fills
        // barangDimintaAdapter and pegawaiAdapter. Success of the employee request calls getData
        // again, so the detail is requested twice.
        setRecycleView()
        setRecycleViewListTeknisi()
        getListTeknisiKolektor()
        getData()

        // Each spinner gets its array and a default of its first item. setData later writes the
        // loaded values into the spinners' text.
        setSpinner(R.array.jenis_pemasangan, binding.spinnerJenispasang)
        setSpinner(R.array.jenis_konektor, binding.spinnerJeniskonektor)
        setSpinner(R.array.status_bangunan, binding.spinnerStatusBangunan)
        setSpinner(R.array.jenis_bangunan, binding.spinnerJenisbangunan)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.btnJenisPembayaran.setOnClickListener {
            showDialogPickList(R.array.jenis_pembayaran, binding.btnJenisPembayaran, "Pilih jenis pembayaran")
        }

        binding.btnJumlahAngsuran.setOnClickListener {
            showDialogPickList(R.array.jumlah_angsuran, binding.btnJumlahAngsuran, "Jumlah angsuran")
        }

        // The roles the leader search may return depend on the request type. A package change that
        // takes back the STB allows "kolektor" and "teknisi", a disconnection allows both as well,
        // and anything else allows "teknisi". No current selection is passed.
        binding.btnPilihKetuaTeknisi.setOnClickListener {
            var list: ArrayList<String> = arrayListOf("teknisi")

            if (detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                list = if (detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB) {
                    arrayListOf("kolektor", "teknisi")
                } else {
                    arrayListOf("teknisi")
                }
            } else if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
                    list = arrayListOf("kolektor", "teknisi")
            }
            navigate.searchLoadPegawai(this, RC_LOAD_PEGAWAI_KETUA, gson.toJson(list), gson.toJson(arrayListOf<String>()))
        }

        // The member search gets a role list for the request type, plus the current member list as
        // JSON. Disconnection members come only from "kolektor".
        binding.btnTambahAnggotaTeknisi.setOnClickListener {
            var list: ArrayList<String> = arrayListOf("teknisi")

            if (detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                list = arrayListOf("teknisi", "kolektor")
            } else if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
                list = arrayListOf("kolektor")
            }
            val selected: ArrayList<Any> = arrayListOf()
            selected.addAll(pegawaiAdapter.lists)
            navigate.searchLoadPegawai(this, RC_LOAD_PEGAWAI_ANGGOTA, gson.toJson(list), gson.toJson(selected))
        }

        // The collector is chosen from the loaded employee list in a local dialog, not through the
        // search screen.
        binding.btnKolektor.setOnClickListener {
            tipePilihTeknisi = 3
            showDialogPilihTeknisiKolektor()
        }

        // Records the logged-in employee as the technical admin before sending.
        binding.btnSimpan.setOnClickListener {
            if (isSimpanValid()) {
                detailSpk.pegawai_teknik = userSession.session!!.pegawai.id.toString()
                updatePermintaan()
            }
        }

// ALAMAT
        binding.btnCluster.setOnClickListener {
            navigate.pilihCluster(this@AdminPermintaanEditActivity, RC_PILIH_CLUSTER)
        }
        binding.btnClusterBaru.setOnClickListener {
            navigate.pilihCluster(this@AdminPermintaanEditActivity, RC_PILIH_CLUSTERBARU)
        }

// DATE
        binding.btnTanggalPengerjaan.setOnClickListener { showDatePicker() }

// TIME
        binding.btnWaktuPengerjaan.setOnClickListener { showTimePicker() }

        // Approving first runs the same validation as saving. The dialog's input callback writes
        // the reason, the status waiting for the technical admin, isApprove 1 and the CS employee
        // id into detailSpk.
        binding.btnSetujui.text = "Simpan & Setujui"
        binding.btnSetujui.setOnClickListener {
            if (isSimpanValid()) {
                println("data bulan tagihan = " + gson.toJson(angsuranAdapter.lists))
                MaterialDialog(this@AdminPermintaanEditActivity).show {
                    title(text = "Setujui Permintaan")
                    message(text = "Apakah anda menyetujui permintaan ini? Pastikan permintaan sudah diverifikasi.")

                    input(hint = "Isikan alasan persetujuan", maxLength = 100) { _, text ->
                        detailSpk.alasan_setujui = text.toString()
                        detailSpk.statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK
                        detailSpk.isApprove = 1
                        detailSpk.pegawai_cs = userSession.session!!.pegawai.id.toString()
                    }
                    positiveButton(text = "Setujui") {
                        if (tipeUser == "admin-cs") {
                            // An installation request paid in instalments by admin-cs sends the
                            // schedule first. The update then follows from the inputAngsuran
                            // success observer, not from here.
                            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2) {
                                inputAngsuran()
                            } else {
                                updatePermintaan()
                            }
                        } else {
                            updatePermintaan()
                        }
                    }
                    // Closes the dialog and leaves the screen without sending anything.
                    negativeButton(text = "Kembali") {
                        it.dismiss()
                        finish()
                    }
                    cancelable(false)
                }
            }
        }

        // Rejecting marks detailSpk as deleted now, with the given reason, the deleted-by-CS
        // status, isApprove 0 and the CS employee id, and then sends it through updatePermintaan.
        binding.btnTolak.setOnClickListener {
            MaterialDialog(this@AdminPermintaanEditActivity).show {
                title(text = "Tolak Permintaan")
                message(text = "Apakah anda menolak permintaan ini?")

                input(hint = "Isikan alasan penolakan", maxLength = 100) { _, text ->
                    detailSpk.deleted_at = Tools().getCurrentTime()
                    detailSpk.alasan_hapus = text.toString()
                    detailSpk.statusPengerjaanId = Var.STATUS_SPK_DIHAPUS_ADMIN_CS
                    detailSpk.isApprove = 0
                    detailSpk.pegawai_cs = userSession.session!!.pegawai.id.toString()
                }
                positiveButton(text = "Setujui") {
                    updatePermintaan()
                }
                negativeButton(text = "Kembali") {
                    it.dismiss()
                    finish()
                }
                cancelable(false)
            }
        }
        // Both call icons use the number currently typed in the form, not the stored one.
        binding.ivCallHp.setOnClickListener {
            hubungiPelanggan(binding.fieldNomorHp.text.toString(), replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        binding.ivCallTelepon.setOnClickListener {
            hubungiPelanggan(binding.fieldNomorTelepon.text.toString(), replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        // Tapping the name uses the stored landline when it is non-null, otherwise the stored
        // mobile number, otherwise an empty number.
        binding.tvPelangganNama.setOnClickListener {
            var noTelp = ""
            if (detailSpk.pelanggan.telp != null) {
                noTelp = replaceEmpty(detailSpk.pelanggan.telp, "")
            } else if (detailSpk.pelanggan.hp != null) {
                noTelp = replaceEmpty(detailSpk.pelanggan.hp, "")
            }
            hubungiPelanggan(noTelp, replaceEmpty(detailSpk.pelanggan.nama, "-"), this)
        }

        // The first picker replaces the customer's current package; the second sets the new
        // package that the package-change and migration requests ask for.
        binding.btnUbahPaket.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKET)
        }

        binding.btnUbahPaketBaru.setOnClickListener {
            startActivityForResult(Intent(this, NewCariPaketActivity::class.java), RC_CARIPAKETBARU)
        }

        // The subdistrict search is limited to the city of the logged-in employee's branch, passed
        // as JSON.
        binding.btnKecamatan.setOnClickListener {
            val intent = Intent(this, CariKecamatanActivity::class.java).apply {
                putExtra(CariKecamatanActivity.KEY_KOTA, gson.toJson(userSession.session!!.pegawai.cabang.kota))
            }
            startActivityForResult(intent, RC_PILIH_KECAMATAN)
        }

        // The village search gets the currently chosen subdistrict. onActivityResult clears the
        // village whenever the subdistrict changes to one it does not belong to.
        binding.btnKelurahan.setOnClickListener {
            val intent = Intent(this, CariKelurahanActivity::class.java).apply {
                putExtra(CariKelurahanActivity.KEY_KECAMATAN, gson.toJson(detailSpk.pelanggan.kecamatan))
            }
            startActivityForResult(intent, RC_PILIH_KELURAHAN)
        }

        // The location picker result is applied in onActivityResult. Installation updates only the
        // coordinates, while billing also replaces the address text.
        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPEMASANGAN)
        }

        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.setOnClickListener {
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPENAGIHAN)
        }

// ALAMAT PELANGGAN
        binding.widgetAlamatPelanggan.binding.rbYes.setOnClickListener {
            // Choosing "same address" copies the installation address text and its coordinates
            // into the billing fields of the form. detailSpk is only updated when updatePermintaan
            // reads the form.
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText(binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString())
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText(binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString())
        }
        binding.widgetAlamatPelanggan.binding.rbNo.setOnClickListener {
            // The billing fields are cleared only while they still match the installation address.
            // A billing address entered separately is kept.
            if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()) {
                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.setText("")
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.setText("")
            }
        }

        binding.btnJenisUbahPaket.setOnClickListener {
            showDialogPilihJenisUbahPaket()
        }

        binding.btnTipePenggunaanStb.setOnClickListener {
            showDialogPilihTipePenggunaanStb()
        }

        // The contact dialog opens only when the sender has a non-empty phone number. The two
        // admin contacts below also require the employee data to be present.
        binding.tvNamaPengirim.setOnClickListener {
            if (detailSpk.pegawai.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai.nomorTelepon,
                    detailSpk.pegawai.namaLengkap,
                    this,
                    "pengirim"
                )
            }
        }

        binding.tvAdminCs.setOnClickListener {
            if (detailSpk.pegawai_cs_data!=null && detailSpk.pegawai_cs_data!!.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai_cs_data!!.nomorTelepon,
                    detailSpk.pegawai_cs_data!!.namaLengkap,
                    this,
                    "Admin CS"
                )
            }
        }

        binding.tvAdminTeknik.setOnClickListener {
            if (detailSpk.pegawai_teknik_data!=null && detailSpk.pegawai_teknik_data!!.nomorTelepon!="") {
                hubungiPelanggan(
                    detailSpk.pegawai_teknik_data!!.nomorTelepon,
                    detailSpk.pegawai_teknik_data!!.namaLengkap,
                    this,
                    "Admin Teknik"
                )
            }
        }

        // widgetAlamatBaru
        binding.widgetAlamatBaruPelanggan.binding.ivAlamatPemasanganMap.setOnClickListener {
            // Sets the address for the new location. onActivityResult stores it in
            // detailSpk.alamat_baru and the new coordinates.
            navigate.gotoForResult(this@AdminPermintaanEditActivity, NewPilihLokasiActivity.getCallingIntent(this), RC_ALAMATPEMASANGANBARU)
        }

// DETAIL
        binding.btnLihatDetail.setOnClickListener {
            // The two buttons swap visibility so that only the one matching the detail section's
            // state is shown.
            binding.btnSembunyikanDetail.visibility = View.VISIBLE
            binding.btnLihatDetail.visibility = View.GONE
            binding.llDetail.visibility = View.VISIBLE
        }
        binding.btnSembunyikanDetail.setOnClickListener {
            binding.btnSembunyikanDetail.visibility = View.GONE
            binding.btnLihatDetail.visibility = View.VISIBLE
            binding.llDetail.visibility = View.GONE
        }

// BARANG
        binding.btnTambahBarang.setOnClickListener {
            // The item search result goes to onActivityResult, which asks for a quantity before
            // adding the item.
            navigate.goForResult(this, navigate.searchMasterBarang(this@AdminPermintaanEditActivity), RC_MASTER_BARANG)
        }

        binding.btnPilihOdc.setOnClickListener {
            navigate.pickOdc(this@AdminPermintaanEditActivity, RC_PILIH_ODC)
        }

        binding.btnPilihOdp.setOnClickListener {
            // The current ODC, or an empty one if none is picked yet, is passed as JSON to the ODP
            // picker.
            navigate.pickOdp(this@AdminPermintaanEditActivity, RC_PILIH_ODP, gson.toJson(selectedOdc))
        }
    }

    /**
     * Shows the string array as a single-choice list. The picked index and text go to
     * pickFromList, which identifies the target button by reference.
     */
    private fun showDialogPickList(id_items: Int, container: Button, title: String) {
        val list = resources.getStringArray(id_items).toList()
        MaterialDialog(this).show {
            title(null, title)
            listItemsSingleChoice(null, list) { _, index, text ->
                pickFromList(container, list[index], index)
                dismiss()
            }
            cancelable(true)
        }
    }

    /**
     * The payment type stores index + 1, so the second item gives 2, and that shows the
     * instalment-count row. Choosing 1 hides both instalment rows, but jumlah_angsuran and the
     * generated rows stay as they were.
     */
    private fun pickFromList(container: Button, data: String, index: Int) {
        when (container) {
            binding.btnJenisPembayaran -> {
                container.text = data
                jenis_pembayaran = index + 1

                if(jenis_pembayaran ==1){
                    binding.llPilihJumlahAngsuran.visibility= View.GONE
                    binding.llListAngsuran.visibility= View.GONE
                }else{
                    binding.llPilihJumlahAngsuran.visibility= View.VISIBLE
                }
            }

            // The instalment count is index + 1, so the third item means 3 months. The schedule is
            // rebuilt from scratch each time, so any amounts already typed are dropped.
            binding.btnJumlahAngsuran -> {
                container.text = data
                jumlah_angsuran = index + 1
                binding.llListAngsuran.visibility = View.VISIBLE
                listAngsuran.clear()
                generateAngsuran()
            }


        }
    }

    /**
     * Builds one row per instalment month, starting with the current month. Each row has a server
     * date in yyyy-MM-dd form, a display label and an empty amount. The rows are appended to
     * listAngsuran, which callers must have cleared, and then copied into angsuranAdapter.
     */
    private fun generateAngsuran(){
        val bulanSaatIni = AngsuranModel()


        // Today's date supplies the starting year, month and day. The pieces are read by splitting
        // the formatted string on "-".
        val tanggalSaatIni = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val bulanAwal = tanggalSaatIni.split("-")[1]
        val tahunAwal = tanggalSaatIni.split("-")[0].toInt()
        // The current day of the month is kept as a zero-padded string and reused for every
        // instalment, moved back to the month's last day when that month is shorter.
        val tanggalAwal = tanggalSaatIni.split("-")[2]
        val bulanAwalAngka = bulanAwal.toInt()

        // The first instalment falls in the current month; months past December roll into the next year.
        for (numMonth in 0..jumlah_angsuran-1) {
            // Month numbers are counted from the current month. For example, starting in month 11
            // with 3 instalments gives months 11 and 12, and then month 13 becomes month 1 of the
            // next year.
            var bulan = bulanAwalAngka + numMonth
            val tahun: Int
            if (bulan > 12) {
                bulan -= 12
                tahun = tahunAwal + 1
            } else {
                tahun = tahunAwal
            }

            println("data bulan $bulan")
            val angsuranBulan = AngsuranModel()
            //tanggalTagihan untuk server  bulanTahunTampil untuk tampil
            val batasHari = Calendar.getInstance().apply { clear(); set(tahun, bulan - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
            // A start day of 31 in a 30-day month becomes "30", and in a 28-day February "28". A
            // start day of "05" goes to 5 and is padded back to "05".
            val tanggal = minOf(tanggalAwal.toInt(), batasHari).toString().padStart(2, '0')
            // The month is zero-padded, so month 3 gives "-03-".
            if (bulan < 10) {
                angsuranBulan.tanggalTagihan = "$tahun-0$bulan-$tanggal"
            } else {
                angsuranBulan.tanggalTagihan = "$tahun-$bulan-$tanggal"
            }
            // The amount starts empty, so isSimpanValid refuses to save until every month's amount
            // is filled in.
            angsuranBulan.nominal = ""
            angsuranBulan.bulanTahunTampil = Var.monthShort[bulan - 1] + " " + tahun
            listAngsuran.add(angsuranBulan)
        }
        println("data bulan ${gson.toJson(listAngsuran)}")
        // The adapter's list is replaced and then redrawn. The adapter now holds the same row
        // objects that listAngsuran holds.
        angsuranAdapter.lists.clear()
        angsuranAdapter.lists.addAll(listAngsuran)
        angsuranAdapter.notifyDataSetChanged()
    }

    /**
     * Offers to phone, to open a chat link or to go back. role only changes the dialog wording,
     * and the number is shown through defaultValue with "-".
     */
    fun hubungiPelanggan(nomor : String, nama : String, activity: Activity, role: String = "pelanggan"){
        MaterialDialog(activity).show {
            title(null, "Hubungi $role")
            message(null, "Hubungi $role $nama (${nomor.defaultValue("-")}) sekarang")
            positiveButton(null, "Telepon") {
                // Without the CALL_PHONE permission the dialog closes and the permission is
                // requested with code 1002. No call is placed in that case, so the user has to tap
                // again after granting it.
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED) {
                    it.dismiss()
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 1002)
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:$nomor")
                    activity.startActivity(intent)
                }
            }
            negativeButton(null, "Chat") {
                // The chat link puts "+62" in front of the number, passed through defaultValue
                // with "0", and carries a fixed greeting text.
                val phNumber = "+62" + nomor.defaultValue("0")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phNumber&text=Hallo"))
                activity.startActivity(intent)
            }
            neutralButton(null, "Kembali") {
                it.dismiss()
            }
            cancelable(true)
        }
    }

    /**
     * Returns false at the first failed check, after showing a dialog for it, so the order of the
     * checks decides which message the user sees. admin-teknik and admin-cs have separate rules,
     * and any other tipeUser passes.
     */
    fun isSimpanValid(): Boolean {
        if (tipeUser == "admin-teknik") {
            if (detailSpk.paketId == null && detailSpk.jenisSpkId == Var.PERMINTAAN_MIGRASI_ID) {
                createDialog("Validasi", "Paket baru belum dipilih")
                return false
            }
            // These checks compare button text with the exact placeholder strings. A button counts
            // as unchosen only while it still shows that exact placeholder, so the placeholder
            // text and these literals must be kept in step.
            if (binding.btnJenisUbahPaket.text.toString().equals("Pilih Jenis Ubah Paket") && detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                createDialog("Validasi", "Jenis ubah paket belum dipilih")
                return false
            }
            if (binding.btnJenisUbahPaket.text.toString().equals("Pilih Jenis Ubah Paket") && detailSpk.jenisSpkId == Var.PERMINTAAN_MIGRASI_ID) {
                createDialog("Validasi", "Jenis ubah paket belum dipilih")
                return false
            }
            if (binding.btnTipePenggunaanStb.text.toString().equals("PILIH TIPE PENGGUNAAN STB") && detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID) {
                createDialog("Validasi", "Tipe Penggunaan STB belum dipilih")
                return false
            }
            if (binding.btnTipePenggunaanStb.text.toString().equals("PILIH TIPE PENGGUNAAN STB") && detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                createDialog("Validasi", "Tipe Penggunaan STB belum dipilih")
                return false
            }

            println("lol isSimpanValid tanggal_pengerjaan: ${detailSpk.tanggalPengerjaan}")
            println("lol isSimpanValid btnJenisUbahPaket: |${binding.btnJenisUbahPaket.text}|")
            println("lol isSimpanValid btnTipePenggunaanStb: |${binding.btnTipePenggunaanStb.text}|")

            //Validasi
            if (detailSpk.tanggalPengerjaan == null) {
                createDialog("Validasi", "Tanggal pengerjaan belum diisi")
                return false
            }
            if (detailSpk.waktuPengerjaan == null) {
                createDialog("Validasi", "Waktu pengerjaan belum diisi")
                return false
            }
            // A team that exists must have a leader, with ketuaId not 0. A missing team is
            // rejected only further down, after the member, node and collector checks.
            if (detailSpk.kelompokTeknisi != null) {
                if (detailSpk.kelompokTeknisi!!.ketuaId == 0) {
                    createDialog("Validasi", "Ketua teknisi belum dipilih")
                    return false
                }
            }
            // Members are required only for installation requests. The node is required for
            // installation and relocation, and the collector only for installation.
            if (pegawaiAdapter.lists.size == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Anggota teknisi belum ditambahkan")
                return false
            }
            if (detailSpk.pelanggan.clusterId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Node belum dipilih")
                return false
            }
            if (detailSpk.pelanggan.clusterId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_MUTASI_ID) {
                createDialog("Validasi", "Node belum dipilih")
                return false
            }
            if (detailSpk.pelanggan.kolektorId == 0 && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                createDialog("Validasi", "Kolektor belum dipilih")
                return false
            }
            if (detailSpk.kelompokTeknisi == null) {
                createDialog("Validasi", "Kelompok teknisi belum diset")
                return false
            }
        } else if (tipeUser == "admin-cs") {
            //Validasi
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                var pelanggan: Pelanggan = detailSpk.pelanggan
                val nik = binding.fieldNik.text

                if (nik.toString() == "") {
                    createDialog("Validasi", "NIK tidak boleh kosong")
                    return false
                }
                if (binding.fieldNama.text.toString() == "") {
                    createDialog("Validasi", "Nama pelanggan tidak boleh kosong")
                    return false
                }
                if (binding.fieldNoKk.text.toString() == "") {
                    createDialog("Validasi", "Nomor Kartu Keluarga tidak boleh kosong")
                    return false
                }
                if (binding.fieldNomorTelepon.text.toString() == "") {
                    createDialog("Validasi", "Nomor telepon tidak boleh kosong")
                    return false
                }
                if (binding.fieldNomorHp.text.toString() == "") {
                    createDialog("Validasi", "Nomor hp tidak boleh kosong")
                    return false
                }
                if (binding.fieldPekerjaan.text.toString() == "") {
                    createDialog("Validasi", "Pekerjaan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString() == "") {
                    createDialog("Validasi", "Alamat Pemasangan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString() == "") {
                    createDialog("Validasi", "Alamat Penagihan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString() == "") {
                    createDialog("Validasi", "Koordinat pemasangan tidak boleh kosong")
                    return false
                }
                if (binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString() == "") {
                    createDialog("Validasi", "Koordinat penagihan tidak boleh kosong")
                    return false
                }
                if (pelanggan.kecamatanId == null) {
                    createDialog("Validasi", "Kecamatan belum dipilih")
                    return false
                }
                if (pelanggan.kelurahanId == null) {
                    createDialog("Validasi", "Kelurahan belum dipilih")
                    return false
                }
                // An instalment payment also needs a count and a non-empty amount in every row of
                // angsuranAdapter. The first empty row is reported with its display label.
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == -1) {
                    createDialog("Validasi", "Jenis pembayaran belum dipilih")
                    return false
                }
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2 && jumlah_angsuran == -1) {
                    createDialog("Validasi", "Jumlah angsuran belum dipilih")
                    return false
                }
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && jenis_pembayaran == 2 && jumlah_angsuran != -1) {
                    for (i in 0..angsuranAdapter.lists.size - 1) {
                        if (angsuranAdapter.lists[i].nominal == "") {
                            createDialog(
                                "Validasi",
                                "Nominal ${angsuranAdapter.lists[i].bulanTahunTampil} belum diisi"
                            )
                            return false
                        }
                    }
                }
                return true
            }
            return true
        }
        return true
    }

    /**
     * Builds a list of names and a matching list of employees for the current mode, so that a
     * picked index maps to availableListPegawai at the same position. Members already in the team
     * are left out by id, and each name is tagged with its role.
     */
    fun showDialogPilihTeknisiKolektor() {
        lateinit var title: String
        when (tipePilihTeknisi) {
            1 -> title = "Pilih Ketua Teknisi"
            2 -> title = "Pilih Anggota Teknisi"
            3 -> title = "Pilih Kolektor"
        }
        var listString = mutableListOf<String>()
        availableListPegawai.clear()
        listPegawai.forEach {
            when (tipePilihTeknisi) {
                2 -> {
                    var exist = false
                    pegawaiAdapter.lists.forEach { pegawai ->
                        if (it.id == pegawai.id) exist = true
                    }
                    if (!exist && it.isTeknisi()) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Teknisi)")
                    }
                }
                1 -> {
                    if (it.isTeknisi()) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Teknisi)")
                    }
                }
                3 -> {
                    if (it.isKolektor()) {
                        availableListPegawai.add(it)
                        listString.add(it.namaLengkap + " (Kolektor)")
                    }
                }
            }
        }
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.listItemsSingleChoice(
            items = listString.toList(),
            selection = { _, index, text ->
                when (tipePilihTeknisi) {
                    2 -> {
                        pegawaiAdapter.lists.add(availableListPegawai[index])
                        pegawaiAdapter.notifyItemInserted(pegawaiAdapter.lists.size - 1)
                    }
                    1 -> {
                        if (detailSpk.kelompokTeknisi === null) detailSpk.kelompokTeknisi =
                            KelompokTeknisi()
                        detailSpk.kelompokTeknisi?.ketuaId = availableListPegawai[index].id
                        detailSpk.kelompokTeknisi?.ketua = availableListPegawai[index]
                        println("cekkkk namaLengkap : " + detailSpk.kelompokTeknisi?.ketua?.namaLengkap)
                        setKetuaTeknisi()
                    }
                    3 -> {
                        detailSpk.pelanggan.kolektorId = availableListPegawai[index].id
                        detailSpk.pelanggan.kolektorNama = availableListPegawai[index].namaLengkap
                        setKolektor()
                    }
                }
            },
        )
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * Shows the leader's full name, or nothing when there is no team or no leader.
     */
    fun setKetuaTeknisi() {
        binding.btnPilihKetuaTeknisi.text = detailSpk?.kelompokTeknisi?.ketua?.namaLengkap
    }

    /**
     * Shows "-" instead of an empty collector name.
     */
    fun setKolektor() {
        binding.btnKolektor.text = replaceEmpty(detailSpk.pelanggan.kolektorNama, "-")
    }

    /**
     * The result is handled by the listsPegawai observer in observeVM, which fills listPegawai and
     * then requests the detail again.
     */
    fun getListTeknisiKolektor() {
        viewModelReusable.getListPegawaiNoToken()
    }

    /**
     * Must run before setData or notifyAdapterPegawai, because both use pegawaiAdapter.
     */
    private fun setRecycleViewListTeknisi() {
        pegawaiAdapter = PegawaiSpkAdapter(this@AdminPermintaanEditActivity)
        binding.rvAnggotaTeknisi.layoutManager = LinearLayoutManager(this)
        binding.rvAnggotaTeknisi.adapter = this.pegawaiAdapter
    }

    /**
     * Creates the requested-items adapter and the instalment adapter. setData, generateAngsuran
     * and isSimpanValid all rely on these.
     */
    private fun setRecycleView() {
        barangDimintaAdapter = BarangDimintaAdapter(this@AdminPermintaanEditActivity)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangDimintaAdapter

        angsuranAdapter = AngsuranAdapter(this@AdminPermintaanEditActivity)
        binding.rvAngsuran.layoutManager = LinearLayoutManager(this)
        binding.rvAngsuran.adapter = angsuranAdapter
    }

    /**
     * When a team exists, the adapter list is replaced with the team's member list; otherwise the
     * adapter is only redrawn with what it already has.
     */
    fun notifyAdapterPegawai() {
        if (detailSpk.kelompokTeknisi !== null) {
            pegawaiAdapter.lists.clear()
            pegawaiAdapter.lists.addAll(detailSpk.kelompokTeknisi!!.pegawai)
        }
        pegawaiAdapter.notifyDataSetChanged()
    }

    /**
     * Binds a string array to one of the four spinners, stores user picks in the matching field,
     * and sets the first item as the default text and value. Spinners are identified by view id,
     * so an id not listed here is shown but not stored.
     */
    private fun setSpinner(id_items: Int, container: MaterialBetterSpinner) {
        val items: Array<String> = resources.getStringArray(id_items)
        val adapter =
            ArrayAdapter<String>(
                this,
                android.R.layout.simple_expandable_list_item_1, items
            )
        container.setAdapter(adapter)
        container.setOnItemClickListener { parent, view, position, id ->
            if (container.id == R.id.spinner_jeniskonektor) {
                jenisKonektor = parent.getItemAtPosition(position) as String
            } else {
                // The installation type stores the 1-based position as text, so the third item
                // gives "3". The other spinners store the item text instead.
                when (container.id) {
                    R.id.spinner_jenispasang -> jenisPemasangan = (position + 1).toString()
                    R.id.spinner_status_bangunan -> statusBangunan = parent.getItemAtPosition(position) as String
                    R.id.spinner_jenisbangunan -> jenisBangunan = parent.getItemAtPosition(position) as String
                }
            }
        }
        if (items.isNotEmpty()) {
            val default = items[0]
            container.setText(default)
            when (container.id) {
                R.id.spinner_jeniskonektor -> jenisKonektor = default
                R.id.spinner_jenispasang -> jenisPemasangan = default
                R.id.spinner_status_bangunan -> statusBangunan = default
                R.id.spinner_jenisbangunan -> jenisBangunan = default
            }
        }
    }

    /**
     * Requests the request detail by type and id. The response arrives in the detailPermintaan
     * observer, which replaces detailSpk and calls setData.
     */
    fun getData() {
        val payload = Payload(
            Method.POST,
            arrayListOf(
                PayloadEntry(
                    key = "jenis_spk_id",
                    value = detailSpk.jenisSpkId.toString()
                ),
                PayloadEntry(
                    key = "id",
                    value = detailSpk.id.toString()
                )
            )
        )
        viewModel.getDetailPermintaan(payload)
    }

    /**
     * Sends the payment plan for the request. Instalment plans also send the count and the adapter
     * rows, with their dates, labels and typed amounts, as JSON. Success calls updatePermintaan,
     * through the inputAngsuran observer.
     */
    private fun inputAngsuran() {
        val permintaan: Permintaan = detailSpk.getPermintaan()
        var payload: Payload = Payload()
        if (jenis_pembayaran == 1) {
            payload = Payload(
                Method.POST,
                arrayListOf(
                    PayloadEntry(
                        "permintaan_id",
                        permintaan.id.toString()
                    ),
                    PayloadEntry(
                        "jenis_pembayaran",
                        jenis_pembayaran.toString()
                    )
                )
            )

        } else {
            payload = Payload(
                Method.POST,
                arrayListOf(
                    PayloadEntry(
                        "permintaan_id",
                        permintaan.id.toString()
                    ),
                    PayloadEntry(
                        "jenis_pembayaran",
                        jenis_pembayaran.toString()
                    ),
                    PayloadEntry(
                        "jumlah_angsuran",
                        jumlah_angsuran.toString()
                    ),
                    PayloadEntry(
                        "data_tagihan",
                        gson.toJson(angsuranAdapter.lists)
                    )
                )
            )
        }

        viewModel.inputAngsuran(payload)
    }

    // Copies the form values into the SPK detail and sends the permintaan update
    fun updatePermintaan() {
        // Only admin-teknik users move the SPK to the waiting-for-technician status. Their
        // technician group's staff list becomes the adapter's current list, and this step is
        // skipped when kelompokTeknisi is null.
        if(tipeUser == "admin-teknik"){
            detailSpk.statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_TEKNISI
            detailSpk.kelompokTeknisi?.let {
                it.pegawai.clear()
                for (i in pegawaiAdapter.lists) {
                    it.pegawai.add(i)
                }
            }
        }

        // The customer fields are always overwritten from the form, including fields that are
        // disabled, so the form must first have been filled by setData.
        detailSpk.pelanggan.let {
            it.noIdentitas =binding.fieldNik.text.toString()
            it.nama = binding.fieldNama.text.toString()
            it.noKk = binding.fieldNoKk.text.toString()
            it.telp = binding.fieldNomorTelepon.text.toString()
            it.hp = binding.fieldNomorHp.text.toString()
            it.pekerjaan = binding.fieldPekerjaan.text.toString()

            it.alamat = binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.text.toString()
            it.latitude = binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text.toString()
            it.longitude = binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text.toString()
            it.alamatPenagihan = binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.text.toString()
            it.latitudePenagihan = binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text.toString()
            it.longitudePenagihan = binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text.toString()
        }

        // The stored cost is the sum of the extra-cost and installation-cost fields, and text that
        // is not a number counts as 0. For example, "50000" and "300000" give 350000.0. setData
        // splits it back into these two fields.
        detailSpk.biaya = (binding.fieldBiayaTambahan.text.toString().toDoubleOrNull() ?: 0.0) +
                (binding.fieldBiayaPemasangan.text.toString().toDoubleOrNull() ?: 0.0)

        // The requested items are replaced with the adapter's current list, including any items
        // added since the data loaded.
        detailSpk.barang_diminta.clear()
        detailSpk.barang_diminta.addAll(barangDimintaAdapter.lists)

        detailSpk.getPermintaan().let {
            println("updatePermintaan isApprove: ${it.isApprove}")
            println("updatePermintaan pegawai_cs: ${it.pegawai_cs}")
            println("updatePermintaan pegawai_teknik: ${it.pegawai_teknik}")
            // The deposit is sent only for installation requests while the deposit input is
            // visible. setData makes that input visible for installation requests and hides it for
            // all other types.
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID && binding.inputNominalDeposit.visibility == View.VISIBLE) {
                val payload = Payload(Method.POST, arrayListOf(
                    PayloadEntry("json_permintaan", gson.toJson(it)),
                    PayloadEntry("nominal_deposit", binding.fieldNominalDeposit.text.toString())
                ))
                viewModel.updatePermintaan(payload)
            } else {
                val payload = Payload(Method.POST, arrayListOf(
                    PayloadEntry("json_permintaan", gson.toJson(it))
                ))
                viewModel.updatePermintaan(payload)
            }

        }
    }

    /**
     * The first flag controls the identity and contact fields and the four spinners. The second
     * controls the address fields, the map buttons, the same-address option, the
     * subdistrict/village row and the button that changes the current package.
     */
    fun enablingPelanggan(isDataPelangganEnable : Boolean, isAlamatEditable : Boolean){
        binding.fieldNik.isEnabled = isDataPelangganEnable
        binding.fieldNama.isEnabled = isDataPelangganEnable
        binding.fieldNoKk.isEnabled = isDataPelangganEnable
        binding.fieldNomorTelepon.isEnabled = isDataPelangganEnable
        binding.fieldNomorHp.isEnabled = isDataPelangganEnable
        binding.fieldNomorHp.isEnabled = isDataPelangganEnable
        binding.fieldPekerjaan.isEnabled = isDataPelangganEnable
        if(isAlamatEditable){
            binding.btnUbahPaket.visibility = View.VISIBLE
        }else{
            binding.btnUbahPaket.visibility = View.GONE
        }

        binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = isAlamatEditable
        binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = isAlamatEditable

        if(isAlamatEditable){
            binding.widgetAlamatPelanggan.binding.llOpsiAlamatSamaInfo.visibility = View.VISIBLE
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.visibility = View.VISIBLE
            binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.visibility = View.VISIBLE
            binding.llKecamatanKelurahan.visibility = View.VISIBLE
        }else{
            binding.widgetAlamatPelanggan.binding.llOpsiAlamatSamaInfo.visibility = View.GONE
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.visibility = View.GONE
            binding.widgetAlamatPelanggan.binding.ivAlamatPenagihanMap.visibility = View.GONE
            binding.llKecamatanKelurahan.visibility = View.GONE
        }

        binding.spinnerJenispasang.isEnabled = isDataPelangganEnable
        binding.spinnerJeniskonektor.isEnabled = isDataPelangganEnable
        binding.spinnerStatusBangunan.isEnabled = isDataPelangganEnable
        binding.spinnerJenisbangunan.isEnabled = isDataPelangganEnable
    }

    // Fills every view from the loaded request details and sets each section's
    // visibility according to the request type, its status and the user's role.
    fun setData() {
        System.out.println("adminPermintaanEdit 0")
        // isStb must already be non-null in the loaded data, because it is unwrapped here with !!.
        binding.btnJenisUbahPaket.text = Var.getJenisUbahPaket(detailSpk.isStb!!)

        // An implemented request can no longer be saved, and its item list can no longer be
        // edited.
        if (listOf(Var.STATUS_SPK_SUDAH_IMPLEMENTASI).contains(detailSpk.statusPengerjaanId)) {
            binding.btnSimpan.visibility = View.GONE
            binding.btnTambahBarang.visibility = View.GONE
            barangDimintaAdapter.isEnable = false
        } else {
            barangDimintaAdapter.isEnable = true
            binding.btnTambahBarang.visibility = View.VISIBLE
            binding.btnSimpan.visibility = View.VISIBLE
        }
        println("cekk editPermintaan alasan_hapus: ${detailSpk.alasan_hapus}")
        binding.apply {
            tvJenisPermintaan.text = Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)
            tvStatusPengerjaan.text = Var.getStatusPengerjaanNama(
                detailSpk.statusPengerjaanId,
                detailSpk.isApprove
            )
            println("cekk editPermintaan status_pengerjaan_id: ${detailSpk.statusPengerjaanId} | isApprove: ${detailSpk.isApprove}")

            println("adminPermintaanEdit 0.a")
            tvTanggalPermintaan.text = replaceEmpty(detailSpk.createdAt, "-")
            println("adminPermintaanEdit 0.b")
            println("adminPermintaanEdit 0.c pegawai: ${gson.toJson(detailSpk.pegawai)}")
            if (detailSpk.pegawai != null) {
                tvNamaPengirim.text = replaceEmpty(detailSpk.pegawai?.namaLengkap, "-")
            }
            println("adminPermintaanEdit 0.1")
            tvCatatanPermintaan.text = replaceEmpty(detailSpk.catatan,"-")
            tvNoSpk.text = replaceEmpty(detailSpk.noSpk,"-")
            tvAlasanPersetujuan.text = replaceEmpty(detailSpk.alasan_setujui,"-")
            println("adminPermintaanEdit 0.2")
            tvAlasanPenolakan.text = replaceEmpty(detailSpk.alasan_hapus,"-")

            val isRetrieveStb = detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB.toInt()
            println("adminPermintaanEdit 1")
            if (detailSpk.kelompokTeknisi != null) {
                binding.tvKetuaTeknisiNama.text = replaceEmpty(detailSpk.kelompokTeknisi!!.ketua.namaLengkap,"-")
            } else {
                binding.tvKetuaTeknisiNama.text = "-"
            }
            println("adminPermintaanEdit 2")
            tvTanggalPengerjaan.text = replaceEmpty(detailSpk.tanggalPengerjaan,"-")
            // Debug mode adds the customer id after the name.
            if (preferenceProvider.isDebugMode) {
                tvPelangganNama.text =
                    replaceEmpty(detailSpk.pelanggan.nama,"-") + " [${detailSpk.pelanggan.id}]"
            } else {
                tvPelangganNama.text = replaceEmpty(detailSpk.pelanggan.nama,"-")
            }
            println("adminPermintaanEdit 3")
            tvPelangganNode.text = replaceEmpty(detailSpk.pelanggan.clusterNama,"-")

            // The item adapter shows the loaded items. setInfo then shows either the list or the
            // empty-state text.
            barangDimintaAdapter.lists.clear()
            barangDimintaAdapter.lists.addAll(detailSpk.barang_diminta)

            setInfo()

            println("adminPermintaanEdit 4")
            barangDimintaAdapter.notifyDataSetChanged()

            if (detailSpk.pegawai_cs_data != null) {
                binding.tvAdminCs.text = detailSpk.pegawai_cs_data!!.namaLengkap
            } else {
                binding.tvAdminCs.text = "-"
            }

            if (detailSpk.pegawai_teknik_data != null) {
                binding.tvAdminTeknik.text = detailSpk.pegawai_teknik_data!!.namaLengkap
            } else {
                binding.tvAdminTeknik.text = "-"
            }

            println("lol setData biaya: ${detailSpk.biaya}")
            println("lol setData tipeUser: ${tipeUser}")

            // For installation requests the stored cost is raised to at least the package's
            // installation fee, and the remainder goes into the extra-cost field. With a fee of
            // 300000, a cost of 350000 gives an extra of 50000, and a cost of 200000 gives an
            // extra of 0. Other request types put the whole cost, truncated to an integer, into
            // the extra field.
            var nominal_tambahan = detailSpk.biaya.toInt()
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                binding.cvPembayaranPemasangan.visibility = View.VISIBLE
                binding.inputBiayaPemasangan.visibility = View.VISIBLE
                binding.fieldBiayaPemasangan.setText(detailSpk.pelanggan.paket!!.biayaPemasangan.toString())
                binding.tvTotalAngsuran.setText(detailSpk.pelanggan.paket!!.biayaPemasangan.toString())

                if (detailSpk.biaya < detailSpk.pelanggan.paket!!.biayaPemasangan!!) {
                    detailSpk.biaya = detailSpk.pelanggan.paket!!.biayaPemasangan!!.toDouble()
                }
                nominal_tambahan = (detailSpk.biaya - detailSpk.pelanggan.paket!!.biayaPemasangan!!.toDouble()).toInt()


                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    binding.inputNominalDeposit.visibility = View.VISIBLE
                    // The deposit field shows the stored deposit when it is positive, and "0"
                    // otherwise.
                    if (detailSpk.deposit_pelanggan != null && detailSpk.deposit_pelanggan!!.nominal > 0) {
                        binding.fieldNominalDeposit.setText(detailSpk.deposit_pelanggan!!.nominal.toString())
                    } else {
                        binding.fieldNominalDeposit.setText("0")
                    }


                } else {
                    binding.inputNominalDeposit.visibility = View.GONE
                    binding.fieldNominalDeposit.setText("")
                }

            } else {
                binding.cvPembayaranPemasangan.visibility = View.GONE
                binding.inputBiayaPemasangan.visibility = View.GONE
                binding.fieldBiayaPemasangan.setText("0")
                binding.inputNominalDeposit.visibility = View.GONE
            }

            println("lol setData 1")
            binding.fieldBiayaTambahan.setText(nominal_tambahan.toString())

            binding.fieldNik.setText(detailSpk.pelanggan.noIdentitas)
            binding.fieldNama.setText(detailSpk.pelanggan.nama)
            binding.fieldNomorPelanggan.setText(detailSpk.pelanggan.noPelanggan)
            binding.fieldNoKk.setText(detailSpk.pelanggan.noKk)
            binding.fieldNomorTelepon.setText(detailSpk.pelanggan.telp)
            binding.fieldNomorHp.setText(detailSpk.pelanggan.hp)
            binding.fieldPekerjaan.setText(detailSpk.pelanggan.pekerjaan)
            binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.pelanggan.alamat)
            binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text = detailSpk.pelanggan.latitude
            binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text = detailSpk.pelanggan.longitude
            binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(detailSpk.pelanggan.alamatPenagihan)
            binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = detailSpk.pelanggan.latitudePenagihan
            binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = detailSpk.pelanggan.longitudePenagihan

            println("lol setData 2")
            // The subdistrict and village objects must be non-null. An empty name shows the
            // placeholder text instead.
            if (detailSpk.pelanggan.kecamatan!!.nama == ""){
                binding.btnKecamatan.text = "Pilih Kecamatan"
            }else{
                btnKecamatan.text = detailSpk.pelanggan.kecamatan!!.nama
            }
            if (detailSpk.pelanggan.kelurahan!!.nama == ""){
                binding.btnKelurahan.text = "Pilih Kelurahan"
            }else{
                btnKelurahan.text = detailSpk.pelanggan.kelurahan!!.nama
            }

            println("lol setData 3")

            println("lol setData paket: ${gson.toJson(detailSpk.pelanggan.paket)}")
            if (detailSpk.pelanggan.paket != null) {
                binding.widgetPaket.setDataPaket(detailSpk.pelanggan.paket!!, preferenceProvider.isDebugMode)
            }
            binding.btnKolektor.text = replaceEmpty(detailSpk.pelanggan.kolektorNama,"Pilih Kolektor")

            println("lol setData 4")
            // The admin-teknik view shows the technical card, the item card and the save button,
            // and hides the approval buttons. Its title includes the request type name.
            if (tipeUser == "admin-teknik") {
                setTipePenggunaanStb()

                binding.btnUbahPaketBaru.visibility = View.GONE

                println("lol setData tipeUser: ${tipeUser} | ADMIN-TEKNIK")

                cvBarang.visibility = View.VISIBLE

                btnLihatDetail.visibility = View.VISIBLE
                btnSembunyikanDetail.visibility = View.GONE
                llDetail.visibility = View.GONE

                title = "Kelola SPK " + Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)


                // An implemented request hides the whole button row. At the end of setData, a
                // hidden row also locks every customer field.
                if (detailSpk.statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI){
                    binding.llButtons.visibility = View.GONE
                } else {
                    binding.llButtons.visibility = View.VISIBLE
                }
                cvDataTeknik.visibility = View.VISIBLE
                cvBarang.visibility = View.VISIBLE
                llButtonPersetujuan.visibility = View.GONE
                btnSimpan.visibility = View.VISIBLE

                btnCluster.text = replaceEmpty(detailSpk.pelanggan.clusterNama,"Pilih Node")
                btnClusterBaru.text = replaceEmpty(detailSpk.clusterBaruNama,"Pilih Node Baru")

                // The date and time buttons show the stored values, or the placeholder prompts
                // when they are empty.
                if (!detailSpk.tanggalPengerjaan.isNullOrEmpty()) {
                    btnTanggalPengerjaan.text = detailSpk.tanggalPengerjaan
                } else {
                    btnTanggalPengerjaan.text = "Pilih Tanggal Pengerjaan"
                }


                if (!detailSpk.waktuPengerjaan.isNullOrEmpty()) {
                    btnWaktuPengerjaan.text = detailSpk.waktuPengerjaan
                } else {
                    btnWaktuPengerjaan.text = "Pilih Waktu Pengerjaan"
                }

                println("cekk 2")


                if (detailSpk.kelompokTeknisi != null) {
                    binding.btnPilihKetuaTeknisi.text = detailSpk.kelompokTeknisi!!.ketua.namaLengkap

                    println("cekk detailSpk.kelompokTeknisi.pegawai.size: ${detailSpk.kelompokTeknisi!!.pegawai.size}")
                    pegawaiAdapter.lists.clear()
                    pegawaiAdapter.lists.addAll(detailSpk.kelompokTeknisi!!.pegawai)
                    pegawaiAdapter.notifyDataSetChanged()
                } else {
                    println("cekk null")
                }

                notifyAdapterPegawai()

                // This runs after the installation block above, so admin-teknik never sees the
                // payment card, even for installation requests. ODC/ODP selection is shown only
                // for installation requests.
                binding.cvPembayaranPemasangan.visibility = View.GONE
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    binding.llOdcOdp.visibility = View.VISIBLE
                } else {
                    binding.llOdcOdp.visibility = View.GONE
                }
            } else {
                println("lol setData 5.1")
                if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                    println("lol setData 5.2.1")

                    binding.cvPembayaranPemasangan.visibility = View.VISIBLE


                    println("lol setData 5.2.1.2")
                    // The stored payment type and count are loaded into the screen's fields, so
                    // that validation and inputAngsuran use them.
                    jenis_pembayaran = detailSpk.getJenisPembayaran()
                    println("lol setData 5.2.1.3 jenis_pembayaran: ${jenis_pembayaran}")
                    jumlah_angsuran = detailSpk.getJumlahAngsuran()
                    println("lol setData 5.2.1.4 jumlah_angsuran: ${detailSpk.getJumlahAngsuran()}")

                    if (jenis_pembayaran == 1){
                        println("lol setData 5.2.2")
                        binding.btnJenisPembayaran.text = "LUNAS"
                        binding.llPilihJumlahAngsuran.visibility = View.GONE
                    }else if (jenis_pembayaran == 2) {
                        println("lol setData 5.2.3.1")
                        binding.btnJenisPembayaran.text = "ANGSURAN"
                        binding.llPilihJumlahAngsuran.visibility = View.VISIBLE
                        binding.btnJumlahAngsuran.text = "${jumlah_angsuran} bulan"
                        binding.llListAngsuran.visibility = View.VISIBLE
                        listAngsuran.clear()
                        println("lol setData 5.2.3.2")
                        generateAngsuran()
                        println("lol setData 5.2.3.3")
                    }

                    println("lol setData 5.2.4")

                } else {
                    println("lol setData 5.3")
                    binding.cvPembayaranPemasangan.visibility = View.GONE
                }
                println("lol setData 5.4")

                println("lol setData tipeUser: ${tipeUser} | ADMIN-CS")

                cvDataTeknik.visibility = View.GONE
                cvBarang.visibility = View.GONE

                btnLihatDetail.visibility = View.GONE
                btnSembunyikanDetail.visibility = View.GONE
                llDetail.visibility = View.VISIBLE

                title = Var.getNamaJenisPermintaan(detailSpk.jenisSpkId)
                cvBarang.visibility = View.GONE
                // Once the request has moved past CS, or has been approved, the CS action buttons
                // and the new-package button are hidden.
                if (listOf(
                        Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK,
                        Var.STATUS_SPK_MENUNGGU_TEKNISI,
                        Var.STATUS_SPK_SUDAH_IMPLEMENTASI,
                        Var.STATUS_SPK_GAGAL_IMPLEMENTASI
                    ).contains(detailSpk.statusPengerjaanId)
                    || detailSpk.isApprove == 1
                ) {
                    binding.llButtons.visibility = View.GONE
                    binding.btnUbahPaketBaru.visibility = View.GONE
                } else {
                    binding.llButtons.visibility = View.VISIBLE
                }

                println("lol setData tipeUser: ${tipeUser} | ADMIN-CS HIDE")

                binding.llButtonPersetujuan.visibility = View.VISIBLE
                binding.btnSimpan.visibility = View.GONE

                println("lol setData 5.5")
            }

            println("dewww alamat_baru: ${detailSpk.alamat_baru}")
            widgetAlamatBaruPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.alamat_baru)
            widgetAlamatBaruPelanggan.binding.tvPemasanganLat.text = detailSpk.latitude_baru.toString()
            widgetAlamatBaruPelanggan.binding.tvPemasanganLong.text = detailSpk.longitude_baru.toString()
            // The stored installation type is a 1-based number, so 2 shows the second item of the
            // array. Null becomes 0, and getOrNull(-1) then gives null.
            spinnerJenispasang.setText(resources.getStringArray(R.array.jenis_pemasangan).getOrNull((detailSpk.pelanggan.jenisPemasangan ?: 0) - 1))
            spinnerJeniskonektor.setText(detailSpk.pelanggan.jenisKonektor)
            spinnerStatusBangunan.setText(detailSpk.pelanggan.statusBangunan)
            spinnerJenisbangunan.setText(detailSpk.pelanggan.jenisBangunan)
            // An empty image path is replaced by "-" before loading, using the shared
            // requestOptions.
            Glide.with(this@AdminPermintaanEditActivity).applyDefaultRequestOptions(requestOptions).load(replaceEmpty(detailSpk.pelanggan.fotoKtpPath,"-")).into(pvFotoKtp as ImageView)
            Glide.with(this@AdminPermintaanEditActivity).applyDefaultRequestOptions(requestOptions).load(replaceEmpty(detailSpk.pelanggan.tandaTanganPath,"-")).into(pvTandaTangan as ImageView)

            // Both optional cards start hidden. Only the relocation and complaint cases below turn
            // one of them back on.
            binding.cvAlamatBaruPelanggan.visibility = View.GONE
            binding.cvDataGangguan.visibility = View.GONE

            // Each request type sets which sections are visible and how editable the customer data
            // is. Types not listed keep the visibility that the code above already set.
            when (detailSpk.jenisSpkId) {
                Var.PERMINTAAN_PEMASANGAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.VISIBLE
                    llCluster.visibility = View.VISIBLE

                    // For installation requests the installation address and map are enabled
                    // first. enablingPelanggan then settles them by role: fully editable for
                    // admin-cs and locked otherwise.
                    cvPaketBaru.visibility = View.GONE
                    binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = true
                    binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = true

                    // admin CS
                    if (tipeUser == "admin-cs") {
                        enablingPelanggan(true, true)

                    } else {
                        enablingPelanggan(false, false)
                    }

                    llAnggotaTeknisi.visibility = View.VISIBLE
                }
                Var.PERMINTAAN_MIGRASI_ID -> {
                    println("lol check migrasi status_pengerjaan_id: ${detailSpk.statusPengerjaanId}")
                    cvPaketBaru.visibility = View.VISIBLE
                    llJenisUbahPaket.visibility = View.VISIBLE

                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)
                    if (detailSpk.paketBaru != null) {
                        binding.widgetPaketBaru.setDataPaket(detailSpk.paketBaru, preferenceProvider.isDebugMode)
                    }
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    // Migration hides the new-package button once the status number is at or past
                    // implemented, except for a failed implementation. This relies on the numeric
                    // order of the status ids.
                    if (detailSpk.statusPengerjaanId!! >= Var.STATUS_SPK_SUDAH_IMPLEMENTASI
                        && detailSpk.statusPengerjaanId != Var.STATUS_SPK_GAGAL_IMPLEMENTASI
                    ) {
                        println("lol check migrasi btnUbahPaketBaru gone")
                        binding.btnUbahPaketBaru.visibility = View.GONE
                    } else {
                        binding.btnUbahPaketBaru.visibility = View.VISIBLE
                        println("lol check migrasi btnUbahPaketBaru visible")
                    }
                }
                Var.PERMINTAAN_MUTASI_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.VISIBLE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    // Relocation shows the new-address widget without its billing part, because
                    // only one new installation location is collected.
                    binding.widgetAlamatBaruPelanggan.setVisibility(View.VISIBLE)

                    binding.widgetAlamatBaruPelanggan.binding.llPemasanganAlamatpenagihan.setVisibility(
                        View.GONE)

                    binding.cvAlamatBaruPelanggan.visibility = View.VISIBLE
                }
                Var.PERMINTAAN_UBAHPAKET_ID -> {
                    cvPaketBaru.visibility = View.VISIBLE
                    llJenisUbahPaket.visibility = View.VISIBLE
                    llTipePenggunaanStb.visibility = View.GONE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE

                    enablingPelanggan(true, false)

                    binding.widgetPaketBaru.setDataPaket(detailSpk.paketBaru, preferenceProvider.isDebugMode)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                Var.PERMINTAAN_PEMUTUSAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.GONE

                    // A disconnection always sets isStb to the value for taking back the STB. The
                    // leader search and the saved request both read this value.
                    detailSpk.isStb = Var.PERMINTAAN_PENARIKAN_STB
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(false, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                Var.PERMINTAAN_RECONNECT_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.VISIBLE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(true, true)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE
                }
                Var.PERMINTAAN_PENGADUAN_ID -> {
                    cvPaketBaru.visibility = View.GONE
                    llJenisUbahPaket.visibility = View.GONE
                    llTipePenggunaanStb.visibility = View.VISIBLE
                    llClusterbaru.visibility = View.GONE

                    llKolektor.visibility = View.GONE
                    llCluster.visibility = View.GONE
                    enablingPelanggan(false, false)
                    setEditableAlamatPasang()

                    llAnggotaTeknisi.visibility = View.GONE

                    binding.cvDataGangguan.visibility = View.VISIBLE
                    tvJenisGangguan.text = detailSpk.jenis_gangguan
                    tvWaktuGangguan.text = detailSpk.waktu_gangguan
                    tvPenyebabGangguan.text = replaceEmpty(detailSpk.penyebab, "-")
                    tvPerbaikanGangguan.text = replaceEmpty(detailSpk.perbaikan, "-")

                }
                else -> {}
            }

            // A hidden button row means the request can no longer be acted on here, so all
            // customer and address fields are locked, whatever the per-type settings above.
            if (binding.llButtons.visibility == View.GONE) {
                enablingPelanggan(false, false)
            }
        }
    }

    /**
     * The label and the stored value are taken from two parallel arrays at the same index, so both
     * arrays must keep the same order and length.
     */
    fun showDialogPilihJenisUbahPaket() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Jenis Ubah Paket")
        dialog.listItemsSingleChoice(items = Var.OPSI_JENIS_UBAH_PAKET) { _, index, _ ->
            jenisUbahPaket = Var.OPSI_JENIS_UBAH_PAKET[index]
            detailSpk.isStb = Var.OPSI_JENIS_UBAH_PAKET_VALUE[index]
            setJenishUbahPaket()
        }
        dialog.positiveButton(text = "Pilih")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun setJenishUbahPaket() {
        binding.btnJenisUbahPaket.text = jenisUbahPaket
    }

    /**
     * The installation address text is always locked here. The map picker stays enabled only while
     * the stored address or latitude is null; an empty but non-null address still counts as
     * present.
     */
    fun setEditableAlamatPasang() {
        binding.widgetAlamatPelanggan.binding.fieldAlamatPemasangan.isEnabled = false
        if ((detailSpk.pelanggan.alamat != null || detailSpk.pelanggan.alamat?.isNotEmpty() == true) && detailSpk.pelanggan.latitude != null) {
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = false
        } else {
            binding.widgetAlamatPelanggan.binding.ivAlamatPemasanganMap.isEnabled = true
        }
    }

    /**
     * Here the chosen list index itself becomes isStb. setTipePenggunaanStb reads the label back
     * with that index, so isStb must be a valid index into OPSI_TIPE_PENGGUNAAN_STB whenever it is
     * displayed.
     */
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
        binding.btnTipePenggunaanStb.text = Var.OPSI_TIPE_PENGGUNAAN_STB[detailSpk.isStb!!]
    }

    /**
     * Builds a zero-padded yyyy-MM-dd date from the picker's zero-based month. For example, month
     * index 2 and day 7 give "-03-07". Past dates cannot be chosen because the minimum date is
     * now.
     */
    private fun showDatePicker() {
        val kondCalendar = Calendar.getInstance()
        val year = kondCalendar.get(Calendar.YEAR)
        val month = kondCalendar.get(Calendar.MONTH)
        val day = kondCalendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener {
                _, yearPick, monthPick, dayPick ->
            var datum = ""
            datum += "$yearPick-"
            if (monthPick+1<10) { datum += "0${monthPick+1}-" } else { datum += "${monthPick+1}-" }
            if (dayPick<10) { datum += "0$dayPick" } else {  datum  += "$dayPick" }
            detailSpk.tanggalPengerjaan = datum
            binding.btnTanggalPengerjaan.text = detailSpk.tanggalPengerjaan
        }, year, month, day)
        datePickerDialog.datePicker.minDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Uses a 24-hour picker and zero-pads both parts, so 9 and 5 give "09:05".
     */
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

    /**
     * Connects the four requests to the screen. The detail result replaces the model and redraws
     * the form, the employee list triggers the detail request, and the update and instalment calls
     * lock the action buttons while they run.
     */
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
                    // Success data is required to be non-null. The whole model is replaced, so
                    // picks made before this point that were stored only in detailSpk are lost.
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
                    getData()
                }
                else -> {}
            }
        }


        viewModel.responseUpdatePermintaan.observe(this) {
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
                    binding.btnSimpan.isEnabled = true
                    binding.btnSetujui.isEnabled = true
                    binding.btnTolak.isEnabled = true
                    // A server message is shown only when it contains "Notif", ignoring case;
                    // otherwise a default success text is shown. Dismissing the dialog closes the
                    // screen.
                    createDialog(title = "Berhasil", message = it.message?.takeIf { m -> m.isNotBlank() && m.contains("Notif", true)} ?: "Perubahan berhasil disimpan", click = { finish() })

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
                // The buttons stay disabled here because updatePermintaan starts the next request,
                // whose observer re-enables them on error or success.
                Status.SUCCESS -> {
                    closeLoadingDialog()
                    updatePermintaan()
                }
                else -> {}
            }
        }
    }

    /**
     * Loading for the initial requests uses the blocking loading dialog, and finishLoading only
     * closes that dialog.
     */
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog()
    }

    override fun finishLoading() {
        closeLoadingDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_PILIH_CLUSTER) {
            if (data != null) {
                val cluster = gson.fromJson(data.getStringExtra(SearchClusterActivity.EXTRA_CLUSTER), Cluster::class.java)
                binding.btnCluster.text = cluster.nama
                detailSpk.pelanggan.clusterId = cluster.id
            }
        } else if (requestCode == RC_PILIH_KECAMATAN) {
            if (data != null) {
                // A result without a subdistrict returns early and leaves the current choice
                // unchanged.
                val intentKecamatan = data.getStringExtra(CariKecamatanActivity.KEY_KECAMATAN) ?: return

                detailSpk.pelanggan.kecamatan = gson.fromJson(intentKecamatan, Kecamatan::class.java)
                detailSpk.pelanggan.kecamatanId = detailSpk.pelanggan.kecamatan!!.id

                binding.btnKecamatan.text = detailSpk.pelanggan.kecamatan?.nama
                binding.btnKelurahan.isEnabled = true

                // The chosen kelurahan is cleared when it belongs to another kecamatan
                if (detailSpk.pelanggan.kelurahan!!.kecamatanId != detailSpk.pelanggan.kecamatan?.id) {
                    detailSpk.pelanggan.kelurahan = Kelurahan()
                    binding.btnKelurahan.text = "Pilih Kelurahan"
                }
            }
        } else if (requestCode == RC_PILIH_KELURAHAN) {
            if (data != null) {
                // The village object must be non-null after parsing, because its id is unwrapped
                // for kelurahanId.
                val intentKelurahan = data.getStringExtra(CariKelurahanActivity.KEY_KELURAHAN) ?: return
                detailSpk.pelanggan.kelurahan = gson.fromJson(intentKelurahan, Kelurahan::class.java)

                detailSpk.pelanggan.kelurahanId = detailSpk.pelanggan.kelurahan!!.id

                binding.btnKelurahan.text = detailSpk.pelanggan.kelurahan?.nama
            }
        } else if (requestCode == RC_ALAMATPEMASANGAN) {
            if (data != null) {
                // Only the installation coordinates are taken from the picked location; the
                // address text is kept as typed.
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                detailSpk.pelanggan.latitude = intentLokasi.latitude.toString()
                detailSpk.pelanggan.longitude = intentLokasi.longitude.toString()

                binding.widgetAlamatPelanggan.binding.tvPemasanganLat.text = detailSpk.pelanggan.latitude
                binding.widgetAlamatPelanggan.binding.tvPemasanganLong.text = detailSpk.pelanggan.longitude
            }
        } else if (requestCode == RC_ALAMATPENAGIHAN) {
            if (data != null) {
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                detailSpk.pelanggan.alamatPenagihan = intentLokasi.alamat
                detailSpk.pelanggan.latitudePenagihan = intentLokasi.latitude.toString()
                detailSpk.pelanggan.longitudePenagihan = intentLokasi.longitude.toString()

                binding.widgetAlamatPelanggan.binding.fieldAlamatPenagihan.setText(detailSpk.pelanggan.alamatPenagihan)

                binding.widgetAlamatPelanggan.binding.tvPenagihanLat.text = detailSpk.pelanggan.latitudePenagihan
                binding.widgetAlamatPelanggan.binding.tvPenagihanLong.text = detailSpk.pelanggan.longitudePenagihan
            }
        } else if (requestCode == RC_CARIPAKET) {
            if (data != null) {
                // Picking the current package replaces both the package object and paketId on the
                // customer, then redraws the package widget.
                val intentPaket = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)?: return
                detailSpk.pelanggan.paket = gson.fromJson(intentPaket, Paket::class.java)
                detailSpk.pelanggan.paketId = detailSpk.pelanggan.paket!!.id

                binding.widgetPaket.setDataPaket(
                    detailSpk.pelanggan.paket!!,
                    preferenceProvider.isDebugMode
                )
            }
        } else if (requestCode == RC_CARIPAKETBARU) {
            if (data != null) {
                val intentPaket = data.getStringExtra(NewCariPaketActivity.EXTRA_PAKET)?: return
                detailSpk.paketBaru = gson.fromJson(intentPaket, Paket::class.java)
                // The new package's id is stored as text in detailSpk.paketId, which the
                // admin-teknik migration check tests for null.
                detailSpk.paketId = detailSpk.paketBaru.id.toString()

                binding.widgetPaketBaru.setDataPaket(
                    detailSpk.paketBaru,
                    preferenceProvider.isDebugMode
                )
            }
        } else if (requestCode == RC_PILIH_CLUSTERBARU) {
            if (data != null) {
                val cluster = gson.fromJson(data.getStringExtra(SearchClusterActivity.EXTRA_CLUSTER), Cluster::class.java)
                binding.btnClusterBaru.text = cluster.nama
                detailSpk.clusterBaru = cluster.id
            }
        } else if (requestCode == RC_ALAMATPEMASANGANBARU) {
            if (data != null) {
                val intentLokasi = data.getStringExtra(NewPilihLokasiActivity.KEY_LOKASI).let { gson.fromJson(it, Lokasi::class.java) }
                detailSpk.alamat_baru = intentLokasi.alamat
                detailSpk.latitude_baru = intentLokasi.latitude.toString()
                detailSpk.longitude_baru = intentLokasi.longitude.toString()

                binding.widgetAlamatBaruPelanggan.binding.fieldAlamatPemasangan.setText(detailSpk.alamat_baru)

                binding.widgetAlamatBaruPelanggan.binding.tvPemasanganLat.text = detailSpk.latitude_baru
                binding.widgetAlamatBaruPelanggan.binding.tvPemasanganLong.text = detailSpk.longitude_baru
            }
        } else if (requestCode == RC_MASTER_BARANG) {
            if (data != null) {
                // The picked item is kept in barangTerpilih, and the quantity dialog decides
                // whether it is added.
                val intentBarang = data.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG)?: return
                barangTerpilih = gson.fromJson(intentBarang, Barang::class.java)

                createDialogIsiTotalBarang(barangTerpilih)
            }
        } else if (requestCode == RC_LOAD_PEGAWAI_KETUA) {
            if (data != null) {
                val intentPegawai = data.getStringExtra(SearchLoadPegawaiActivity.EXTRA_PEGAWAI)?: return
                val pegawai = gson.fromJson(intentPegawai, Pegawai::class.java)

                // Picking a leader creates the team when it is missing. Only the leader fields are
                // set; the members are unchanged.
                if (detailSpk.kelompokTeknisi == null) detailSpk.kelompokTeknisi = KelompokTeknisi()
                detailSpk.kelompokTeknisi?.apply {
                    ketuaId = pegawai.id
                    ketua = pegawai
                }

                setKetuaTeknisi()
            }
        } else if (requestCode == RC_LOAD_PEGAWAI_ANGGOTA) {
            if (data != null) {
                val intentPegawai = data.getStringExtra(SearchLoadPegawaiActivity.EXTRA_PEGAWAI)?: return
                val pegawai = gson.fromJson(intentPegawai, Pegawai::class.java)

                // The picked employee is appended to the team list and shown as a new row.
                pegawaiAdapter.lists.add(pegawai)
                pegawaiAdapter.notifyItemInserted(pegawaiAdapter.lists.size - 1)
            }
        } else if (requestCode == RC_PILIH_ODP) {
            if (data != null) {
                val intentOdp = data.getStringExtra(PickOdpActivity.EXTRA_DATA)
                selectedOdp = gson.fromJson(intentOdp, Odp::class.java)
                // The ODP code is shown, and its id is stored on the customer.
                binding.btnPilihOdp.text = selectedOdp.kode
                detailSpk.pelanggan.odp_id = selectedOdp.id
            }
        } else if (requestCode == RC_PILIH_ODC) {
            if (data != null) {
                val intentOdc = data.getStringExtra(PickOdcActivity.EXTRA_DATA)
                val tempOdc = gson.fromJson(intentOdc, Odc::class.java)
                // Another ODC invalidates the chosen ODP
                if (tempOdc.id != selectedOdc.id) {
                    selectedOdp = Odp()
                    binding.btnPilihOdp.text = "Pilih ODP"
                }
                selectedOdc = tempOdc
                binding.btnPilihOdc.text = selectedOdc.kode
                // The ODP row becomes visible only after an ODC has been picked.
                binding.llOdp.visibility = View.VISIBLE
            }
        }
    }

	/**
	 * Asks for a quantity for the picked item. Its unit is shown in brackets unless empty. A
	 * quantity is accepted only if it is non-empty, not "0", parses as an integer and does not
	 * exceed the item's stock. For example, with a stock of 5, entering 7 shows the stock message.
	 */
	private fun createDialogIsiTotalBarang(barang: Barang) {
		var berat = " (${barang.satuan})"
		if (barang.satuan.equals("")) berat = ""
		
		val dialog = MaterialDialog(this).title(null, "Request Barang")
			.message(null, "${barang.nama}$berat")
			.input(
				hint = "Masukkan jumlah barang",
				inputType = InputType.TYPE_CLASS_NUMBER,
				allowEmpty = false
			) { dialog, text ->
				if (text.isNotEmpty() && text.toString() != "0") {
					// A value too large to parse becomes null and shows the stock message. "00"
					// passes the "0" check, parses to 0 and is rejected in addBarang.
					val jumlah = text.toString().toIntOrNull()
					if (jumlah == null || jumlah > barang.quantity) {
						createDialog("Info", "Jumlah barang yang diinputkan melebihi stok")
					} else {
						dialog.dismiss()
						addBarang(barang, jumlah)
					}
				} else {
					createDialog("Info", "Jumlah barang tidak boleh kosong")
				}
			}.positiveButton(null, "Tambahkan")
		dialog.show()
	}

	/**
	 * Adds a positive quantity of the item. If an item with the same id is already listed, its
	 * quantity grows instead, so adding 3 to a row holding 2 gives 5. The empty-state view is
	 * refreshed afterwards.
	 */
	private fun addBarang(barang: Barang, jumlah: Int) {
		try {
			if (jumlah > 0) {
				barangTerpilih = barang
				// With an empty list this is -1, so the range below is empty and the item is
				// appended as new.
				val lastBarang = barangDimintaAdapter.lists.size - 1
				var sudahAda = false
				// An item already in the list only gets its quantity increased
				for (i in 0..lastBarang)
					if (barangDimintaAdapter.lists[i].id == barangTerpilih.id) {
						sudahAda = true
						barangDimintaAdapter.lists[i].jumlah += jumlah
						barangDimintaAdapter.notifyItemChanged(i)
						break
					}

				if (!sudahAda) {
					barangTerpilih.jumlah = jumlah
					barangDimintaAdapter.lists.add(barangTerpilih)
					barangDimintaAdapter.notifyItemInserted(barangDimintaAdapter.lists.size - 1)
				}
				setInfo()
			} else {
				createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
			}
		} catch (e: NumberFormatException) {
			e.printStackTrace()
		}
	}

	/**
	 * Shows the item list when it has rows, and otherwise shows the empty-state text.
	 */
	private fun setInfo() {
		if (barangDimintaAdapter.lists.size > 0) {
			binding.tvInfo.visibility = View.GONE
			binding.rvBarangTerpasang.visibility = View.VISIBLE
		} else {
			binding.tvInfo.visibility = View.VISIBLE
			binding.tvInfo.text = Var.INFO_EMPTY
			binding.rvBarangTerpasang.visibility = View.GONE
		}
	}

	/**
	 * Back asks for confirmation first, and confirming closes the screen without saving.
	 */
	override fun onBackPressed() {
		createDialogWithBackButton("Konfirmasi", "Apakah Anda yakin ingin kembali? Perubahan anda tidak akan disimpan", { finish() }, "Saya yakin")
	}

    /**
     * Layout resource id for this screen.
     */
    override fun getView(): Int = R.layout.activity_admin_permintaan_edit
}

