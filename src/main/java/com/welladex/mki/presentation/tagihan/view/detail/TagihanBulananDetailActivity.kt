/*
 * Shows one customer's monthly bills and takes their payment, either online through
 * TagihanViewModel or offline through the reader and writer classes beside it. onActivityCreated
 * reads the extras into from, the customer id, the payment date and the bill codes, then prepares
 * the list before any data arrives. Online it chains customer detail, bills and instalment check
 * through the observers; offline it calls setDataOffline; both paths end in setDataTagihan.
 * adapter.lists holds the bills being paid or printed, listsTagihan every bill known to the
 * screen, and currentVoucher the discount that setBiayaTotal applies. After payment the screen
 * switches to the history layout, from which a 32-column receipt is printed through P25Connector
 * or shared as an image.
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
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.p25.P25ConnectionException
import com.welladex.mki.common.p25.P25Connector
import com.welladex.mki.common.p25.Printer
import com.welladex.mki.common.p25.PrinterUtil
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.explodeToArray
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.utils.toDateLong
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityDetailTagihanBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.reusable.edit_pelanggan.view.EditDataPelangganActivity
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanItemAdapter
import com.welladex.mki.presentation.tagihan.data.PayloadInfoTagihan
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TagihanBulananDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailTagihanBinding
    override fun onCreatex() {
        binding = ActivityDetailTagihanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // Not private: the offline readers and writers beside this class call it.
    val viewModel by lazy {
        ViewModelProviders.of(this, injector.tagihanVM())
            .get(TagihanViewModel::class.java)
    }

    /**
     * Used only for the receipt settings list that shapes the header, the footer and the
     * collector's phone line.
     */
    private val vmReusable by lazy {
        ViewModelProviders.of(this, injector.reusableVM())
            .get(ReusableViewModel::class.java)
    }

    /**
     * Selects the mode: "aktif" (unpaid bills) or "riwayat" (paid bills), optionally prefixed with
     * "offline". Some checks use contains() and others exact equality, so "offlineaktif" matches
     * contains("aktif") but not == "aktif".
     */
    var from = ""
    /**
     * Every voucher from the last fetch, online or from the offline file. availableVoucher is the
     * part setAvailableVoucher keeps for today, this mode and the shown bills.
     */
    var vouchers = arrayListOf<Voucher>()
    var availableVoucher = arrayListOf<Voucher>()
    /**
     * Code and note typed in the voucher dialog. The code is matched again after every voucher
     * fetch; the note is sent or stored with the payment.
     */
    var currentVoucherCode = ""
    var currentVoucherCatatan = ""
    /**
     * Created by setRecycleView. Its lists is what is totalled, paid and printed.
     */
    lateinit var adapter: TagihanItemAdapter
    /**
     * An id of 0 is read as no voucher by the add button and by lunasiTagihan. setBiayaTotal
     * writes nominal_akhir into this object.
     */
    var currentVoucher = Voucher()
    /**
     * Every bill known to the screen. The add and remove buttons keep adapter.lists equal to its
     * first entries, so a removed bill can come back without being rebuilt. getNextTagihan reads
     * its last entry as the newest bill.
     */
    var listsTagihan = arrayListOf<Tagihan>()
    /**
     * Starts with only the id from the extras. It is later replaced by the server's record, the
     * stored offline record or the edited one.
     */
    var pelangganDetail = Pelanggan()
    /**
     * Payment date shown on the receipt; empty means not yet paid. It is set to the current time
     * after a payment.
     */
    var tanggalBayar = ""
    /**
     * Codes of the paid bills to show in riwayat mode. Offline, they must equal a stored record's
     * kodeTagihan list, in the same order.
     */
    var kodeTagihans = arrayListOf<String>()
    /**
     * Last total that was not negative; an offline payment stores it in its record.
     */
    var biayaTotal = 0.0
    /**
     * Created on the first print by initBluetooth and reused after that.
     */
    lateinit var connector: P25Connector
    var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Kept in the same order as the names in the picker, so the chosen index maps straight back to
     * a device.
     */
    var availableDevices = arrayListOf<BluetoothDevice>()
    lateinit var selectedBluetoothDevice: BluetoothDevice
    /**
     * Image drawn by sendStruk and then saved to MediaStore.
     */
    lateinit var bitmapStruk: Bitmap
    var settings = arrayListOf<Setting>()
    /**
     * Receipt settings picked out of settings by code. A code the server does not send leaves a
     * default Setting() here, and a null free_text makes the header and footer fall back to the
     * branch data.
     */
    var settingNomorHpKwitansi = Setting()
    var settingStrukTvAtas = Setting()
    var settingStrukInternetAtas = Setting()
    var settingStrukTvBawah = Setting()
    var settingStrukInternetBawah = Setting()

    /**
     * Context added to every GlobalScope.launch in this class.
     */
    val exceptionHandler: CoroutineContext = TagihanBulananDetailExceptionHandler(CoroutineExceptionHandler)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial, or an empty result from a cancelled request, stops with a toast.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
            return
        }

        // Only the Bluetooth request resumes its flow. A granted storage permission needs another
        // tap on the send button.
        when (requestCode) {
            RP_BLUETOOTH_CONNECT -> showDialogPilihBluetoothDevice()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives 0, which the check below rejects.
        pelangganDetail.id = intent.getIntExtra(EXTRA_PELANGGAN_ID, 0)
        // getCallingIntent always puts this extra. toString() on a missing one would give the text
        // "null", not an empty string.
        from = intent.getStringExtra(EXTRA_FROM).toString()
        title = "Tagihan Bulanan"
        tanggalBayar = intent.getStringExtra(EXTRA_TANGGAL_BAYAR).toString()
        binding.tvJudulBiayaLayanan.text = "Biaya Layanan"
        try {
            val rawJson = intent.getStringExtra(EXTRA_KODE_TAGIHANS)
            kodeTagihans.clear()
            // An empty extra parses to null, so addAll throws and the catch leaves kodeTagihans
            // empty. Malformed JSON lands in the RuntimeException catch with the same result.
            kodeTagihans.addAll(gson.fromJson<List<String>>(rawJson, StringListTypeToken().type))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        try {
            val rawJson = intent.getStringExtra(EXTRA_VOUCHERS)
            // A voucher handed in by the caller. Empty JSON parses to null, so the current voucher
            // stays.
            currentVoucher = gson.fromJson<Voucher?>(rawJson, VoucherTypeToken().type) ?: currentVoucher
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        // Without a network the stored offline copy is shown and paid instead.
        if (!from.contains("offline") && !isInternetAvailable()) {
            // For example, "aktif" becomes "offlineaktif" and "riwayat" becomes "offlineriwayat".
            // The contains check keeps the prefix from being added twice.
            from = "offline$from"
        }

        if (pelangganDetail.id == 0) {
            createDialog("Info", "Gagal mengambil data pelanggan id", { finish() })
            return
        } else if (from == "") {
            createDialog("Info", "Gagal membuka tagihan", { finish() })
            return
        } else if (from.contains("riwayat")) {
            if (kodeTagihans.size == 0) {
                createDialog("Info", "Kode tagihan kosong", { finish() })
            }
        } else {
            // Editing the customer is offered only outside the riwayat modes.
            binding.btnEditPelanggan.visibility = View.VISIBLE
        }

        // The adapter must exist before any data arrives, since setDataTagihan and the buttons use
        // it. The observers are attached before the first request is made.
        setRecycleView()
        setInfoTagihan()
        observeResponse()

        // Offline modes read the stored files. Online starts with the customer detail, whose
        // observer then fetches the bills.
        if (from.contains("offline")) {
            setDataOffline()
        } else {
            getDetailPelanggan(pelangganDetail.id!!)
        }

        binding.btnTambahVoucher.setOnClickListener {
            // A voucher applies only when there is a bill to discount. With id 0 the tap opens the
            // code dialog; otherwise it removes the applied voucher.
            if (adapter.lists.size > 0) {
                if (currentVoucher.id == 0) {
                    showDialogInputVoucher()
                } else {
                    unsetVoucher()
                }
            }
        }

        binding.btnBayarLunas.setOnClickListener {
            val dialog = MaterialDialog(this)
            dialog.title(text = "Konfirmasi Bayar Tagihan")
            dialog.message(
                text = "Apakah Anda yakin akan membayar lunas tagihan pengguna atas nama ${pelangganDetail.nama}?\n" +
                        "Pastikan Anda sudah menerima pembayaran sebesar ${binding.tvBiayaTotal.text} sebelum melakukan pelunasan."
            )
            dialog.positiveButton(text = "Bayar Lunas Sekarang") {
                // In the riwayat modes setLayoutRiwayat hides this button, so only offlineaktif
                // reaches the offline payment here.
                if (from == "offlineaktif") {
                    lunasiTagihanOffline()
                } else {
                    lunasiTagihan()
                }
            }
            dialog.negativeButton(text = "Kembali") { it.dismiss() }
            dialog.cancelable(false)
            dialog.show()
        }

        // Each tap adds the following month: a listed unpaid bill first, then a new bill built
        // by getNextTagihan (paying ahead).
        binding.btnTambahTagihan.setOnClickListener {
            // Example: three unpaid bills are loaded and two are removed, leaving 1 in the
            // adapter, so the next tap shows listsTagihan[1] again. Once both lists hold the same
            // number, the month after the last shown bill is built and appended to both, keeping
            // them aligned.
            if (listsTagihan.size > adapter.lists.size) {
                adapter.lists.add(listsTagihan[adapter.lists.size])
            } else if (adapter.lists.size > 0) {
                val tagihanBaru = getNextTagihan(adapter.lists[adapter.lists.size - 1])
                listsTagihan.add(tagihanBaru)
                adapter.lists.add(tagihanBaru)
            }
            adapter.notifyDataSetChanged()
            setBiayaTotal()
            if (adapter.lists.size > 1) {
                binding.btnHapusTagihan.visibility = View.VISIBLE
            }
        }

        binding.btnHapusTagihan.setOnClickListener {
            // At least one bill always stays. With 3 shown, index 2 is removed and the size
            // becomes 2, which is also the removed position given to notifyItemRemoved.
            // listsTagihan keeps the bill, so a later add restores it.
            if (adapter.lists.size > 1) {
                adapter.lists.removeAt(adapter.lists.size - 1)
                adapter.notifyItemRemoved(adapter.lists.size)
                setBiayaTotal()
            }

            if (adapter.lists.size == 1) {
                binding.btnHapusTagihan.visibility = View.GONE
            } else {
                binding.btnHapusTagihan.visibility = View.VISIBLE
            }
        }

        binding.btnCetakKwitansi.setOnClickListener {
            // Printing is limited by bisaCetak; sharing the image through btnKirimKwitansi has no
            // such check.
            if (bisaCetak()) {
                cetakKwitansi()
            } else {
                createDialog("Info", "Hanya dapat mencetak kwitansi bulan sekarang")
            }
        }

        binding.btnKirimKwitansi.setOnClickListener {
            // Below API level Q, MediaStore.Images.Media.insertImage needs write access to shared
            // storage, so the permission is asked first and this tap ends there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    RP_WRITE_STORAGE
                )
                return@setOnClickListener
            }
            sendStruk()
        }

        binding.btnEditPelanggan.setOnClickListener {
            // The edited customer comes back in onActivityResult under RC_EDIT_PELANGGAN.
            startActivityForResult(
                EditDataPelangganActivity.getCallingIntent(this, gson.toJson(pelangganDetail)),
                RC_EDIT_PELANGGAN
            )
        }

        binding.btnHome.setOnClickListener {
            finish()
        }

        binding.btnRiwayatBayar.setOnClickListener {
            // Opens payment history for this customer over the current year; the filter travels as
            // JSON.
            val filterTagihan = FilterTagihan()
            filterTagihan.tahuns.add(Calendar.getInstance().get(Calendar.YEAR).toString())
            filterTagihan.pelangganId = pelangganDetail.id!!
            filterTagihan.pelangganNama = pelangganDetail.nama.replaceEmpty("-")
            filterTagihan.statusLunas = 3

            navigate.goto(
                this, RiwayatPelunasanTagihanActivity.getCallingIntent(
                    this, gson.toJson(filterTagihan)
                )
            )
        }
    }

    /**
     * An empty date (not yet paid) or a payment of the current month may be printed.
     */
    fun bisaCetak(): Boolean {
        if (tanggalBayar == "") {
            return true
        } else if (Tools().getYearMonthFromDate(tanggalBayar) == Tools().yearMonth) {
            return true
        }
        return false
    }

    fun cetakKwitansi() {
        // Print-testing mode skips Bluetooth entirely, and printStruk shows the text in a dialog
        // instead.
        if (preferenceProvider.isPrintTesting) {
            printTagihan()
        } else {
            showDialogPilihBluetoothDevice()
        }
    }

    fun isInternetAvailable(): Boolean {
        return Tools().verifyAvailableNetwork(this)
    }

    fun showDialogPilihBluetoothDevice() {
        // From API level S, BLUETOOTH_CONNECT is a runtime permission. The grant comes back
        // through onRequestPermissionsResult, which calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                RP_BLUETOOTH_CONNECT
            )
            return
        }
        // The system prompt's RESULT_OK reopens this picker through onActivityResult.
        if (!bluetoothAdapter.isEnabled) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), RC_ENABLE_BLUETOOTH)
            return
        }

        availableDevices.clear()
        // Only paired devices are offered; no discovery is done here.
        availableDevices.addAll(bluetoothAdapter.bondedDevices)
        val list = arrayListOf<String>()
        for (item in availableDevices) {
            list.add(item.name)
        }
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Devices")
        // Choosing a row starts the connection at once. The positive button only closes the
        // dialog.
        dialog.listItemsSingleChoice(items = list) { _, i, _ ->
            selectedBluetoothDevice = availableDevices[i]
            print()
        }
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    fun print() {
        // A reused connector is disconnected first, so connect() starts fresh with the newly
        // chosen device.
        if (this::connector.isInitialized) {
            if (connector.isConnected) {
                disconnectBluetooth()
            }
            connector.connect(selectedBluetoothDevice)
            return
        }

        // connect() reports back only through the listener set in initBluetooth, and printing
        // starts in its onConnectionSuccess.
        initBluetooth()
        if (this::selectedBluetoothDevice.isInitialized) {
            connector.connect(selectedBluetoothDevice)
        }
    }

    fun disconnectBluetooth() {
        if (this::connector.isInitialized && connector.isConnected) {
            connector.disconnect()
        }
    }

    var currentDataTagihanList = TagihanList()

    fun readVoucherOffline() {
        startLoading()
        // The file is read on the IO dispatcher, and the lists are changed on the main looper.
        // There setAvailableVoucher touches views and then applies currentVoucherCode.
        GlobalScope.launch(exceptionHandler) {
            val newDatas = withContext(Dispatchers.IO) {
                ReadVoucherOfflineReader(this@TagihanBulananDetailActivity).read()
            }
            Handler(Looper.getMainLooper()).post {
                vouchers.clear()
                vouchers.addAll(newDatas)
                finishLoading()
                setAvailableVoucher()
            }
        }
    }

    /**
     * Shows this customer's stored record: the active file for "offlineaktif", the paid file
     * (matched by its bill codes) for "offlineriwayat".
     */
    fun setDataOffline() {
        startLoading()
        GlobalScope.launch(exceptionHandler) {
            val dataOffline = withContext(Dispatchers.IO) {
                if (from.contains("riwayat")) {
                    ReadTagihanRiwayatOfflineReader(this@TagihanBulananDetailActivity).read()
                } else {
                    ReadTagihanAktifOfflineReader(this@TagihanBulananDetailActivity).read()
                }
            }
            var dataTagihanList: TagihanList? = null
            for (item in dataOffline) {
                // In riwayat mode the stored code list must equal kodeTagihans element by element
                // and in order, since Kotlin == compares lists by content. The first matching
                // record wins.
                if (item.pelanggan.id == pelangganDetail.id &&
                    (!from.contains("riwayat") || item.kodeTagihan == kodeTagihans)
                ) {
                    dataTagihanList = item
                    break
                }
            }
            Handler(Looper.getMainLooper()).post {
                finishLoading()
                if (dataTagihanList == null) {
                    // With no matching record, the screen closes after the dialog.
                    createDialog("Info", "Data tagihan offline tidak ditemukan", { finish() })
                    return@post
                }
                currentDataTagihanList = dataTagihanList
                // The stored customer replaces the one holding only the id, so the receipt and
                // getNextTagihan use the saved package and promo fields.
                pelangganDetail = dataTagihanList.pelanggan
                setInfoPelanggan()

                val lists = ArrayList(dataTagihanList.detail_tagihans)
                lists.sortWith(TagihanPeriodComparator())
                val listLunas = arrayListOf<Tagihan>()
                val listBelumLunas = arrayListOf<Tagihan>()
                for (tag in lists) {
                    // Any non-zero lunas counts as paid, the same split the online observer makes.
                    if (tag.lunas != 0) listLunas.add(tag) else listBelumLunas.add(tag)
                }
                listLunas.sortWith(TagihanPeriodComparator())
                listBelumLunas.sortWith(TagihanPeriodComparator())
                setDataTagihan(listLunas, listBelumLunas)
            }
        }
    }

    /**
     * "aktif": the unpaid bills, or when all are paid the month after the latest one. "riwayat":
     * the paid bills.
     */
    fun setDataTagihan(listLunas: ArrayList<Tagihan>, listBelumLunas: ArrayList<Tagihan>) {
        // Both lists are cleared first, so a second load replaces the bills rather than adding to
        // them.
        adapter.lists.clear()
        listsTagihan.clear()
        if (from.contains("aktif")) {
            // Example: every bill is paid and the last one is for month 4. A copy of it is put in
            // listsTagihan only so getNextTagihan sees it as the newest entry; since 5 is past 4,
            // a new month-5 bill is built. The list is then cleared, and that bill becomes the
            // only one shown.
            if (listBelumLunas.size == 0 && listLunas.size > 0) {
                val dataLama = listLunas[listLunas.size - 1].copyData()
                listsTagihan.add(dataLama)
                val newTagihan = getNextTagihan(dataLama)
                listsTagihan.clear()
                adapter.lists.add(newTagihan)
                listsTagihan.add(newTagihan)
            } else {
                adapter.lists.addAll(listBelumLunas)
                listsTagihan.addAll(listBelumLunas)
            }
            setLayoutAktif()
        } else if (from.contains("riwayat")) {
            adapter.lists.addAll(listLunas)
            listsTagihan.addAll(listLunas)
            setLayoutRiwayat()
        }
        binding.btnHapusTagihan.visibility = if (adapter.lists.size > 1) View.VISIBLE else View.GONE
        setBiayaTotal()
        // Receipt settings are fetched online only; offline the Setting fields keep their
        // defaults.
        if (!from.contains("offline")) {
            vmReusable.getListSetting()
        }
        adapter.notifyDataSetChanged()
    }

    fun setHeaderTagihan() {
        // getSession()!! throws without a session. The header prefers the TV text, then the
        // Internet text, and otherwise falls back to the branch name, address and phone.
        val sessionData = userSession.getSession()!!
        val defaultHeader = sessionData.pegawai.cabang.nama + "\n" +
                sessionData.pegawai.cabang.alamat + "\n" +
                sessionData.pegawai.cabang.telp
        if (isHasTv() && settingStrukTvAtas.free_text != null) {
            binding.tvInfoPerusahaan.text = settingStrukTvAtas.free_text!!
        } else if (isHasInternet() && settingStrukInternetAtas.free_text != null) {
            binding.tvInfoPerusahaan.text = settingStrukInternetAtas.free_text!!
        } else {
            binding.tvInfoPerusahaan.text = defaultHeader
        }
        binding.tvInfoPerusahaan.visibility = View.VISIBLE
    }

    fun setInfoTagihan() {
        // Run once at start and again after the settings load, because tampilkanNomorHp reads
        // settingNomorHpKwitansi.
        val sessionData = userSession.getSession()!!

        binding.tvJeniskolektor.text = sessionData.pegawai.getJenisKolektor()
        var namaPegawaiPrint = sessionData.pegawai.namaLengkap
        if (tampilkanNomorHp()) {
            namaPegawaiPrint =
                "${sessionData.pegawai.namaLengkap} (${sessionData.pegawai.nomorTelepon})"
        }
        binding.tvStrukNamakolektor.text = namaPegawaiPrint

        binding.tvStrukTanggal.text = tanggalBayar
    }

    fun setInfoPelanggan() {
        // An empty customer number is shown as "-".
        binding.tvStrukNopel.text = pelangganDetail.noPelanggan.defaultValue().replaceEmpty("-")
        binding.tvStrukNamaPelanggan.text = pelangganDetail.nama
        binding.tvStrukAlamatPelanggan.text = pelangganDetail.alamatPenagihan

        binding.widgetPelanggan.setDataPelanggan(pelangganDetail, this)
    }

    /**
     * The bill of the month after the given one: an existing one from listsTagihan, or past its
     * last entry a new one coded noPelanggan + timestamp of the 15th of that month, priced from
     * the package (or the customer's promo prices up to maksimal_promo "yyyy-MM").
     */
    fun getNextTagihan(tagihan: Tagihan): Tagihan {
        try {
            // Periods are compared as year * 100 + month. For example, a bill of year 2025 month 3
            // asks for 202504.
            val tahunBulanTagihan = (tagihan.tahunTagihan * 100) + tagihan.bulanTagihan + 1
            // listsTagihan must not be empty. An empty list throws IndexOutOfBoundsException, and
            // the method then returns a blank Tagihan().
            val tempData = listsTagihan[listsTagihan.size - 1]
            // A period past the newest known bill gets a new bill. Otherwise the loop below
            // returns the listed bill of that period: with the newest at 202506, a request for
            // 202504 returns the listed bill of month 4.
            if (tahunBulanTagihan > (tempData.tahunTagihan * 100) + tempData.bulanTagihan) {
                var bulanTagihan = tagihan.bulanTagihan + 1
                var tahunTagihan = tagihan.tahunTagihan
                // Month 12 plus one rolls over to month 1 of the next year.
                if (bulanTagihan == 13) {
                    bulanTagihan = 1
                    tahunTagihan += 1
                }

                val tanggalTagihan = Tools().buildTimeStampString(15, bulanTagihan, tahunTagihan)
                val kodeTagihan =
                    "${pelangganDetail.noPelanggan}${tanggalTagihan.toTimeStampLong("yyyy-MM-dd HH:mm:ss")}"

                // The newest bill is copied for its remaining fields, such as paket, and then
                // reset as unpaid with a new code and due date.
                val newTagihanLunas = tempData.copyData()
                newTagihanLunas.id = ""
                newTagihanLunas.kode = kodeTagihan
                newTagihanLunas.lunas = 0
                newTagihanLunas.tanggalBayar = ""
                newTagihanLunas.bulanTagihan = bulanTagihan
                newTagihanLunas.tahunTagihan = tahunTagihan
                newTagihanLunas.tanggalJatuhTempo = tanggalTagihan
                // The service prices carry over from the bill passed in, but total is the
                // package's monthly fee.
                newTagihanLunas.hargaLayananTv = tagihan.getIuranTv().toString()
                newTagihanLunas.hargaLayananInternet = tagihan.getIuranInternet().toString()
                // The customer record must carry a package with biayaPerbulan at this point.
                newTagihanLunas.total = pelangganDetail.paket!!.biayaPerbulan!!.toDouble()
                // A maksimal_promo of "-" means no promo. Example: "2025-06" gives 202506; a new
                // bill for 202504 is at or before it, so it takes harga_tv_promo and
                // harga_internet_promo as its prices, and their sum as its total.
                if (!pelangganDetail.maksimal_promo.equals("-")) {
                    val promoParts = pelangganDetail.maksimal_promo!!.explodeToArray("-")
                    if (promoParts.size > 1) {
                        val tahunBulanPromo = (promoParts[0].toInt() * 100) + promoParts[1].toInt()
                        if (tahunBulanPromo >= tahunBulanTagihan) {
                            newTagihanLunas.hargaLayananTv = pelangganDetail.harga_tv_promo.toString()
                            newTagihanLunas.hargaLayananInternet =
                                pelangganDetail.harga_internet_promo.toString()
                            newTagihanLunas.total =
                                (pelangganDetail.harga_tv_promo!! + pelangganDetail.harga_internet_promo!!).toDouble()
                        }
                    }
                }
                return newTagihanLunas
            } else {
                for (item in listsTagihan) {
                    if (((item.tahunTagihan * 100) + item.bulanTagihan) == tahunBulanTagihan) {
                        return item
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return Tagihan()
    }

    /**
     * Sum of the listed bills less the voucher (persen of the sum, or its flat nominal).
     */
    fun setBiayaTotal() {
        var biayaLayananTotal = 0.0
        for (tagihan in adapter.lists) {
            biayaLayananTotal += tagihan.total
        }
        val biayaAdministrasi = 0.0

        // Example: two bills of 150000 sum to 300000. A voucher with persen 10 gives nominal_akhir
        // 30000 and a total of 270000. A flat nominal of 400000 would give -100000 and go to the
        // else branch below.
        if (currentVoucher.persen != 0) {
            currentVoucher.nominal_akhir = (biayaLayananTotal * currentVoucher.persen) / 100.0
        } else {
            currentVoucher.nominal_akhir = currentVoucher.nominal
        }

        val total = biayaLayananTotal + biayaAdministrasi - currentVoucher.nominal_akhir

        // No fine is charged on this screen; the field always shows zero.
        binding.tvDenda.text = (0).toDouble().toCurrency()

        // biayaTotal and the labels change only for a total that is not negative.
        if (total >= 0) {
            biayaTotal = total
            binding.tvBiayaLayanan.text = biayaLayananTotal.toCurrency()
            binding.tvDiskonBiaya.text = "-" + currentVoucher.nominal_akhir.toCurrency()
            binding.tvBiayaAdministrasi.text = biayaAdministrasi.toCurrency()
            binding.tvBiayaTotal.text = total.toCurrencyRupiah()
        } else {
            // unsetVoucher resets currentVoucher and calls this method again, so the labels are
            // redrawn without the discount.
            unsetVoucher()
            createDialog("Gagal", "Biaya tagihan tidak boleh minus")
        }
    }

    fun getDetailPelanggan(pelangganId: Int) {
        val payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry("pelanggan_id", pelangganId.toString())
            )
        )
        // The result arrives in the viewModel.pelanggan observer, which goes on to load the bills.
        viewModel.getDetailPelanggan(payload)
    }

    fun getTagihan() {
        // These are exact matches. Offline modes never reach here, as they load through
        // setDataOffline.
        if (from == "aktif") {
            val payload = Payload(
                method = Method.POST,
                payloads = arrayListOf(
                    PayloadEntry("pelanggan_id", pelangganDetail.id.toString())
                )
            )
            viewModel.getTagihanBelumLunas(payload)
        } else if (from == "riwayat") {
            val payload = Payload(
                method = Method.POST,
                payloads = arrayListOf(
                    PayloadEntry("pelanggan_id", pelangganDetail.id.toString()),
                    PayloadEntry("kode_tagihan", gson.toJson(kodeTagihans)),
                    PayloadEntry("tanggal_bayar", tanggalBayar)
                )
            )
            viewModel.getListDetailTagihan(payload)
        }
    }

    fun lunasiTagihan() {
        // One timestamp is shared by every bill in this payment.
        val tanggal = Tools().currentTime
        val infoTagihans = arrayListOf<PayloadInfoTagihan>()
        // Bills are sent oldest period first, whatever their order on screen.
        for (tagihan in adapter.lists.sortedWith(TagihanPeriodComparator())) {
            val infoTagihan = PayloadInfoTagihan()
            infoTagihan.kode_tagihan = tagihan.kode
            infoTagihan.tanggal_bayar = tanggal
            infoTagihans.add(infoTagihan)
        }
        if (infoTagihans.size > 0) {
            val payload = Payload(
                method = Method.POST,
                payloads = arrayListOf(
                    PayloadEntry("no_pelanggan", pelangganDetail.noPelanggan.defaultValue()),
                    PayloadEntry("jumlah_terbayar", infoTagihans.size.toString()),
                    PayloadEntry("array_tagihan", gson.toJson(infoTagihans))
                )
            )
            // Voucher fields are sent only when a voucher is applied; the note is the one typed
            // with its code.
            if (currentVoucher.id != 0) {
                payload.payloads.add(PayloadEntry("voucher_id", currentVoucher.id.toString()))
                payload.payloads.add(PayloadEntry("catatan_voucher", currentVoucherCatatan))
            }
            // The outcome arrives in the responseLunasiTagihan observer.
            viewModel.lunasiTagihan(payload)
        } else {
            createDialog("Gagal", "Tagihan tidak boleh kosong")
        }
    }

    /**
     * Offline payment: the paid bills go into the riwayat file (uploaded later by
     * BaseActivity.isNeedSync) and this customer's record in the aktif file is updated.
     */
    fun lunasiTagihanOffline() {
        if (adapter.lists.size == 0) {
            createDialog("Gagal", "Tagihan tidak boleh kosong")
            return
        }
        val timeStamp = Tools().currentTime
        val kodes = arrayListOf<String>()
        val detailTagihans = arrayListOf<Tagihan>()
        for (item in adapter.lists) {
            // The shown bills are marked paid in place, so the same objects go into both files and
            // stay on the screen.
            item.lunas = 1
            item.tanggalBayar = timeStamp
            kodes.add(item.kode)
            detailTagihans.add(item)
        }
        currentVoucher.catatan_voucher = currentVoucherCatatan
        // The code list and the voucher go through a JSON round trip. The stored record therefore
        // gets its own copies, and later changes to kodes or currentVoucher do not reach it.
        val dataLunas = TagihanList(
            kodeTagihan = gson.fromJson(gson.toJson(kodes), StringListTypeToken().type),
            tanggalBayar = timeStamp,
            jumlahTagihan = kodes.size,
            total_biaya_tagihan = biayaTotal,
            pelanggan = pelangganDetail,
            voucher = gson.fromJson(gson.toJson(currentVoucher), VoucherTypeToken().type),
            detail_tagihans = detailTagihans.sortedWith(TagihanPeriodComparator())
        )
        startLoading()
        GlobalScope.launch(exceptionHandler) {
            // Both files are read on IO before either is changed, and one writer saves them
            // together at the end.
            val allTagihanAktif = withContext(Dispatchers.IO) {
                LunasiAllTagihanAktifReader(this@TagihanBulananDetailActivity).read()
            }
            val newDatas = withContext(Dispatchers.IO) {
                LunasiNewDatasReader(this@TagihanBulananDetailActivity).read()
            }
            // The payment is appended to the riwayat list, which holds payments waiting for
            // upload.
            newDatas.add(dataLunas)
            for (item in allTagihanAktif) {
                if (item.pelanggan.id == pelangganDetail.id) {
                    // Example: the stored record lists A, B and C unpaid, and A and B are paid.
                    // The result is C plus the paid A and B, sorted by period, with kodeTagihan
                    // [C] and jumlahTagihan 1. A bill built ahead and not in the record is simply
                    // appended as paid, and a customer missing from the file leaves the list
                    // unchanged.
                    val sisa = item.detail_tagihans.filter { !kodes.contains(it.kode) } + detailTagihans
                    item.detail_tagihans = sisa.sortedWith(TagihanPeriodComparator())
                    item.kodeTagihan = item.detail_tagihans.filter { it.lunas == 0 }.map { it.kode }
                    item.jumlahTagihan = item.kodeTagihan.size
                    break
                }
            }
            withContext(Dispatchers.IO) {
                LunasiTagihanOfflineWriter(this@TagihanBulananDetailActivity, newDatas, allTagihanAktif).write()
            }
            Handler(Looper.getMainLooper()).post {
                finishLoading()
                Toast.makeText(
                    this@TagihanBulananDetailActivity, "Pembayaran offline tersimpan", Toast.LENGTH_LONG
                ).show()
                // The screen switches to the receipt layout without reloading, and the payment
                // time becomes the receipt date.
                tanggalBayar = timeStamp
                binding.tvStrukTanggal.text = tanggalBayar
                setLayoutRiwayat()
            }
        }
    }

    /**
     * After an online payment, marks the paid bills in this customer's stored offline record (if
     * the customer was downloaded for offline use).
     */
    fun sinkronkanPelunasanOffline() {
        // The codes and a snapshot of the list are taken before the coroutine starts. The observer
        // has already marked these bills paid, so the stored copies become paid too.
        val kodes = adapter.lists.map { it.kode }
        val detailTagihans = ArrayList(adapter.lists)
        GlobalScope.launch(exceptionHandler) {
            val semuaTagihanAktif = withContext(Dispatchers.IO) {
                readTagihanAktifOfflineCopy()
            }
            // Same merge as in lunasiTagihanOffline. The file is written only when this customer
            // is found, so a customer never stored offline leaves it untouched.
            for (item in semuaTagihanAktif) {
                if (item.pelanggan.id == pelangganDetail.id) {
                    val sisa = item.detail_tagihans.filter { !kodes.contains(it.kode) } + detailTagihans
                    item.detail_tagihans = sisa.sortedWith(TagihanPeriodComparator())
                    item.kodeTagihan = item.detail_tagihans.filter { it.lunas == 0 }.map { it.kode }
                    item.jumlahTagihan = item.kodeTagihan.size
                    withContext(Dispatchers.IO) {
                        writeTagihanAktifOffline(semuaTagihanAktif)
                    }
                    break
                }
            }
        }
    }

    /**
     * Every observer ignores null values. LOADING and ERROR drive the loading dialog, and SUCCESS
     * moves the load chain forward.
     */
    fun observeResponse() {
        vmReusable.listsSetting.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {
                        Tools().handleError(this, it, false)
                    }
                    Status.SUCCESS -> {
                        settings.clear()
                        settings.addAll(it.data!!)
                        // Known codes fill their slot and others are ignored. If a code repeats,
                        // the last one wins.
                        for (setting in settings) {
                            if (setting.code == "show_phone_on_receipt") {
                                settingNomorHpKwitansi = setting
                            } else if (setting.code == "receipt_tv_text_top") {
                                settingStrukTvAtas = setting
                            } else if (setting.code == "receipt_internet_text_top") {
                                settingStrukInternetAtas = setting
                            } else if (setting.code == "receipt_tv_text_bottom") {
                                settingStrukTvBawah = setting
                            } else if (setting.code == "receipt_internet_text_bottom") {
                                settingStrukInternetBawah = setting
                            }
                        }
                        // Both read the new settings: the collector line may now add the phone
                        // number, and the header may switch to the configured text.
                        setInfoTagihan()
                        setHeaderTagihan()
                    }
                }
            }
        }

        viewModel.listTagihan.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        val listLunas = arrayListOf<Tagihan>()
                        val listBelumLunas = arrayListOf<Tagihan>()
                        for (tag in it.data!!) {
                            if (tag.lunas != 0) listLunas.add(tag) else listBelumLunas.add(tag)
                        }
                        listLunas.sortWith(TagihanPeriodComparator())
                        listBelumLunas.sortWith(TagihanPeriodComparator())
                        // setDataTagihan keeps the unpaid list for aktif and the paid list for
                        // riwayat.
                        setDataTagihan(listLunas, listBelumLunas)
                        finishLoading()
                    }
                }
            }
        }

        viewModel.responseLunasiTagihan.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        Toast.makeText(
                            this, it.message.replaceEmpty("Pembayaran berhasil"), Toast.LENGTH_LONG
                        ).show()
                        // The date is read again here, so it can differ slightly from the one sent
                        // in array_tagihan.
                        tanggalBayar = Tools().currentTime
                        binding.tvStrukTanggal.text = tanggalBayar
                        // The shown bills are marked paid locally instead of being reloaded.
                        for (item in adapter.lists) {
                            item.lunas = 1
                            item.tanggalBayar = tanggalBayar
                        }
                        adapter.lists.sortWith(TagihanPeriodComparator())
                        setLayoutRiwayat()
                        // Keeps the stored offline copy in step, so a later offline session does
                        // not offer these bills again.
                        sinkronkanPelunasanOffline()
                    }
                }
            }
        }

        viewModel.pelanggan.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // Bills are fetched only now, because getNextTagihan relies on the loaded
                        // customer's package and promo fields.
                        pelangganDetail = it.data!!
                        finishLoading()
                        setInfoPelanggan()
                        getTagihan()
                        if (from == "aktif") viewModel.cekAngsuran(Payload(Method.POST, arrayListOf(PayloadEntry("pelanggan_id", pelangganDetail.id.toString()))))
                    }
                }
            }
        }

        // A customer still paying the installation in instalments is shown those bills too.
        viewModel.responseCekAngsuran.observe(this) {
            if (it?.status == Status.SUCCESS && it.data?.cek_pembayaran == true) {
                navigate.goto(this, TagihanAngsuranDetailActivity.getCallingIntent(this, from, pelangganDetail.id!!))
            }
        }

        viewModel.listVoucher.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        vouchers.clear()
                        vouchers.addAll(it.data!!)
                        finishLoading()
                        // Filtering runs after every fetch, and setVoucher then applies the typed
                        // code.
                        setAvailableVoucher()
                    }
                }
            }
        }
    }

    /**
     * Vouchers valid today, online (is_online 1) or offline (0) as the screen is, for any package
     * or for a listed bill's package.
     */
    fun setAvailableVoucher() {
        // For example, on an offlineaktif screen only vouchers with isOnline 0 count.
        val checkOnline = !from.contains("offline")
        availableVoucher.clear()
        // Both ends of the validity range are inclusive, compared as the longs that toDateLong
        // returns.
        val today = Tools().getDateToday().toDateLong()
        for (item in vouchers) {
            if (today >= item.berlakuDari.toDateLong()
                && item.berlaku_sampai.toDateLong() >= today &&
                item.isOnline == (if (checkOnline) 1 else 0)
            ) {
                // An empty paketId fits any package. Otherwise one shown bill's paket.id, as text,
                // must equal it: "7" matches a package with id 7.
                if (item.paketId == "") {
                    availableVoucher.add(item)
                } else {
                    for (tagihan in adapter.lists) {
                        if (tagihan.paket.id.toString() == item.paketId) {
                            availableVoucher.add(item)
                            break
                        }
                    }
                }
            }
        }
        // Always followed by setVoucher, so every fetch ends either with the voucher applied or
        // with the invalid-code dialog.
        setVoucher()
    }

    fun isVoucherExist(voucherCode: String): Boolean {
        for (item in availableVoucher) {
            // Codes match regardless of case, and the first match becomes currentVoucher as a side
            // effect.
            if (item.kode.lowercase(Locale.getDefault()) == voucherCode.lowercase(Locale.getDefault())) {
                currentVoucher = item
                return true
            }
        }
        return false
    }

    fun setVoucher() {
        // An unknown code leaves currentVoucher as it was.
        if (isVoucherExist(currentVoucherCode)) {
            binding.btnTambahVoucher.background = ContextCompat.getDrawable(this, R.drawable.bg_button_red)
            binding.btnTambahVoucher.text = "HAPUS VOUCHER"
            setBiayaTotal()
        } else {
            createDialog("Info", "Kode voucher tidak valid")
        }
    }

    fun unsetVoucher() {
        // Only the voucher is reset; currentVoucherCode and currentVoucherCatatan keep the last
        // input.
        currentVoucher = Voucher()
        binding.btnTambahVoucher.background = ContextCompat.getDrawable(this, R.drawable.bg_button)
        binding.btnTambahVoucher.text = "TAMBAH VOUCHER"
        setBiayaTotal()
    }

    private fun showDialogInputVoucher() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Input kode voucher")
        dialog.customView(R.layout.dialog_input_voucher, scrollable = true)
        dialog.positiveButton(text = "Gunakan voucher") {
            val kodeVoucher =
                it.getCustomView().findViewById<TextInputEditText>(R.id.fieldKodeVoucher)!!.text.toString()
            val catatan = it.getCustomView().findViewById<EditText>(R.id.etCatatanVoucher)!!.text.toString()

            // The dialog stays open until both fields are filled. Vouchers are fetched anew on
            // each use, and the result continues in the listVoucher observer or in
            // readVoucherOffline; other modes fetch nothing.
            if (kodeVoucher != "" && catatan != "") {
                currentVoucherCode = kodeVoucher
                currentVoucherCatatan = catatan
                if (from == "aktif") {
                    viewModel.getListVoucher_2()
                } else if (from == "offlineaktif") {
                    readVoucherOffline()
                }
                it.dismiss()
            } else {
                createDialog("Validasi", "Data voucher belum lengkap")
            }
        }
        dialog.negativeButton(text = "Kembali")
        dialog.show()
    }

    fun setRecycleView() {
        // Called once in onActivityCreated. Calling it again would drop the bills held by the old
        // adapter.
        adapter = TagihanItemAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
    }

    fun setLayoutAktif() {
        adapter.isLunas = false
        binding.ivLunas.visibility = View.GONE
        binding.llHapusTambah.visibility = View.VISIBLE
        binding.btnTambahTagihan.visibility = View.VISIBLE
        binding.btnTambahVoucher.visibility = View.VISIBLE
        binding.btnBayarLunas.visibility = View.VISIBLE
        binding.llCetak.visibility = View.GONE
        binding.btnBiayaTambahan.visibility = View.GONE
        binding.btnHome.visibility = View.GONE
        // Print-testing mode shows the print row even before payment.
        if (preferenceProvider.isPrintTesting) {
            binding.llCetak.visibility = View.VISIBLE
        }
    }

    fun setLayoutRiwayat() {
        adapter.isLunas = true
        // Both lists are sorted by period, so receipts list the months in order.
        adapter.lists.sortWith(TagihanPeriodComparator())
        listsTagihan.sortWith(TagihanPeriodComparator())
        adapter.notifyDataSetChanged()
        binding.btnBayarLunas.visibility = View.GONE
        binding.ivLunas.visibility = View.VISIBLE
        binding.llHapusTambah.visibility = View.GONE
        binding.btnTambahTagihan.visibility = View.GONE
        binding.btnTambahVoucher.visibility = View.GONE
        binding.llCetak.visibility = View.VISIBLE
        binding.btnBiayaTambahan.visibility = View.GONE
        binding.btnHome.visibility = View.VISIBLE
    }

    override fun startLoading() {
        super.startLoading()
        // Adds a blocking "Memproses..." dialog to the base loading state. finishLoading closes
        // it, and it also ends the printer-connection dialog.
        showLoadingDialog("Memproses...", false)
    }

    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()
    }

    fun initBluetooth() {
        // Every listener path ends in finishConnectingBluetooth, which closes the dialog and
        // re-enables the print button.
        connector = P25Connector(object : P25Connector.P25ConnectionListener {
            override fun onStartConnecting() {
                startConnectingBluetooth()
            }

            override fun onConnectionSuccess() {
                // Printing starts only after the connection succeeds.
                printTagihan()
                finishConnectingBluetooth()
            }

            override fun onConnectionFailed(error: String?) {
                finishConnectingBluetooth()
                createDialog("Device tidak ditemukan", error.defaultValue("-"))
            }

            override fun onConnectionCancelled() {
                finishConnectingBluetooth()
                Toast.makeText(this@TagihanBulananDetailActivity, "Koneksi bluetooth diputus", Toast.LENGTH_LONG).show()
            }

            override fun onDisconnected() {
                finishConnectingBluetooth()
            }
        })
    }

    fun printTagihan() {
        // TV comes first; printStruk("TV") goes on to the Internet receipt itself when there is
        // one.
        if (isHasTv()) {
            printStruk("TV")
        } else if (isHasInternet()) {
            printStruk("Internet")
        }
    }

    fun isHasTv(): Boolean {
        // True when any shown bill's package has a TV service with a name; a null or empty name
        // counts as none.
        for (tagihan in adapter.lists) {
            if (tagihan.paket.layanan_tv != null && !tagihan.paket.layanan_tv!!.nama.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    fun isHasInternet(): Boolean {
        for (tagihan in adapter.lists) {
            if (tagihan.paket.layanan_internet != null && !tagihan.paket.layanan_internet!!.nama.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the picker is not reopened if Bluetooth stays off.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_EDIT_PELANGGAN -> {
                    // The edited customer replaces the current one for display and for the next
                    // receipt; the bills are not reloaded.
                    pelangganDetail = gson.fromJson(
                        data!!.getStringExtra(EditDataPelangganActivity.EXTRA_PELANGGAN),
                        Pelanggan::class.java
                    )
                    setInfoPelanggan()
                }
                RC_ENABLE_BLUETOOTH -> {
                    showDialogPilihBluetoothDevice()
                }
            }
        }
    }

    fun startConnectingBluetooth() {
        showLoadingDialog("Mohon tunggu\n melakukan koneksi ke printer...")
        // Disabled while connecting, so a second tap cannot start another connection.
        binding.btnCetakKwitansi.isEnabled = false
    }

    fun finishConnectingBluetooth() {
        finishLoading()
        binding.btnCetakKwitansi.isEnabled = true
    }

    /**
     * Draws rlTagihan into a bitmap, saves it to MediaStore images and offers it through the
     * share chooser.
     */
    fun sendStruk() {
        try {
            val relativeLayout: RelativeLayout = binding.rlTagihan
            // Runs on the main thread, since views may be measured and drawn only there.
            Completable.fromAction {
                // The layout is re-measured at its current measured size, so the bitmap matches
                // what is on screen. A zero size makes createBitmap throw, and that error reaches
                // the error callback.
                val specWidth = View.MeasureSpec.makeMeasureSpec(relativeLayout.measuredWidth, View.MeasureSpec.EXACTLY)
                val specHeight = View.MeasureSpec.makeMeasureSpec(relativeLayout.measuredHeight, View.MeasureSpec.EXACTLY)
                relativeLayout.measure(specWidth, specHeight)
                val b = Bitmap.createBitmap(
                    relativeLayout.measuredWidth,
                    relativeLayout.measuredHeight, Bitmap.Config.ARGB_8888
                )
                bitmapStruk = b
                relativeLayout.draw(Canvas(bitmapStruk))
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val bitmapPath = MediaStore.Images.Media.insertImage(
                        contentResolver, bitmapStruk,
                        "IMG_" + System.currentTimeMillis(), null
                    )
                    // insertImage returns null when the image cannot be saved.
                    if (bitmapPath == null) {
                        createDialog("Gagal.", "-")
                        return@subscribe
                    }
                    val bitmapUri: Uri = Uri.parse(bitmapPath)
                    val send = Intent(Intent.ACTION_SEND)
                    send.type = "image/png"
                    send.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    send.putExtra(Intent.EXTRA_STREAM, bitmapUri)
                    startActivity(Intent.createChooser(send, "Kirim struk tagihan..."))
                }, { e ->
                    createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
                    Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
                })
        } catch (e: NullPointerException) {
            createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        }
    }

    /**
     * show_phone_on_receipt item_value: "0" never, "1" always, "2" kolektor, "3" kasir,
     * "4" teknisi, "5" anyone but kasir.
     */
    fun tampilkanNomorHp(): Boolean {
        // Roles are lowercased, so the checks ignore case. With no setting loaded, item_value
        // matches no branch and the phone stays hidden.
        val roles = userSession.getSession()!!.roles.lowercase(Locale.getDefault())
        when (settingNomorHpKwitansi.setting_value?.item_value) {
            "1" -> return true
            "2" -> return roles.contains("kolektor")
            "3" -> return roles.contains("kasir")
            "4" -> return roles.contains("teknisi")
            "5" -> return !roles.contains("kasir")
        }
        return false
    }

    /**
     * Plain-text receipt in 32-column rows, sent to the printer or shown in a dialog in
     * print-testing mode. With TV and Internet, the Internet receipt follows the TV one.
     */
    fun printStruk(layanan: String) {
        val strBuilderStruk = StringBuilder()
        strBuilderStruk.append("Struk Tagihan Bulanan $layanan\n")

        val pegawaiPrint = userSession.getSession()!!.pegawai

        Toast.makeText(this, "Mencetak kwitansi...", Toast.LENGTH_LONG).show()

        var namaCabangTagihan = pegawaiPrint.cabang.nama
        // For the Internet receipt, a fixed branch name replaces the branch's own when the company
        // code equals Urls.kode_server_fazweb.
        if (layanan == "Internet" &&
            preferenceProvider.kodePerusahaanString == Urls.kode_server_fazweb.toString()
        ) {
            namaCabangTagihan = "CV Contoh Jaringan"
        }

        if (layanan == "TV" && settingStrukTvAtas.free_text != null) {
            strBuilderStruk.append(settingStrukTvAtas.free_text!!)
        } else if (layanan == "Internet" && settingStrukInternetAtas.free_text != null) {
            strBuilderStruk.append(settingStrukInternetAtas.free_text!!)
        } else {
            strBuilderStruk.append(namaCabangTagihan + "\n")
            strBuilderStruk.append(pegawaiPrint.cabang.alamat + "\n")
            // Without a mobile number, only the landline is printed, on its own line.
            if (pegawaiPrint.cabang.hp == "") {
                strBuilderStruk.append("\n${pegawaiPrint.cabang.telp}\n\n")
            } else {
                strBuilderStruk.append("${pegawaiPrint.cabang.telp} / ${pegawaiPrint.cabang.hp}\n\n")
            }
        }

        strBuilderStruk.append("--------------------------------")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("Tanggal", binding.tvStrukTanggal.text.toString(), 32)
        ).append("\n")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("No Pelanggan  ", binding.tvStrukNopel.text.toString(), 32)
        ).append("\n")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("Nama  ", binding.tvStrukNamaPelanggan.text.toString(), 32)
        ).append("\n")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("Alamat  ", binding.tvStrukAlamatPelanggan.text.toString(), 32)
        ).append("\n\n")

        var namaPegawaiPrint = pegawaiPrint.namaLengkap
        // Names over 15 characters are cut to their first 14; a 15-character name is kept whole.
        if (namaPegawaiPrint.length > 15) {
            namaPegawaiPrint = namaPegawaiPrint.substring(0, 14)
        }
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("${pegawaiPrint.getJenisKolektor()} ", namaPegawaiPrint, 32)
        ).append("\n")

        if (tampilkanNomorHp()) {
            strBuilderStruk.append(
                PrinterUtil.nameLeftValueRightJustify("", "(" + pegawaiPrint.nomorTelepon + ")", 32)
            ).append("\n")
        }

        strBuilderStruk.append("--------------------------------\n")
        var no = 0
        var biayaLayananTotal = 0.0
        // A customer with both services gets a TV and an Internet receipt: each bill is split by
        // the TV rate, and the discount is printed once, on the Internet receipt.
        val gabungan = isHasTv() && isHasInternet()
        val diskon = if (gabungan && layanan == "TV") 0.0 else currentVoucher.nominal_akhir
        for (item in adapter.lists) {
            // Example: a bill of 300000 whose getIuranTv is 100000 prints 100000 on the TV receipt
            // and 200000 on the Internet one. Without both services, the full 300000 is printed.
            val biaya = if (!gabungan) item.total else if (layanan == "TV") item.getIuranTv() else item.total - item.getIuranTv()
            strBuilderStruk.append(PrinterUtil.nameLeftValueRightJustify(item.kode, "", 32)).append("\n")
            strBuilderStruk.append(
                PrinterUtil.nameLeftValueRightJustify(
                    "${item.paket.nama.defaultValue()} - ${Var.monthShort[item.bulanTagihan - 1]} ${item.tahunTagihan}",
                    "", 32
                )
            ).append("\n")

            biayaLayananTotal += biaya
            strBuilderStruk.append(
                PrinterUtil.nameLeftValueRightJustify("Biaya", biaya.toCurrency(), 32)
            ).append("\n")
            no++
            if (no < adapter.lists.size) {
                strBuilderStruk.append("\n")
            }
        }
        strBuilderStruk.append("--------------------------------\n")
        val biayaAdmin = 0.0
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("\n\nBiaya layanan", biayaLayananTotal.toCurrency(), 32)
        ).append("\n")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("Biaya administrasi", biayaAdmin.toCurrency(), 32)
        ).append("\n")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify("Diskon", "-" + diskon.toCurrency(), 32)
        ).append("\n")
        // The total is recomputed from this receipt's own lines. With both services, the TV total
        // (the TV parts) and the Internet total (the rest less the discount) add up to biayaTotal.
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Biaya Total",
                (biayaLayananTotal + biayaAdmin - diskon).toCurrency(),
                32
            )
        ).append("\n")
        strBuilderStruk.append("--------------------------------\n")

        if (layanan == "TV" && settingStrukTvBawah.free_text != null) {
            strBuilderStruk.append(settingStrukTvBawah.free_text!!)
        } else if (layanan == "Internet" && settingStrukInternetBawah.free_text != null) {
            strBuilderStruk.append(settingStrukInternetBawah.free_text!!)
        } else {
            strBuilderStruk.append(namaCabangTagihan + "\n")
            strBuilderStruk.append("menyatakan struk ini sebagai \n")
            strBuilderStruk.append("bukti pembayaran yang sah.\n")
            strBuilderStruk.append(" Mohon disimpan dengan baik.\n")
            strBuilderStruk.append("\n TERIMA KASIH \n\n")
        }

        val dataConvertToByte =
            Printer.printfont(strBuilderStruk.toString(), 1.toByte(), 49.toByte(), 26.toByte(), 0.toByte())

        try {
            // In print-testing mode the text goes to a dialog, and no connector is needed.
            if (preferenceProvider.isPrintTesting) {
                createDialog("Hasil Print", strBuilderStruk.toString())
            } else {
                connector.sendData(dataConvertToByte)
            }

            // This call produces the Internet receipt after the TV one. A send failure skips it,
            // because the exception ends the block.
            if (layanan == "TV" && isHasInternet()) {
                printStruk("Internet")
            }
        } catch (e: P25ConnectionException) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // The printer link is dropped whenever the screen stops; print() connects again on the
        // next receipt.
        disconnectBluetooth()
    }

    override fun getView(): Int {
        return R.layout.activity_detail_tagihan
    }

    companion object {
        val EXTRA_FROM = "EXTRA_FROM"
        val EXTRA_PELANGGAN_ID = "EXTRA_PELANGGAN_ID"
        val EXTRA_TANGGAL_BAYAR = "EXTRA_TANGGAL_BAYAR"
        val EXTRA_KODE_TAGIHANS = "EXTRA_KODE_TAGIHANS"
        val EXTRA_VOUCHERS = "EXTRA_VOUCHERS"
        /**
         * The RC_ codes serve onActivityResult and the RP_ codes serve permission requests. All
         * four differ, so each result reaches one branch.
         */
        val RC_ENABLE_BLUETOOTH = 100
        val RC_EDIT_PELANGGAN = 101
        val RP_WRITE_STORAGE = 200
        val RP_BLUETOOTH_CONNECT = 1001

        @JvmStatic
        fun getCallingIntent(
            activity: Activity, from: String, pelangganId: Int,
            tanggalBayar: String = "",
            jsonKodeTagihans: String = "",
            jsonVoucher: String = "",
        ): Intent {
            val intent = Intent(activity, TagihanBulananDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_PELANGGAN_ID, pelangganId)
            intent.putExtra(EXTRA_TANGGAL_BAYAR, tanggalBayar)
            intent.putExtra(EXTRA_KODE_TAGIHANS, jsonKodeTagihans)
            intent.putExtra(EXTRA_VOUCHERS, jsonVoucher)
            return intent
        }
    }
}
