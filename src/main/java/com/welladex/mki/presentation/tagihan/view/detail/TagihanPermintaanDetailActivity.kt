/*
 * Shows one SPK's bill (tagihan) for a permintaan or pengaduan, lets the user adjust it with a
 * voucher, an extra charge, a deposit and a payment bank, settles it, and turns the result into a
 * shared image or a Bluetooth printout. The DetailSpk JSON from the intent seeds the screen.
 * View-model requests then load the fresh SPK, the tagihan, the pelanggan and the bank list, and
 * the LiveData observers write their results into the activity's fields. Every money figure runs
 * through getBiayaTotal and setBiayaTotal, which read the shared pembayaran object and the deposit
 * row's visibility. Settlement sends those same fields in bayarLunas. Printing first goes through
 * permission, adapter enabling and device choice, then connects and calls printStruk.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.p25.P25ConnectionException
import com.welladex.mki.common.p25.P25Connector
import com.welladex.mki.common.p25.Printer
import com.welladex.mki.common.p25.PrinterUtil
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.utils.toDateLong
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityTagihanPermintaanDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.reusable.edit_pelanggan.view.EditDataPelangganActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.adapter.TagihanPermintaanAdapter
import com.welladex.mki.presentation.spk.data.response.DepositPelanggan
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.data.Pembayaran
import com.welladex.mki.presentation.tagihan.data.TagihanDetail
import com.welladex.mki.presentation.tagihan.data.TagihanPerPermintaan
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

/**
 * The class relies on gson, navigate, userSession, dataPegawai, preferenceProvider, createDialog
 * and the loading-dialog helpers, none of which are declared in this class.
 */
class TagihanPermintaanDetailActivity : BaseActivity() {

    override fun getView(): Int
        = R.layout.activity_tagihan_permintaan_detail

    private lateinit var binding: ActivityTagihanPermintaanDetailBinding
    /**
     * Each view model is obtained lazily through the injector's factory, so it is created on first
     * use and kept by ViewModelProviders for the activity's lifetime.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).spkVM()).get(SpkViewModel::class.java)
    }
    private val viewModelTagihan by lazy {
        ViewModelProviders.of(this, getInjector(this).tagihanVM()).get(TagihanViewModel::class.java)
    }

    /**
     * Created in setRecycleView. Its lists mirrors tagihan.detailTagihan after each tagihan load,
     * and btnTambahVoucher treats a non-empty list as the sign that a tagihan has arrived.
     */
    lateinit var adapter: TagihanPermintaanAdapter
    /**
     * Parsed from EXTRA_SPK first, then replaced by the server's copy when the detailSpk request
     * succeeds; its pelanggan is also swapped after EditDataPelangganActivity returns.
     */
    lateinit var detailSpk: DetailSpk
    var lists = ArrayList<TagihanDetail>()

    /**
     * Set only by the tagihanPerPermintaan observer. setBiayaTotal and getBiayaTotal check
     * isInitialized, but most other readers assume it has loaded. Its pembayaran holds
     * total_biaya_tambahan and total_potongan, the two values this screen edits.
     */
    lateinit var tagihanPerPermintaan: TagihanPerPermintaan

    /**
     * vouchers holds the full server list, while availableVoucher is the subset valid today and
     * online, rebuilt by setAvailableVoucher on each list response.
     */
    var vouchers = ArrayList<Voucher>()
    var availableVoucher = ArrayList<Voucher>()
    /**
     * Code and note typed by the user: the code is matched against availableVoucher when the list
     * arrives, and the note is sent as catatan_voucher on settlement.
     */
    var currentVoucherCode = ""
    var currentVoucherCatatan = ""
    /**
     * The voucher in effect. An id other than 0 means one is applied, which makes btnTambahVoucher
     * remove it and adds voucher_id to the bayarLunas payload.
     */
    var currentVoucher = Voucher()
    /**
     * Shown by setInfoTagihan before the tagihan loads; setDataTagihan then puts the tagihan's own
     * tanggalBayar in the same label.
     */
    var tanggalBayar = ""
    /**
     * Comes from detailSpk.deposit_pelanggan. It enters the totals only while rlDepositPelanggan
     * is visible, which the detailSpk observer allows only for pemasangan SPKs.
     */
    private var depositPelanggan: DepositPelanggan? = null

    private val vmReusable by lazy {
        ViewModelProviders.of(this, getInjector(this).reusableVM()).get(ReusableViewModel::class.java)
    }
    /**
     * Loaded only for pemasangan SPKs. Its master_bank is the payment bank shown on screen,
     * changed in showDialogPickBankPembayaran and sent as master_bank_id.
     */
    private var pelanggan: Pelanggan? = null
    private val vmPermintaan by lazy {
        ViewModelProviders.of(this, getInjector(this).permintaanVM()).get(PermintaanViewModel::class.java)
    }
    /**
     * Filled by the listMasterBank observer. Its order matches the picker items, so a selection
     * index maps straight back to a bank.
     */
    var masterBanks = ArrayList<MasterBank>()

    /**
     * connector is created once by initBluetooth and then reused; selectedBluetoothDevice is set
     * when a device is chosen, and availableDevices keeps the bonded devices in dialog order.
     */
    lateinit var connector: P25Connector
    lateinit var selectedBluetoothDevice: BluetoothDevice
    var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    var availableDevices = ArrayList<BluetoothDevice>()

    /**
     * Written inside sendStruk's Completable action and read in its success callback, which runs
     * after the action completes.
     */
    lateinit var bitmapStruk: Bitmap

    /**
     * Shows a blocking dialog and disables btnCetakKwitansi; the button stays disabled until a
     * connector callback calls finishConnectingBluetooth.
     */
    fun startConnectingBluetooth() {
        showLoadingDialog("Mohon tunggu\n melakukan koneksi ke printer...")
        binding.btnCetakKwitansi.isEnabled = false
    }

    fun finishConnectingBluetooth() {
        closeLoadingDialog()
        binding.btnCetakKwitansi.isEnabled = true
    }

    /**
     * Inflates the view binding and makes its root the content view; every binding access in this
     * class needs this to have run first.
     */
    override fun onCreatex() {
        binding = ActivityTagihanPermintaanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Reads the DetailSpk JSON from EXTRA_SPK; without it the screen shows an error dialog and
     * finishes. setRecycleView must run before observerResponse because the tagihan observer fills
     * adapter.lists. The tagihan itself is requested in onResume, not here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Tagihan Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val jsonSpk = intent.getStringExtra(EXTRA_SPK)
        if (jsonSpk != null) {
            detailSpk = gson.fromJson(jsonSpk, DetailSpk::class.java)
            binding.widgetPelanggan.setDataPelanggan(detailSpk.pelanggan, this)

            setRecycleView()
            observerResponse()
            setInfoTagihan()
            getDetailPelanggan()

            // Asks for the fresh SPK by id and jenis_spk_id; its observer refreshes detailSpk and
            // decides whether the deposit row shows.
            val payload = Payload(
                Method.POST, arrayListOf(
                    PayloadEntry("id", detailSpk.id.toString()),
                    PayloadEntry("jenis_spk_id", detailSpk.jenisSpkId.toString())
                )
            )
            viewModel.getDetailSpk(payload)

            // Does nothing until tagihan rows are in the adapter. After that it either opens the
            // voucher dialog or removes the applied voucher, depending on currentVoucher.id.
            binding.btnTambahVoucher.setOnClickListener {
                if (adapter.lists.size > 0) {
                    if (currentVoucher.id == 0) {
                        showDialogInputVoucher()
                    } else {
                        unsetVoucher()
                    }
                }
            }

            // Settlement is offered only when getBiayaTotal is zero or more; a negative total gets
            // a validation dialog instead.
            binding.btnBayarLunas.setOnClickListener {
                if (getBiayaTotal() >= 0) {
                    createDialogKonfirmasiPelunasan()
                } else {
                    createDialog("Validasi", "Biaya Total tidak boleh minus")
                }
            }

            // Works as a toggle: a positive total_biaya_tambahan is cleared, otherwise the amount
            // dialog opens.
            binding.btnBiayaTambahan.setOnClickListener {
                if (tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan > 0) {
                    unsetBiayaTambahanUI()
                } else {
                    createDialogIsiTambahanBiaya()
                }
            }

            binding.btnCetakKwitansi.setOnClickListener {
                showDialogPilihBluetoothDevice()
            }

            // Sharing the receipt image needs WRITE_EXTERNAL_STORAGE. When it is missing, the
            // permission is requested and nothing is sent on this tap.
            binding.btnKirimKwitansi.setOnClickListener {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        TagihanBulananDetailActivity.RP_WRITE_STORAGE
                    )
                } else {
                    sendStruk()
                }
            }

            // The current pelanggan goes out as JSON; the edited one comes back through
            // onActivityResult under RC_EDIT_PELANGGAN.
            binding.btnEditPelanggan.setOnClickListener {
                startActivityForResult(
                    EditDataPelangganActivity.getCallingIntent(this, gson.toJson(detailSpk.pelanggan)),
                    RC_EDIT_PELANGGAN
                )
            }

            binding.btnHome.setOnClickListener {
                navigate.goto(this, navigate.mainDashboard(this))
            }

            // Opens TagihanBulananDetailActivity for this pelanggan with status aktif, a dash, an
            // empty JSON array and the JSON text null. The button is visible only under the rules
            // in setButtonBayarLunas.
            binding.btnBayariuran.setOnClickListener {
                navigate.goto(
                    this,
                    TagihanBulananDetailActivity.getCallingIntent(
                        this,
                        "aktif",
                        detailSpk.pelangganId!!,
                        "-",
                        gson.toJson(ArrayList<Any>()),
                        gson.toJson(null as Any?)
                    )
                )
            }

            binding.btnGantiBankPembayaran.setOnClickListener {
                showDialogPickBankPembayaran(binding.tvBankPembayaran)
            }
        } else {
            createDialog("Validasi", "Tidak dapat membuka data tagihan", { finish() })
        }
    }

    /**
     * Pengaduan SPKs are looked up by gangguan_id and every other kind by permintaan_id, both with
     * detailSpk.id. onResume calls this, so the tagihan reloads each time the screen comes back.
     */
    fun getTagihanPerPermintaan() {
        if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
            viewModel.tagihanPerPermintaan(
                Payload(Method.POST, arrayListOf(
                    PayloadEntry("gangguan_id", detailSpk.id.toString())
                ))
            )
        } else {
            viewModel.tagihanPerPermintaan(
                Payload(Method.POST, arrayListOf(
                    PayloadEntry("permintaan_id", detailSpk.id.toString())
                ))
            )
        }
    }
    /**
     * Needs both a code and a note. When both are filled it stores them in currentVoucherCode,
     * currentVoucherCatatan and currentVoucher, then fetches the voucher list, whose observer
     * decides through setAvailableVoucher whether the code is valid. A missing field shows a
     * validation dialog.
     */
    private fun showDialogInputVoucher() {
        MaterialDialog(this).show {
            title(text = "Input kode voucher")
            customView(viewRes = R.layout.dialog_input_voucher, scrollable = true)
            positiveButton(text = "Gunakan voucher") {
                val fieldKodeVoucher =
                    it.getCustomView().findViewById<TextInputEditText>(R.id.fieldKodeVoucher)!!
                val etCatatanVoucher =
                    it.getCustomView().findViewById<EditText>(R.id.etCatatanVoucher)!!
                val kodeVoucher = fieldKodeVoucher.text.toString()
                currentVoucherCatatan = etCatatanVoucher.text.toString()

                if (kodeVoucher != "" && currentVoucherCatatan != "") {
                    currentVoucherCode = kodeVoucher
                    currentVoucher.kode = kodeVoucher
                    currentVoucher.catatan_voucher = currentVoucherCatatan

                    viewModelTagihan.getListVoucher_2()
                    it.dismiss()
                } else {
                    createDialog("Validasi", "Data voucher belum lengkap")
                }
            }
            negativeButton(text = "Kembali")
        }
    }

    /**
     * Lists bank names in masterBanks order. A choice sets pelanggan.master_bank and the label
     * only when pelanggan has loaded, and the dialog closes either way.
     */
    private fun showDialogPickBankPembayaran(container: TextView) {
        val lists = ArrayList<String>()
        masterBanks.forEach { it ->
            lists.add(it.nama)
        }

        MaterialDialog(this).show {
            title(text = "Pilih bank pembayaran")

            listItemsSingleChoice(
                items = lists,
                selection = { _, index, text ->
                    pelanggan?.let {
                        it.master_bank = masterBanks[index]
                        pickFromList(container, "$text")
                    }
                    dismiss()
                }
            )

            this.cancelable(true)
        }
    }

    private fun pickFromList(container: TextView, data: String) {
        container.setText(data)
    }

    /**
     * Stores the amount in pembayaran so that getBiayaTotal and bayarLunas see it, shows it, turns
     * the button into a red remove action and recomputes the total; for example, 15000.0 adds
     * 15000 to the total.
     */
    fun setBiayaTambahanUI(value: Double) {
        val strBiayaTambahan = value
        tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan = strBiayaTambahan
        binding.tvBiayaTambahan.text = tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan.toCurrency()
        binding.btnBiayaTambahan.text = "HAPUS BIAYA TAMBAHAN"
        binding.btnBiayaTambahan.background =
            ContextCompat.getDrawable(this, R.drawable.bg_button_red)
        setBiayaTotal()
    }

    /**
     * Puts total_biaya_tambahan back to 0.0 and restores the add-state button, then recomputes the
     * total.
     */
    fun unsetBiayaTambahanUI() {
        val strBiayaTamabahan = 0.0
        tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan = strBiayaTamabahan
        binding.tvBiayaTambahan.text = tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan.toCurrency()
        binding.btnBiayaTambahan.text = "ISI BIAYA TAMBAHAN"
        binding.btnBiayaTambahan.background = ContextCompat.getDrawable(this, R.drawable.bg_button)
        setBiayaTotal()
    }

    /**
     * Adds the overlay dialog to the base loading state; the tagihan, settlement and voucher
     * observers call startLoading and finishLoading in pairs.
     */
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog()
    }

    override fun finishLoading() {
        super.finishLoading()

        closeLoadingDialog()
    }

    /**
     * Fills the code and date, picks the paid or open layout from lunas, then reconciles the
     * discount before the totals. lunas of 1 or more gives the riwayat layout and 0 the active
     * one; any other value changes neither. A NullPointerException from missing fields shows its
     * message and finishes the activity.
     */
    fun setDataTagihan() {
        try {
            binding.tvStrukTanggal.text = tagihanPerPermintaan.tagihan.tanggalBayar
            binding.tvKodeTagihan.text = tagihanPerPermintaan.tagihan.kode

            if (tagihanPerPermintaan.tagihan.lunas >= 1) {
                setLayoutRiwayat()
            } else if (tagihanPerPermintaan.tagihan.lunas == 0) {
                setLayoutAktif()
            }

            // An applied voucher's nominal is put back into total_potongan; otherwise the server's
            // potongan is copied into currentVoucher.nominal so that setBiayaTotal can drop that
            // discount if it would push the total below zero.
            if (currentVoucher.id != 0) {
                tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan = currentVoucher.nominal
            } else {
                currentVoucher.nominal = tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan
            }

            setBiayaTotal()
            setButtonBayarLunas()
        } catch (e: NullPointerException) {
            createDialog("Error", e.localizedMessage, { finish() })
        }
    }

    /**
     * Keeps vouchers whose berlakuDari to berlaku_sampai range includes today, both ends
     * inclusive, and whose isOnline is 1. With a range from the 1st to the 10th, a voucher is kept
     * on the 1st and on the 10th but not on the 11th. setVoucher then tries the typed code.
     */
    fun setAvailableVoucher() {
        availableVoucher.clear()
        val today = Tools().getDateToday().toDateLong()

        vouchers.forEach { voucher ->
            val dari = voucher.berlakuDari.toDateLong()
            val sampai = voucher.berlaku_sampai.toDateLong()

            if (today >= dari && sampai >= today && voucher.isOnline == 1) {
                availableVoucher.add(voucher)
            }
        }

        setVoucher()
    }

    /**
     * Matches case-insensitively under the default locale, so PROMO10 matches promo10. The first
     * match becomes currentVoucher and its nominal becomes total_potongan; no match leaves both
     * unchanged and returns false.
     */
    fun isVoucherExist(voucherCode: String): Boolean {
        availableVoucher.forEach {
            if (it.kode.lowercase(Locale.getDefault()) == voucherCode.lowercase(Locale.getDefault())) {
                currentVoucher = it
                tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan = currentVoucher.nominal
                return true
            }
        }

        return false
    }

    /**
     * On a match the button turns into a red remove action and the total is recomputed, which can
     * itself drop the voucher if the total would go negative. Otherwise a not-found dialog names
     * the code.
     */
    fun setVoucher() {
        println("lol setVoucher availableVoucher: ${availableVoucher.size}")

        if (isVoucherExist(currentVoucherCode)) {
            binding.btnTambahVoucher.background =
                ContextCompat.getDrawable(this, R.drawable.bg_button_red)
            binding.btnTambahVoucher.text = "HAPUS VOUCHER"
            setBiayaTotal()
        } else {
            createDialog("Gagal", "Voucher $currentVoucherCode tidak ditemukan")
        }
    }

    /**
     * Resets currentVoucher to a fresh Voucher(), the same value the field starts with, zeroes
     * total_potongan and recomputes before restoring the add-state button.
     */
    fun unsetVoucher() {
        currentVoucher = Voucher()
        tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan = 0.0
        setBiayaTotal()

        binding.btnTambahVoucher.background =
            ContextCompat.getDrawable(this, R.drawable.bg_button)
        binding.btnTambahVoucher.text = "TAMBAH VOUCHER"
    }

    /**
     * Single-field variant of the voucher dialog. It takes only a code of up to 25 characters,
     * leaves currentVoucherCatatan as it was, and triggers the same list lookup.
     */
    fun createDialogInputVoucher() {
        MaterialDialog(this).show {
            title(text = "Input Kode Voucher")
            message(text = "Masukkan kode voucher Anda untuk tagihan ini")
            input(
                hint = "KODE VOUCHER",
                inputType = InputType.TYPE_CLASS_TEXT,
                maxLength = 25,
                allowEmpty = false
            ) { materialDialog, text ->
                if (text.toString() != "") {
                    currentVoucherCode = text.toString()
                    viewModelTagihan.getListVoucher_2()
                    materialDialog.dismiss()
                }
            }
            positiveButton(text = "Gunakan voucher")
            negativeButton(text = "Kembali")
        }
    }

    fun createDialogIsiTambahanBiaya() {
        MaterialDialog(this).show {
            title(text = "Isi Biaya Tambahan")
            input(
                hint = "BIAYA TAMBAHAN (IDR)",
                inputType = InputType.TYPE_CLASS_NUMBER,
                allowEmpty = false
            ) { materialDialog, text ->
                if (text.toString() != "") {
                    setBiayaTambahanUI(text.toString().toDouble())
                } else {
                    createDialog(Var.DEFAULT_TITLE, "Kode voucher tidak boleh kosong")
                }

                materialDialog.dismiss()
            }
            positiveButton(text = "TAMBAHKAN")
            negativeButton(text = "KEMBALI")
        }
    }

    /**
     * Renders the breakdown: biayaFasilitas is the sum of the detail totals and biayaAdministrasi
     * is whatever tagihan.total holds beyond that. With details of 100000 and 50000 and a total of
     * 160000, fasilitas is 150000 and administrasi 10000. Before the tagihan loads it returns at
     * once.
     */
    fun setBiayaTotal() {
        if (!::tagihanPerPermintaan.isInitialized) return
        var biayaFasilitas = 0.0
        tagihanPerPermintaan.tagihan.detailTagihan.forEach { detailTagihan ->
            biayaFasilitas += detailTagihan!!.total
        }
        val biayaAdministrasi = tagihanPerPermintaan.tagihan.total - biayaFasilitas
        val biayaTotal = getBiayaTotal()

        if (biayaTotal >= 0) {
            binding.tvBiayaLayanan.text = biayaFasilitas.toCurrency()
            binding.tvBiayaAdministrasi.text = biayaAdministrasi.toCurrency()
            binding.tvBiayaTambahan.text =
                tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan.toCurrency()
            binding.tvDiskonBiaya.text =
                "-${tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan.toCurrency()}"
            binding.tvBiayaTotal.text = biayaTotal.toCurrencyRupiah()
        } else {
            // A negative total leaves the labels as they were. Removing a voucher re-enters this
            // method with total_potongan at zero, so the labels are redrawn if that alone brings
            // the total back to zero or more.
            if (currentVoucher.nominal > 0) {
                unsetVoucher()
            }

            createDialog("Gagal", "Biaya tagihan tidak boleh minus")
        }
    }

    /**
     * Computes deposit + fasilitas + administrasi + biaya tambahan − potongan. Since fasilitas
     * plus administrasi equals tagihan.total, this is deposit + total + tambahan − potongan. A
     * visible deposit of 25000, a total of 160000, tambahan 5000 and potongan 20000 give 170000.
     * Before the tagihan loads, only the deposit is returned.
     */
    fun getBiayaTotal(): Double {
        var nominalDeposit: Double
        if (binding.rlDepositPelanggan.visibility == View.VISIBLE) {
            nominalDeposit = this.depositPelanggan!!.nominal.toDouble()
        } else {
            nominalDeposit = 0.0
        }

        if (::tagihanPerPermintaan.isInitialized) {
            var biayaFasilitas = 0.0
            tagihanPerPermintaan.tagihan.detailTagihan.forEach { detailTagihan ->
                biayaFasilitas += detailTagihan!!.total
            }

            val biayaAdministrasi = tagihanPerPermintaan.tagihan.total - biayaFasilitas

            return (nominalDeposit + biayaFasilitas + biayaAdministrasi + tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan) - tagihanPerPermintaan.tagihan.pembayaran!!.total_potongan
        }

        return 0.0 + (0.0 + nominalDeposit)
    }

    /**
     * Unpaid layout: the settlement, voucher, extra-charge and edit buttons are visible and the
     * home button is hidden; the bank card shows only for pemasangan SPKs.
     */
    fun setLayoutAktif() {
        binding.ivLunas.visibility = View.GONE
        binding.llCetak.visibility = View.VISIBLE
        binding.btnTambahVoucher.visibility = View.VISIBLE
        binding.btnBayarLunas.visibility = View.VISIBLE
        binding.llCetak.visibility = View.GONE
        binding.btnBiayaTambahan.visibility = View.VISIBLE
        binding.btnEditPelanggan.visibility = View.VISIBLE
        binding.btnHome.visibility = View.GONE

        if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
            binding.cvBankPembayaran.visibility = View.VISIBLE
        } else {
            binding.cvBankPembayaran.visibility = View.GONE
        }
    }

    /**
     * Paid layout: hides the editing controls and the bank card, shows the lunas mark, the print
     * area and the home button, and rechecks the iuran button.
     */
    fun setLayoutRiwayat() {
        binding.btnBayarLunas.visibility = View.GONE
        binding.ivLunas.visibility = View.VISIBLE
        binding.llCetak.visibility = View.VISIBLE
        binding.btnTambahVoucher.visibility = View.GONE
        binding.llCetak.visibility = View.VISIBLE
        binding.btnBiayaTambahan.visibility = View.GONE
        binding.btnEditPelanggan.visibility = View.GONE
        binding.btnHome.visibility = View.VISIBLE
        setButtonBayarLunas()
        binding.cvBankPembayaran.visibility = View.GONE
    }

    /**
     * Only RESULT_OK is handled. An edited pelanggan replaces detailSpk.pelanggan and refreshes
     * the widget, and an enabled adapter reopens the device dialog; a cancelled enable request
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("lol onActivityResult requestCode: $requestCode")
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_EDIT_PELANGGAN -> {
                    detailSpk.pelanggan = gson.fromJson(
                        data!!.getStringExtra(EditDataPelangganActivity.EXTRA_PELANGGAN),
                        Pelanggan::class.java
                    )
                    binding.widgetPelanggan.setDataPelanggan(detailSpk.pelanggan, this)
                }
                RC_ENABLE_BLUETOOTH -> {
                    showDialogPilihBluetoothDevice()
                }
            }
        }
    }

    /**
     * Invokes BluetoothDevice.createBond through reflection; any failure is printed and rethrown
     * to the caller.
     */
    @Throws(Exception::class)
    private fun createBond(btDevice: BluetoothDevice) {
        try {
            val class1 = Class.forName("android.bluetooth.BluetoothDevice")
            val createBondMethod = class1.getMethod("createBond")
            createBondMethod.invoke(btDevice)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Draws rlTagihan into an ARGB_8888 bitmap of its current measured width and height, saves it
     * with MediaStore.Images.Media.insertImage and offers it through a share chooser. Both the
     * drawing and the callback run on the main thread, where view drawing must happen.
     */
    fun sendStruk() {
        try {
            val rlTagihan = binding.rlTagihan

            Completable.fromAction({
                rlTagihan.setDrawingCacheEnabled(true)
                val totalWidth: Int = rlTagihan.getMeasuredWidth()
                val totalHeight: Int = rlTagihan.getMeasuredHeight()
                // Re-measuring with EXACTLY at the same size keeps the layout at the dimensions
                // the bitmap is created with. A view with zero width or height makes createBitmap
                // throw, and that error reaches the error consumer below.
                rlTagihan.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        totalWidth,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        totalHeight,
                        View.MeasureSpec.EXACTLY
                    )
                )
                rlTagihan.buildDrawingCache(true)

                bitmapStruk = Bitmap.createBitmap(
                    totalWidth,
                    totalHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmapStruk)
                rlTagihan.draw(canvas)

                rlTagihan.destroyDrawingCache()
                rlTagihan.setDrawingCacheEnabled(false)
            })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // insertImage returns the new content URI as a string, or null if saving
                    // failed, in which case nothing is shared.
                    val path = MediaStore.Images.Media.insertImage(
                        contentResolver,
                        bitmapStruk,
                        "title",
                        null
                    ) ?: return@subscribe
                    val uri = Uri.parse(path)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/png"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Kirim struk tagihan..."))
                }, { e ->
                    Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
                })
        } catch (e: NullPointerException) {
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Reloads the tagihan on every resume, including the first one after onActivityCreated and
     * each return from the edit, enable-Bluetooth or share screens.
     */
    override fun onResume() {
        super.onResume()

        getTagihanPerPermintaan()
    }

    /**
     * Bank data matters only for pemasangan: the pelanggan detail gives the current bank and the
     * master list feeds the picker. Other kinds hide the bank card.
     */
    fun getDetailPelanggan() {
        if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
            val payload = Payload(
                Method.POST, arrayListOf(
                    PayloadEntry("pelanggan_id", detailSpk.pelanggan.id.toString())
                )
            )

            viewModelTagihan.getDetailPelanggan(payload)
            vmPermintaan.postListMasterBank()
        } else {
            binding.cvBankPembayaran.visibility = View.GONE
        }
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as a denial. A grant for
     * RP_BLUETOOTH_CONNECT resumes printing at the device dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
            return
        }
        
        when (requestCode) {
            RP_BLUETOOTH_CONNECT -> {
                showDialogPilihBluetoothDevice()
            }
        }
    }

    /**
     * Fills the receipt header from the logged-in session's branch and employee and from the SPK's
     * pelanggan; the session is dereferenced with !!, so it must exist.
     */
    fun setInfoTagihan() {
        val session = userSession.getSession()!!

        binding.tvPerusahaanNama.text = session.pegawai.cabang.nama
        binding.tvPerusahaanAlamat.text = session.pegawai.cabang.alamat
        binding.tvPerusahaanTelp.text = session.pegawai.cabang.telp
        binding.tvJeniskolektor.text = "Teknisi"
        binding.tvStrukNamakolektor.text = session.pegawai.namaLengkap
        binding.tvStrukTanggal.text = tanggalBayar
        binding.tvStrukNamaPelanggan.text = detailSpk.pelanggan.nama
        binding.tvStrukNopel.text = detailSpk.pelanggan.noPelanggan
        binding.tvStrukAlamatPelanggan.text = detailSpk.pelanggan.alamat
    }

    /**
     * Creates the adapter that the tagihan observer fills; the debug flag comes from preferences.
     */
    fun setRecycleView() {
        adapter = TagihanPermintaanAdapter(this)
        adapter.isDebugMode = preferenceProvider.isDebugMode
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        binding.recycleView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Registers six LiveData observers with this activity as owner, so their callbacks stop when
     * it is destroyed.
     */
    fun observerResponse() {
        viewModel.detailSpk.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {

                    }
                    Status.ERROR -> {
                        Tools().handleError(this, it, true, true)
                    }
                    Status.SUCCESS -> {
                        // The server copy replaces the intent copy, including the pelanggan and
                        // kelompokTeknisi that setButtonBayarLunas reads.
                        detailSpk = it.data as DetailSpk
                        depositPelanggan = detailSpk.deposit_pelanggan

                        // The deposit row shows only when a deposit exists and the SPK is
                        // pemasangan, and returning early skips the line that hides it. Either way
                        // the total is recomputed, because getBiayaTotal reads this row's
                        // visibility.
                        depositPelanggan?.also {
                            if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                                binding.rlDepositPelanggan.visibility = View.VISIBLE
                                binding.tvDepositPelanggan.text = depositPelanggan!!.nominal.toString().toCurrency()
                                setBiayaTotal()

                                return@Observer
                            }
                        }

                        binding.rlDepositPelanggan.visibility = View.GONE
                        setBiayaTotal()
                    }
                }
            }
        })

        viewModel.tagihanPerPermintaan.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()

                        // This replaces the whole tagihan, so a biaya tambahan entered on this
                        // screen but not yet paid is overwritten by the server values on every
                        // reload.
                        tagihanPerPermintaan = it.data as TagihanPerPermintaan

                        // A missing pembayaran is replaced by a default Pembayaran, so the !!
                        // reads of pembayaran across this class find an object.
                        if (tagihanPerPermintaan.tagihan.pembayaran == null) {
                            tagihanPerPermintaan.tagihan.pembayaran = Pembayaran()
                        }

                        // Replaces the adapter rows with the new detail items before
                        // setDataTagihan redraws the totals from the same list.
                        adapter.lists.clear()
                        adapter.lists.addAll(tagihanPerPermintaan.tagihan.detailTagihan as List<TagihanDetail>)
                        adapter.notifyDataSetChanged()

                        setDataTagihan()
                    }
                }
            }
        })

        viewModel.responseBayarLunasTagihanPermintaan.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        createDialog("Sukses", it.message, { dialog -> dialog.dismiss() })

                        // Marks the tagihan paid locally and switches to the paid layout without
                        // reloading it.
                        tagihanPerPermintaan.tagihan.lunas = 1
                        setLayoutRiwayat()
                    }
                }
            }
        })

        viewModelTagihan.listVoucher.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // Each response replaces the list before filtering, so results from an
                        // earlier lookup do not remain.
                        vouchers.clear()
                        vouchers.addAll(it.data as ArrayList<Voucher>)
                        setAvailableVoucher()

                        finishLoading()
                    }
                }
            }
        })

        viewModelTagihan.pelanggan.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.cvBankPembayaran.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        binding.cvBankPembayaran.visibility = View.GONE
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // A bank already linked fills the label and offers to change it; otherwise
                        // a dash shows together with a prompt to choose one.
                        pelanggan = it.data!! as Pelanggan

                        if (pelanggan != null && pelanggan!!.master_bank != null) {
                            binding.tvBankPembayaran.text = pelanggan!!.master_bank!!.nama
                            binding.btnGantiBankPembayaran.text = "GANTI PEMBAYARAN"
                        } else {
                            binding.tvBankPembayaran.text = "-"
                            binding.btnGantiBankPembayaran.text = "PILIH BANK PEMBAYARAN"
                        }
                    }
                }
            }
        })

        // The change-bank button stays hidden until the bank list has loaded, so the picker opens
        // only after masterBanks is filled.
        vmPermintaan.listMasterBank.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.btnGantiBankPembayaran.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        binding.btnGantiBankPembayaran.visibility = View.GONE
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        masterBanks.clear()
                        masterBanks.addAll(it.data!!)
                        binding.btnGantiBankPembayaran.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * RC_ENABLE_BLUETOOTH and RC_EDIT_PELANGGAN are matched in onActivityResult, and
     * RP_BLUETOOTH_CONNECT in onRequestPermissionsResult.
     */
    companion object {
        val RC_ENABLE_BLUETOOTH = 100
        val RC_EDIT_PELANGGAN = 101
        val RP_BLUETOOTH_CONNECT = 1001

        val EXTRA_SPK = "EXTRA_SPK"
        val EXTRA_GANGGUAN = "EXTRA_GANGGUAN"

        /**
         * Builds the intent this screen expects; jsonSpk must be a DetailSpk in JSON, which
         * onActivityCreated parses with gson.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonSpk: String): Intent {
            return Intent(activity, TagihanPermintaanDetailActivity::class.java)
                .putExtra(EXTRA_SPK, jsonSpk)
        }
    }

    /**
     * Quotes the total exactly as tvBiayaTotal shows it, so the amount to collect matches the
     * screen. Confirming calls bayarLunas and closes the dialog.
     */
    fun createDialogKonfirmasiPelunasan() {
        var tvBiayaTotal = binding.tvBiayaTotal.text.toString()
        println("lol createDialogKonfirmasiPelunasan tvBiayaTotal: $tvBiayaTotal")
        MaterialDialog(this).show {
            title(text = "Konfirmasi Pelunasan")
            message(text = "Apakah Anda yakin ingin melakukan pelunasan tagihan permintaan ini? \nPastikan Anda sudah menerima uang sebesar ${tvBiayaTotal} sebelum melakukan pelunasan.")
            positiveButton(text = "IYA")
            negativeButton(text = "KEMBALI")
            positiveButton {
                bayarLunas()
                it.dismiss()
            }
        }
    }

    /**
     * The payload always carries kode and tambahan_biaya. voucher_id with catatan_voucher,
     * master_bank_id and nominal_deposit are added only when a voucher is applied, a bank is set,
     * or the deposit row is visible or a deposit exists. Calling it before the tagihan loads
     * raises UninitializedPropertyAccessException, which is shown in an error dialog.
     */
    fun bayarLunas() {
        try {
            var payload = Payload(
                Method.POST, arrayListOf(
                    PayloadEntry("kode", tagihanPerPermintaan.tagihan.kode.toString()),
                    PayloadEntry("tambahan_biaya", tagihanPerPermintaan.tagihan.pembayaran!!.total_biaya_tambahan.toString())
                )
            )

            if (currentVoucher.id != 0) {
                payload.payloads.add(PayloadEntry("voucher_id", currentVoucher.id.toString()))
                payload.payloads.add(PayloadEntry("catatan_voucher", currentVoucherCatatan))
            }

            if (pelanggan != null && pelanggan!!.master_bank != null) {
                payload.payloads.add(PayloadEntry("master_bank_id", pelanggan?.master_bank?.id.toString()))
            }

            if (binding.rlDepositPelanggan.visibility == View.VISIBLE || this.depositPelanggan != null) {
                payload.payloads.add(PayloadEntry("nominal_deposit", this.depositPelanggan!!.nominal.toString()))
            }

            viewModel.bayarLunasTagihanPermintaan(payload)
        } catch (e: UninitializedPropertyAccessException) {
            createDialog("Error", e.localizedMessage)
        }
    }

    /**
     * Called from setDataTagihan and setLayoutRiwayat. It reads both detailSpk and
     * tagihanPerPermintaan, and both callers run after the tagihan has loaded.
     */
    fun setButtonBayarLunas() {
        print("setButtonBayarLunas detailSpk.jenisSpkId: ${detailSpk.jenisSpkId}")
        print("setButtonBayarLunas detailSpk.kelompokTeknisi!!.ketuaId: ${detailSpk.kelompokTeknisi?.ketuaId}")
        // Bayar iuran appears only when the tagihan is paid, the SPK is pemasangan, the logged-in
        // pegawai leads kelompokTeknisi, and tanggalPengerjaan is on or before today.
        if (tagihanPerPermintaan.tagihan.lunas != 0 && (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) && (detailSpk.kelompokTeknisi != null && detailSpk.kelompokTeknisi!!.ketuaId == dataPegawai.id) &&
            detailSpk.tanggalPengerjaan.defaultValue().toDateLong() <= Tools().getTodayLong()
        ) {
            binding.btnBayariuran.visibility = View.VISIBLE
        } else {
            binding.btnBayariuran.visibility = View.GONE
        }
    }

    /**
     * Builds the receipt text for a 32-column layout from the session, the tagihan and the figures
     * already rendered on screen, encodes it with Printer.printfont and sends it through the
     * connector. A send failure only prints a stack trace.
     */
    fun printStruk() {
        val session = userSession.getSession()!!

        Toast.makeText(this, "Mencetak kwitansi...", Toast.LENGTH_LONG).show()

        println("lol printStruk")

        var strStruk = ""
        strStruk += "Struk Tagihan ${detailSpk.jenisSpk}" + "\n"
        strStruk += "${session.pegawai.cabang.nama}" + "\n"
        strStruk += "${session.pegawai.cabang.alamat}" + "\n"
        strStruk += "${session.pegawai.cabang.telp}" + "\n\n"

        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Tanggal", tagihanPerPermintaan.tagihan.tanggalBayar, 32)}" + "\n"
        strStruk += "--------------------------------"
        strStruk +=
            "${
                PrinterUtil.nameLeftValueRightJustify(
                    "No Pelanggan ",
                    tagihanPerPermintaan.pelanggan.noPelanggan!!,
                    32
                )
            }" + "\n"

        // Names longer than 15 characters are cut to their first 15 so that the value fits beside
        // the label.
        var nama = tagihanPerPermintaan.pelanggan.nama.defaultValue()
        if (nama.length > 15) {
            nama = nama.substring(0, 15)
        }
        strStruk +=
            "${
                PrinterUtil.nameLeftValueRightJustify(
                    "Nama ",
                    nama,
                    32
                )
            }" + "\n"

        strStruk +=
            "${
                PrinterUtil.nameLeftValueRightJustify(
                    "Alamat ",
                    tagihanPerPermintaan.pelanggan.alamatPenagihan!!,
                    32
                )
            }" + "\n\n"

        var namaTeknisi = session.pegawai.namaLengkap
        if (namaTeknisi.length > 20) {
            namaTeknisi = namaTeknisi.substring(0, 19)
        }
        strStruk +=
            "${
                PrinterUtil.nameLeftValueRightJustify(
                    "Teknisi ",
                    namaTeknisi,
                    32
                )
            }" + "\n"
        strStruk += "${
            PrinterUtil.nameLeftValueRightJustify(
                "Tagihan ",
                tagihanPerPermintaan.tagihan.kode,
                32
            )
        }" + "\n"
        strStruk += "--------------------------------"

        // Items are separated by a blank line except after the last: with three items, newlines
        // follow only the first and the second.
        var counterDetailTagihan = 0
        tagihanPerPermintaan.tagihan.detailTagihan.forEach { detailTagihan ->
            strStruk += "${PrinterUtil.nameLeftValueRightJustify(detailTagihan!!.deskripsi, "", 32)}" + "\n"
            strStruk += "${PrinterUtil.nameLeftValueRightJustify("Biaya", detailTagihan!!.total.toCurrency(), 32)}" + "\n"

            counterDetailTagihan++
            if (counterDetailTagihan < tagihanPerPermintaan.tagihan.detailTagihan.size) {
                strStruk += "\n"
            }
        }

        // The deposit line appears only when the screen shows the deposit, matching what
        // getBiayaTotal counted.
        if (binding.rlDepositPelanggan.visibility == View.VISIBLE) {
            strStruk += "${PrinterUtil.nameLeftValueRightJustify("Deposit Pelanggan ", binding.tvDepositPelanggan.text.toString(), 32)}" + "\n"
        }

        strStruk += "--------------------------------"
        // The totals are copied from the labels, so the printout uses the same values and currency
        // formatting as the screen; setBiayaTotal must have run for them to be current.
        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Biaya Fasilitas ", binding.tvBiayaLayanan.text.toString(), 32)}" + "\n"
        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Biaya Administrasi ", binding.tvBiayaAdministrasi.text.toString(), 32)}" + "\n"
        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Biaya Tambahan ", binding.tvBiayaTambahan.text.toString(), 32)}" + "\n"
        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Diskon ", binding.tvDiskonBiaya.text.toString(), 32)}" + "\n"
        strStruk += "${PrinterUtil.nameLeftValueRightJustify("Biaya Total ", binding.tvBiayaTotal.text.toString(), 32)}" + "\n"

        strStruk += "--------------------------------\n"
        strStruk += "${session.pegawai.cabang.nama}" + "\n"
        strStruk += "menyatakan struk ini sebagai \nbukti pembayaran yang sah.\n Mohon disimpan dengan baik.\n\n TERIMA KASIH \n\n"

        var data = Printer.printfont(strStruk, 0x01.toByte(), 0x31.toByte(), 0x1A.toByte(), 0x0.toByte())

        // Copies the encoded bytes into a fresh array of the same size, which is what gets sent.
        var sendData = ByteArray(data.size)

        System.arraycopy(data, 0, sendData, 0, data.size)
        val bufferSize = data.size

        try {
            connector.sendData(sendData)
        } catch (e: P25ConnectionException) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the connector with a listener. A successful connection prints the receipt and
     * re-enables the button; failure, cancellation and disconnection only restore the button, and
     * failure also shows the error text or a dash.
     */
    fun initBluetooth() {
        println("cek initBluetooth")
        connector = P25Connector(object : P25Connector.P25ConnectionListener {
            override fun onStartConnecting() {
                println("cek initBluetooth onStartConnecting")
                startConnectingBluetooth()
            }

            override fun onConnectionSuccess() {
                printStruk()
                finishConnectingBluetooth()
                println("lol cek initBluetooth onConnectionSuccess")
            }

            override fun onConnectionFailed(error: String?) {
                println("cek initBluetooth onConnectionFailed")
                finishConnectingBluetooth()
                createDialog("Device tidak ditemukan", error.defaultValue("-"))
            }

            override fun onConnectionCancelled() {
                println("cek initBluetooth onConnectionCancelled")
                finishConnectingBluetooth()
                Toast.makeText(
                    this@TagihanPermintaanDetailActivity,
                    "Koneksi bluetooth diputus",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onDisconnected() {
                println("cek initBluetooth onDisconnected")
                finishConnectingBluetooth()
            }
        })
    }

    /**
     * Entry point for printing, resumed by onRequestPermissionsResult and onActivityResult. On API
     * level S and later BLUETOOTH_CONNECT must be granted first, and a disabled adapter triggers
     * the system enable request. Only bonded devices are listed, and choosing one calls print() at
     * once, without waiting for the positive button.
     */
    fun showDialogPilihBluetoothDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.BLUETOOTH_CONNECT),
                    RP_BLUETOOTH_CONNECT
                )
                return
            }
        }

        if (!bluetoothAdapter.isEnabled) {
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                RC_ENABLE_BLUETOOTH
            )
            return
        }

        availableDevices.clear()
        availableDevices.addAll(bluetoothAdapter.bondedDevices)

        val deviceLabels = ArrayList<String>()
        availableDevices.forEach { availableDevice ->
            deviceLabels.add(availableDevice.name)
        }
        MaterialDialog(this).show {
            title(text = "Pilih Devices")
            listItemsSingleChoice(
                items = deviceLabels,
                selection = { _, index, text ->
                    selectedBluetoothDevice = availableDevices[index]
                    print()
                }
            )

            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Reuses an existing connector and drops any open connection before connecting to the selected
     * device. The first call creates the connector and connects only if a device has been chosen.
     */
    fun print() {
        if (::connector.isInitialized) {
            println("cek print ::connector.isInitialized")
            if (connector.isConnected) {
                println("cek print connector.isConnected")
                disconnectBluetooth()
            }
            println("cek print connector.connect 1")
            connector.connect(selectedBluetoothDevice)
        } else {
            initBluetooth()
            println("cek print connector.connect 2")
            if (::selectedBluetoothDevice.isInitialized) {
                connector.connect(selectedBluetoothDevice)
            }
        }
    }

    /**
     * Disconnects only when a connector exists and reports that it is connected.
     */
    @Throws(P25ConnectionException::class)
    fun disconnectBluetooth() {
        if (::connector.isInitialized && connector.isConnected) {
            connector.disconnect()
        }
    }
}
