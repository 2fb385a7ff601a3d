/*
 * Shows one customer's installation instalments, lets the user choose how many unpaid instalments
 * to pay and apply a voucher, records the payment, and then prints or shares a receipt. Start-up
 * reads the intent extras and requests the customer's details. The customer observer then asks for
 * the unpaid instalments, and that observer fills both listsTagihan and adapter.lists.
 * adapter.lists holds the instalments currently selected for payment, and setBiayaTotal recomputes
 * the summary labels after every change to that list or to currentVoucher. A successful payment
 * switches to the paid layout and writes the paid state to offline storage. Printing goes through
 * a P25Connector, whose connection-success callback builds and sends the receipt text.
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
import android.text.InputType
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
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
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
import com.welladex.mki.presentation.tagihan.adapter.AngsuranItemAdapter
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
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TagihanAngsuranDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailTagihanBinding
    private var job: Job? = null
    /**
     * Inflates the view binding and sets it as the content view. Every later method reads views
     * through binding, so this has to run before any of them.
     */
    override fun onCreatex() {
        binding = ActivityDetailTagihanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Lazily created on first access through the injector's factory; ViewModelProviders scopes the
     * same instance to this activity across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, injector.tagihanVM())
            .get(TagihanViewModel::class.java)
    }

    private val vmReusable by lazy {
        ViewModelProviders.of(this, injector.reusableVM())
            .get(ReusableViewModel::class.java)
    }

    var sisa_diskon = 0.0
    var sisa_denda = 0.0
    /**
     * Source tag from the intent. The code compares it with "aktif", "riwayat" and "offlineaktif",
     * and checks it for the substrings "riwayat" and "offline", to choose the layout, the voucher
     * source and whether vouchers must be online ones.
     */
    var from = ""
    var vouchers = arrayListOf<Voucher>()
    var availableVoucher = arrayListOf<Voucher>()
    /**
     * Voucher code the user typed. It is matched case-insensitively against availableVoucher once
     * the voucher list has loaded.
     */
    var currentVoucherCode = ""
    /**
     * Note typed with the voucher; it is sent as catatan_voucher only when a voucher with a
     * non-zero id is applied.
     */
    var currentVoucherCatatan = ""
    /**
     * Created in setRecycleView. Its lists is the selection that totals, payment, voucher
     * filtering and printing all read, so it must exist before any of those run.
     */
    lateinit var adapter: AngsuranItemAdapter
    /**
     * An id of 0 is treated as "no voucher applied" by the voucher button and by lunasiTagihan.
     * setBiayaTotal overwrites nominal_akhir on every recalculation.
     */
    var currentVoucher = Voucher()
    /**
     * Every instalment the user may select. The add and remove buttons copy entries from here into
     * adapter.lists by index.
     */
    var listsTagihan = arrayListOf<Tagihan>()
    var pelangganDetail = Pelanggan()
    /**
     * Payment date shown on the receipt. It is replaced with the current time after a successful
     * payment, and bisaCetak checks it.
     */
    var tanggalBayar = ""
    var kodeTagihans = arrayListOf<String>()
    /**
     * Built only in initBluetooth, so each use first checks isInitialized.
     */
    lateinit var connector: P25Connector
    var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    var availableDevices = arrayListOf<BluetoothDevice>()
    /**
     * Set by the device-selection dialog before print() is called.
     */
    lateinit var selectedBluetoothDevice: BluetoothDevice
    lateinit var bitmapStruk: Bitmap
    var settings = arrayListOf<Setting>()
    /**
     * These five slots are filled by the settings observer according to each setting's code. A
     * null free_text makes the header and footer fall back to branch data.
     */
    var settingNomorHpKwitansi = Setting()
    var settingStrukTvAtas = Setting()
    var settingStrukInternetAtas = Setting()
    var settingStrukTvBawah = Setting()
    var settingStrukInternetBawah = Setting()
    /**
     * Only the first grant result is checked. An empty result, which can come from a cancelled
     * request, is treated like a denial and ends the method after a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
            return
        }

        // Only the Bluetooth-connect request resumes work, by reopening the device dialog. Nothing
        // here resumes the storage request, so after granting it the user taps share again.
        when (requestCode) {
            TagihanBulananDetailActivity.RP_BLUETOOTH_CONNECT -> showDialogPilihBluetoothDevice()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pelangganDetail.id = intent.getIntExtra(EXTRA_PELANGGAN_ID, 0)
        from = intent.getStringExtra(EXTRA_FROM).toString()
        title = "Angsuran Pemasangan"
        tanggalBayar = intent.getStringExtra(EXTRA_TANGGAL_BAYAR).toString()
        binding.tvJudulBiayaLayanan.text = "Biaya Pemasangan"
        // kodeTagihans is cleared before parsing, so if parsing throws, the list stays empty and
        // the exception is only printed.
        try {
            val rawJson = intent.getStringExtra(EXTRA_KODE_TAGIHANS)
            val type = object : TypeToken<ArrayList<String>>() {}.type
            kodeTagihans.clear()
            kodeTagihans.addAll(gson.fromJson(rawJson, type))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        // If parsing throws, currentVoucher keeps its existing value.
        try {
            val rawJson = intent.getStringExtra(EXTRA_VOUCHERS)
            val type = object : TypeToken<Voucher>() {}.type
            currentVoucher = gson.fromJson(rawJson, type)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        } catch (e: java.lang.RuntimeException) {
            e.printStackTrace()
        }

        // Checks run in order. A missing customer id or an empty source tag shows a dialog that
        // finishes the activity on confirmation and stops setup.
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
        }else{
            binding.btnEditPelanggan.visibility = View.VISIBLE
        }

        // The adapter must exist before the observers can fill it. The observers are registered
        // before getDetailPelanggan fires the first request, so no response arrives before its
        // observer is in place.
        setRecycleView()
        setInfoTagihan()
        observeResponse()

        getDetailPelanggan(pelangganDetail.id!!)
        // The button acts only when at least one instalment is selected. With no voucher it opens
        // the input dialog; with a voucher already applied it removes it.
        binding.btnTambahVoucher.setOnClickListener {
            if (adapter.lists.size > 0) {
                if (currentVoucher.id == 0) {
                    showDialogInputVoucher()
                } else {
                    unsetVoucher()
                }
            }
        }

        binding.btnBayarLunas.text = "BAYAR"
        binding.btnHome.text = "KEMBALI"
        // The confirmation quotes the current total label. It cannot be cancelled by tapping
        // outside, so only its two buttons close it, and only the positive one triggers
        // lunasiTagihan.
        binding.btnBayarLunas.setOnClickListener {
            val dialog = MaterialDialog(this)
            dialog.title(text = "Konfirmasi Bayar Tagihan")
            dialog.message(
                text = "Apakah Anda yakin akan membayar lunas tagihan pengguna atas nama ${pelangganDetail.nama}?\n" +
                        "Pastikan Anda sudah menerima pembayaran sebesar Rp ${binding.tvBiayaTotal.text} sebelum melakukan pelunasan."
            )
            dialog.positiveButton(text = "Bayar Lunas Sekarang") {
                lunasiTagihan()
            }
            dialog.negativeButton(text = "Kembali") { it.dismiss() }
            dialog.cancelable(false)
            dialog.show()
        }

        // adapter.lists always takes the next entry of listsTagihan by position. Example: with 3
        // entries listed and 1 selected, the tap appends listsTagihan[1]; once 3 are selected, a
        // warning appears instead.
        binding.btnTambahTagihan.setOnClickListener {
            if (listsTagihan.size > adapter.lists.size) {
                adapter.lists.add(listsTagihan[adapter.lists.size])
                adapter.notifyDataSetChanged()
                setBiayaTotal()
                if (adapter.lists.size > 1) {
                    binding.btnHapusTagihan.visibility = View.VISIBLE
                }
            } else {
                createDialog("Peringatan", "Tagihan angsuran sudah maksimal")
            }
        }

        // Removes the last selected instalment but never goes below one. The remove button is
        // hidden whenever exactly one instalment is left.
        binding.btnHapusTagihan.setOnClickListener {
            if (adapter.lists.size > 1) {
                adapter.lists.removeAt(adapter.lists.size - 1)
                adapter.notifyItemRemoved(adapter.lists.size)
                setBiayaTotal()
            }

            if (adapter.lists.size == 1) {
                binding.btnHapusTagihan.visibility = View.GONE
            } else {
                binding.btnHapusTagihan.visibility =
                    View.VISIBLE
            }
        }

        // Printing is allowed only when bisaCetak approves the payment date.
        binding.btnCetakKwitansi.setOnClickListener {
            val bisaCetak = bisaCetak()
            if (bisaCetak) {
                cetakKwitansi()
            } else {
                createDialog("Info", "Hanya dapat mencetak kwitansi bulan sekarang")
            }
        }

        // Sharing the receipt image needs WRITE_EXTERNAL_STORAGE. Without it, the permission is
        // requested and this tap ends; the share is not retried automatically.
        binding.btnKirimKwitansi.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    RP_WRITE_STORAGE
                )
                return@setOnClickListener
            }
            sendStruk()
        }

        // Sends the current customer as JSON. The edited customer comes back through
        // onActivityResult under RC_EDIT_PELANGGAN.
        binding.btnEditPelanggan.setOnClickListener {
            val dataGson = gson.toJson(pelangganDetail)
            startActivityForResult(
                EditDataPelangganActivity.getCallingIntent(
                    this,
                    dataGson
                ), RC_EDIT_PELANGGAN
            )
        }

        binding.btnHome.setOnClickListener {
            finish()
        }

        // Opens payment history filtered to the current calendar year and this customer, with
        // statusLunas set to 3 as it stands. A blank customer name becomes "-".
        binding.btnRiwayatBayar.setOnClickListener {
            val filterTagihan = FilterTagihan()
            val tahunSekarang = Calendar.getInstance().get(Calendar.YEAR)
            filterTagihan.tahuns.add(tahunSekarang.toString())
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
     * Returns true when no payment date is set, or when Tools reports the same year-month for
     * tanggalBayar as for today. Example: a date in March with today also in March of the same
     * year returns true, while a date in February returns false.
     */
    fun bisaCetak(): Boolean {
        if (tanggalBayar == "") {
            return true
        } else {
            if (Tools().getYearMonthFromDate(tanggalBayar) == Tools().yearMonth) {
                return true
            }
        }
        return false
    }

    /**
     * In print-testing mode, Bluetooth is skipped and printTagihan shows the receipt text in a
     * dialog instead of sending it.
     */
    fun cetakKwitansi() {
        if (preferenceProvider.isPrintTesting) {
            printTagihan()
        } else {
            showDialogPilihBluetoothDevice()
        }
    }

    fun isInternetAvailable(): Boolean {
        return Tools().verifyAvailableNetwork(this)
    }


    /**
     * Each blocking step returns early and is re-entered later. On Android 12 and above, a missing
     * BLUETOOTH_CONNECT permission is requested, and onRequestPermissionsResult calls back here. A
     * disabled adapter triggers an enable request, and onActivityResult calls back here on
     * RESULT_OK.
     */
    fun showDialogPilihBluetoothDevice() {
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
        if (!bluetoothAdapter.isEnabled) {
            startActivityForResult(
                Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE
                ), RC_ENABLE_BLUETOOTH
            )
            return
        }

        // availableDevices and the name list are built in the same order, so the chosen index i
        // picks the matching bonded device.
        availableDevices.clear()
        availableDevices.addAll(bluetoothAdapter.bondedDevices)
        var list = arrayListOf<String>()
        for (item in availableDevices) {
            list.add(item.name)
        }
        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Devices")
        // Choosing a device starts the connection at once; the dialog's buttons only close it.
        dialog.listItemsSingleChoice(items = list) { _, i, text ->
            val bluetoothDevice = availableDevices[i]
            selectedBluetoothDevice = bluetoothDevice
            print()
        }
        dialog.positiveButton(text = "Lanjutkan")
        dialog.negativeButton(text = "Kembali")
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * Printing does not happen here. It happens in the listener's onConnectionSuccess. An existing
     * connector is disconnected if connected and then reconnected to the chosen device; on first
     * use the connector is created and then connected.
     */
    fun print() {
        if (this::connector.isInitialized) {
            println("cek print ::connector.isInitialized")
            if (connector.isConnected) {
                println("cek print connector.isConnected")
                disconnectBluetooth()
            }

            println("cek print connector.connect 1")
            connector.connect(selectedBluetoothDevice)
            return
        }

        initBluetooth()
        println("cek print connector.connect 2")
        if (this::selectedBluetoothDevice.isInitialized) {
            connector.connect(selectedBluetoothDevice)
        }
    }

    /**
     * Called from onStop as well, so leaving the screen drops any open printer link.
     */
    fun disconnectBluetooth() {
        if (this::connector.isInitialized && connector.isConnected) {
            connector.disconnect()
        }
    }

    /**
     * On a coroutine failure it closes the loading dialog, prints the stack trace and shows the
     * message in a dialog that finishes the activity.
     */
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, exception ->
        finishLoading()
        exception.printStackTrace()
        createDialog("Gagal", exception.message.toString(), { finish() })
    }

    val allTagihanOffline = arrayListOf<TagihanList>()
    var currentDataTagihanList = TagihanList()
    /**
     * Reads vouchers on the IO dispatcher and replaces vouchers with the result. UI work is then
     * posted back to the main thread.
     */
    fun readVoucherOffline() {
        startLoading()
        GlobalScope.launch {
            val newDatas = withContext(Dispatchers.IO) {
                ReadVoucherOfflineAction(this@TagihanAngsuranDetailActivity)()
            }
            vouchers.clear()
            vouchers.addAll(newDatas)

            // GlobalScope.launch does not resume on the main thread, so the loading dialog and the
            // voucher checks, which touch views, are posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                finishLoading()
                setAvailableVoucher()
            }
        }
    }

    /**
     * TV takes priority when the selection has both services. A configured top text for that
     * service replaces the default header of branch name, address and phone, each on its own line.
     */
    fun setHeaderTagihan() {
        val sessionData = userSession.getSession()!!
        var jenisLayanan = ""
        if (isHasTv()) {
            jenisLayanan = "TV"
        } else if (isHasInternet()) {
            jenisLayanan = "Internet"
        }
        val defaultHeader = sessionData.pegawai.cabang.nama + "\n" +
                sessionData.pegawai.cabang.alamat + "\n" +
                sessionData.pegawai.cabang.telp
        if (jenisLayanan == "TV" && settingStrukTvAtas.free_text != null) {
            binding.tvInfoPerusahaan.text = settingStrukTvAtas.free_text!!
        } else if (jenisLayanan == "Internet" && settingStrukInternetAtas.free_text != null) {
            binding.tvInfoPerusahaan.text = settingStrukInternetAtas.free_text!!
        } else {
            binding.tvInfoPerusahaan.text = defaultHeader
        }
        binding.tvInfoPerusahaan.visibility = View.VISIBLE
    }

    /**
     * Run at start-up and again after settings load, because tampilkanNomorHp reads
     * settingNomorHpKwitansi. Example: if the setting allows it, the collector line reads "name
     * (phone)".
     */
    fun setInfoTagihan() {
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


    /**
     * A null or empty customer number is shown as "-".
     */
    fun setInfoPelanggan() {
        val noPelanggan = pelangganDetail.noPelanggan.defaultValue().replaceEmpty("-")
        binding.tvStrukNopel.text = noPelanggan
        binding.tvStrukNamaPelanggan.text = pelangganDetail.nama
        binding.tvStrukAlamatPelanggan.text = pelangganDetail.alamatPenagihan

        binding.widgetPelanggan.setDataPelanggan(pelangganDetail, this)
    }

    /**
     * Finds the bill for the month after tagihan, using year*100+month keys. It builds a new bill
     * when that month lies beyond the last entry of listsTagihan; otherwise it returns the listed
     * bill with that key. Example: tagihan 2023/12 gives key 202313, which is greater than a last
     * entry of 202312, so a new bill for January 2024 is built.
     */
    fun getNextTagihan(tagihan: Tagihan): Tagihan {
        try {
            val tahunBulanTagihan =
                (tagihan.tahunTagihan * 100) + tagihan.bulanTagihan + 1
            val tempData = listsTagihan[listsTagihan.size - 1]
            if (tahunBulanTagihan > (tempData.tahunTagihan * 100) + tempData.bulanTagihan) {
                var bulanTagihan = tagihan.bulanTagihan + 1
                var tahunTagihan = tagihan.tahunTagihan
                if (bulanTagihan == 13) {
                    bulanTagihan = 1
                    tahunTagihan+=1
                }

                // The new bill's date is the 15th of the computed month. Its code is the customer
                // number followed by that timestamp converted to a long.
                val tanggalTagihan =
                    Tools().buildTimeStampString(15, bulanTagihan, tahunTagihan)
                val kodeTagihan =
                    "${pelangganDetail.noPelanggan}${tanggalTagihan.toTimeStampLong("yyyy-MM-dd HH:mm:ss")}"

                // The new bill starts as a copy of the last listed bill, then gets its own code,
                // month, service prices and total.
                val newTagihanLunas = tempData.copyData()
                newTagihanLunas.kode = kodeTagihan
                newTagihanLunas.bulanTagihan = bulanTagihan
                newTagihanLunas.tahunTagihan = tahunTagihan
                newTagihanLunas.hargaLayananTv = tagihan.getIuranTv().toString()
                newTagihanLunas.hargaLayananInternet = tagihan.getIuranInternet().toString()
                // The default total is the package's monthly fee.
                newTagihanLunas.total = pelangganDetail.paket!!.biayaPerbulan!!.toDouble()
                // maksimal_promo is split on "-" into year and month. Example: "2024-03" gives
                // 202403, and because 202403 >= 202313, the new bill uses the promo TV and
                // internet prices and their sum as its total. The comparison uses the un-wrapped
                // key, so month 13 still orders between 12 and the next January.
                if (!pelangganDetail.maksimal_promo.equals("-")) {

                    val promoParts = pelangganDetail.maksimal_promo!!.explodeToArray("-")
                    println("getNextTagihan maksimal_promo: " + pelangganDetail.maksimal_promo)
                    if (promoParts.size > 1) {
                        val tahunBulanPromo =
                            (promoParts[0].toInt() * 100) + promoParts[1].toInt()
                        println(
                            "getNextTagihan tahunBulanPromo: $tahunBulanPromo | tahunBulanTagihan: $tahunBulanTagihan"
                        )
                        if (tahunBulanPromo >= tahunBulanTagihan) {
                            newTagihanLunas.hargaLayananTv =
                                pelangganDetail.harga_tv_promo.toString()
                            newTagihanLunas.hargaLayananInternet =
                                pelangganDetail.harga_internet_promo.toString()
                            newTagihanLunas.total =
                                pelangganDetail.harga_tv_promo!! + pelangganDetail.harga_internet_promo!!.toDouble()
                            println("getNextTagihan total: ${newTagihanLunas.total}")
                        }
                    }

                }
                println("lol baru tanggalTagihan : $tanggalTagihan | kodeTagihan: $kodeTagihan")
                return newTagihanLunas
            } else {
                for (item in listsTagihan) {
                    if (((item.tahunTagihan * 100) + item.bulanTagihan) == tahunBulanTagihan) {
                        return item
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // Reached when no listed bill matches the key or when the exception is caught; callers
        // then get an empty Tagihan.
        return Tagihan()
    }

    /**
     * Adds up the totals of the selected instalments and subtracts the voucher. Penalty and admin
     * fee are shown as 0. A negative result removes the voucher and shows an error instead of
     * updating the labels.
     */
    fun setBiayaTotal() {
        val sessionData = userSession.getSession()!!
        val roleKasir = sessionData.roles.lowercase(Locale.getDefault()).contains("kasir")
        if (roleKasir) {
            Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)
        }
        var biayaLayananTotal = 0.0
        for (tagihan in adapter.lists) {
            biayaLayananTotal += tagihan.total
            tagihan.denda
        }

        println("lol setBiayaTotal biayaLayananTotal: " + biayaLayananTotal)
        println("lol setBiayaTotal adapter.lists.count: " + adapter.lists.size)

        val biayaAdministrasi = 0.0

        // A percentage voucher scales with the total; otherwise the flat nominal applies. Example:
        // total 300000 with persen 10 gives nominal_akhir 30000 and a displayed total of 270000.
        if (currentVoucher.persen != 0) {
            currentVoucher.nominal_akhir = (biayaLayananTotal * currentVoucher.persen) / 100.0
        } else {
            currentVoucher.nominal_akhir = currentVoucher.nominal
        }

        var biayaTotal = biayaLayananTotal + biayaAdministrasi +
                0.0 -
                currentVoucher.nominal_akhir


        val biayaLayanan = biayaLayananTotal.toCurrency()
        val biayaDiskon = "-" + currentVoucher.nominal_akhir.toCurrency()
        val biayaAdministrasiString = biayaAdministrasi.toCurrency()
        val biayaTotalString = biayaTotal.toCurrencyRupiah()
        val biayaDenda = (0).toDouble().toCurrency()

        binding.tvDenda.text = biayaDenda

        // Example: a flat 50000 voucher on a 30000 total gives -20000, so unsetVoucher runs. That
        // call recomputes the total again without the voucher.
        if (biayaTotal >= 0) {
            binding.tvBiayaLayanan.text = biayaLayanan
            binding.tvDiskonBiaya.text = biayaDiskon
            binding.tvBiayaAdministrasi.text = biayaAdministrasiString
            binding.tvBiayaTotal.text = biayaTotalString
        } else {
            unsetVoucher()
            createDialog("Gagal", "Biaya tagihan tidak boleh minus")
        }
    }

    /**
     * The response arrives in the pelanggan observer, which then shows the customer and requests
     * the unpaid instalments.
     */
    fun getDetailPelanggan(pelangganId: Int) {
        val payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry("pelanggan_id", pelangganId.toString())
            )
        )
        viewModel.getDetailPelanggan(payload)
    }
    /**
     * Each selected instalment is sent with its code and the same payment timestamp.
     * jumlah_terbayar is the count of selected instalments, and array_tagihan is their JSON.
     */
    fun lunasiTagihan() {
        val tanggal = Tools().currentTime
        val infoTagihans = arrayListOf<PayloadInfoTagihan>()
        for (tagihan in adapter.lists) {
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

            // Voucher fields are added only when a voucher is applied.
            if(currentVoucher.id != 0){
                payload.payloads.add(PayloadEntry("voucher_id", currentVoucher.id.toString()))
                payload.payloads.add(PayloadEntry("catatan_voucher", currentVoucherCatatan))
            }

            println("lol lunasiTagihan no_pelanggan: ${pelangganDetail.noPelanggan}")
            println("lol lunasiTagihan jumlah_terbayar: ${infoTagihans.size}")
            println("lol lunasiTagihan array_tagihan: ${gson.toJson(infoTagihans)}")
            println("lol lunasiTagihan voucher_id: ${currentVoucher.id}")
            println("lol lunasiTagihan catatan_voucher: ${currentVoucherCatatan}")
            println("lol lunasiTagihan voucher: ${gson.toJson(currentVoucher)}")
            // The result is handled by the responseLunasiTagihanAngsuran observer.
            viewModel.bayarAngsuran(payload)
        } else {
            createDialog("Gagal", "Tagihan tidak boleh kosong")
        }
    }

    /**
     * Mirrors the online payment in offline storage. The customer's active-bill entry is found and
     * updated with the paid codes, the paid instalments, the payment time, the total and the
     * voucher, and then all entries are written back.
     */
    fun sinkronkanPelunasanOffline() {
        startLoading()
        GlobalScope.launch {
            println("lol lunasiTagihanOffline 1")
            val allTagihanAktif = withContext(Dispatchers.IO) {
                ReadTagihanAktifOfflineAction(this@TagihanAngsuranDetailActivity)()
            }
            // The first entry for this customer is used. If none matches, currentDataTagihanList
            // keeps its previous value and is appended as a new entry below.
            for (item in allTagihanAktif) {
                if (item.pelanggan.id == pelangganDetail.id) {
                    currentDataTagihanList = item
                    break
                }

            }
            // The entry is removed before editing and re-added afterwards, so the saved list holds
            // it once, at the end.
            allTagihanAktif.remove(currentDataTagihanList)

            val kodes = arrayListOf<String>()
            val detail_tagihans = arrayListOf<Tagihan>()
            val timeStamp = Tools().currentTime
            for (item in adapter.lists) {
                kodes.add(item.kode)
                // Marks the adapter's own items as paid in place, so the displayed instalments
                // change as well.
                item.lunas = 1
                detail_tagihans.add(item)
            }

            currentDataTagihanList.kodeTagihan = kodes
            currentDataTagihanList.detail_tagihans = detail_tagihans
            currentDataTagihanList.tanggalBayar = timeStamp
            // Turns the total label back into a number. Example: "Rp 270.000,00" becomes "270000",
            // which is 270000.0.
            val stringCurrency = binding.tvBiayaTotal.text.toString()
                .replace("Rp ", "")
                .replace(".", "")
                .replace(",00", "")
            currentDataTagihanList.total_biaya_tagihan = stringCurrency.toDouble()
            currentDataTagihanList.voucher = currentVoucher
            withContext(Dispatchers.IO) {
                allTagihanAktif.add(currentDataTagihanList)
                SinkronkanPelunasanOfflineAction(this@TagihanAngsuranDetailActivity, allTagihanAktif)()
            }
            Handler(Looper.getMainLooper()).post {
                finishLoading()
            }

        }

    }



    /**
     * Registers every response observer. Each one shows loading on LOADING, reports errors through
     * Tools.handleError, and on SUCCESS updates state and the UI.
     */
    fun observeResponse() {
        vmReusable.listsSetting.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoadingDialog()
                    }
                    Status.ERROR -> {
                        closeLoadingDialog()
                        Tools().handleError(this, it, false)
                    }
                    Status.SUCCESS -> {
                        // Settings are matched by code; unknown codes are ignored, and a later
                        // setting with the same code replaces an earlier one.
                        settings.clear()
                        settings.addAll(it.data!!)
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


                        // The collector line depends on the phone setting, so it is rebuilt once
                        // settings arrive.
                        closeLoadingDialog()
                        setInfoTagihan()
                    }
                }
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
                    // setAvailableVoucher filters the new list and then checks the code the user
                    // typed, via setVoucher.
                    Status.SUCCESS -> {
                        vouchers.clear()
                        vouchers.addAll(it.data!!)
                        setAvailableVoucher()
                        finishLoading()
                    }
                }
            }
        }

        viewModel.responseLunasiTagihanAngsuran.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    // After payment, the receipt date becomes the current time, the paid layout
                    // replaces the editing controls, and the same selection is written offline.
                    Status.SUCCESS -> {
                        finishLoading()
                        Toast.makeText(
                            this, it.message.replaceEmpty("Pembayaran berhasil"), Toast.LENGTH_LONG
                        ).show()
                        tanggalBayar = Tools().currentTime
                        binding.tvStrukTanggal.text = tanggalBayar
                        setLayoutRiwayat()
                        sinkronkanPelunasanOffline()
                    }
                }
            }
        }

        viewModel.listTagihan.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    // Splits the returned bills into paid and unpaid. In "aktif" mode it selects
                    // the unpaid ones, or builds the next month's bill when all are paid; in
                    // "riwayat" mode it selects the paid ones.
                    Status.SUCCESS -> {
                        val lists = ArrayList(it.data!!)
                        val listLunas = arrayListOf<Tagihan>()
                        val listBelumLunas = arrayListOf<Tagihan>()
                        // Sorts by year only; sortBy is stable, so bills within a year keep the
                        // order the server sent.
                        if (lists.size > 1) {
                            lists.sortBy { x -> x.tahunTagihan }
                        }
                        adapter.lists.clear()
                        listsTagihan.clear()

                        var lunasCount = 0

                        for (tag in lists) {
                            if (tag.lunas != 0) {
                                lunasCount++
                                listLunas.add(tag)
                            } else {
                                listBelumLunas.add(tag)
                            }
                        }

                        if(from == "aktif"){
                            if (lunasCount == lists.size) {

                                println("lol semua tagihan lunas lunasCount: $lunasCount")

                                // listsTagihan briefly holds only the copied first bill so
                                // getNextTagihan compares against it. Example: a copy for 2024/05
                                // gives key 202406 > 202405, so a June bill is built and becomes
                                // the only listed and selected bill.
                                val dataLama = lists[0].copyData()
                                listsTagihan.add(dataLama)
                                val newTagihan = getNextTagihan(dataLama)
                                listsTagihan.clear()
                                adapter.lists.add(newTagihan)
                                listsTagihan.add(newTagihan)
                            } else {
                                println("lol ada tagihan belum lunas")
                                adapter.lists.clear()
                                listsTagihan.clear()
                                adapter.lists.addAll(listBelumLunas)
                                listsTagihan.addAll(listBelumLunas)
                            }
                            setLayoutAktif()
                        }else if(from == "riwayat"){
                            adapter.lists.addAll(listLunas)
                            listsTagihan.addAll(listLunas)
                            setLayoutRiwayat()
                        }

                        // Afterwards the totals are refreshed, settings are requested and the list
                        // is redrawn. cekAngsuran then asks for unpaid instalments, whose observer
                        // replaces both lists.
                        setBiayaTotal()
                        vmReusable.getListSetting()
                        adapter.notifyDataSetChanged()
                        finishLoading()

                        cekAngsuran()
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
                    // Stores the fetched customer, then requests unpaid instalments, which need
                    // the customer id.
                    Status.SUCCESS -> {
                        pelangganDetail = it.data!!
                        finishLoading()

                        setInfoPelanggan()
                        cekAngsuran()
                    }
                }
            }
        }


        viewModel.angsuranTagihanList.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    // Both lists receive every unpaid instalment, so all of them start selected
                    // and the add button has nothing more to add.
                    Status.SUCCESS -> {
                        val lists = ArrayList(it.data!! as List<Tagihan>)
                        listsTagihan.clear()
                        listsTagihan.addAll(lists)
                        adapter.lists.clear()
                        adapter.lists.addAll(lists)
                        setLayoutAktif()
                        setBiayaTotal()
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                }
            }
        }
    }

    /**
     * Its response goes to the angsuranTagihanList observer.
     */
    private fun cekAngsuran() {
        val payload = Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry("pelanggan_id", pelangganDetail.id.toString())
            )
        )
        viewModel.getAngsuranBelumLunas(payload)
    }

    /**
     * A voucher qualifies when today falls within berlakuDari to berlaku_sampai inclusive, its
     * isOnline is 1 unless the tag contains "offline" (then 0), and it either has no paketId or
     * matches the package of a selected instalment. setVoucher then checks the typed code against
     * the result.
     */
    fun setAvailableVoucher() {
        val checkOnline = !from.contains("offline")
        availableVoucher.clear()
        val today = Tools().getDateToday().toDateLong()
        for (item in vouchers) {
            if (today >= item.berlakuDari.toDateLong()
                && item.berlaku_sampai.toDateLong() >= today &&
                item.isOnline == (if (checkOnline) 1 else 0)
            ) {
                if (item.paketId == null || item.paketId == "") {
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
        setVoucher()
    }


    /**
     * On a case-insensitive code match, it also sets currentVoucher to that voucher as a side
     * effect.
     */
    fun isVoucherExist(voucherCode: String): Boolean {
        for (item in availableVoucher) {
            if (item.kode.lowercase(Locale.getDefault()) == voucherCode.lowercase(Locale.getDefault())) {
                currentVoucher = item
                return true
            }
        }
        return false
    }

    /**
     * A valid code turns the button into a red remove button and recomputes the total; an invalid
     * one shows an info dialog and leaves currentVoucher unchanged.
     */
    fun setVoucher() {
        val voucherExist = isVoucherExist(currentVoucherCode)
        if (voucherExist) {
            binding.btnTambahVoucher.background = ContextCompat.getDrawable(this, R.drawable.bg_button_red)
            binding.btnTambahVoucher.text = "HAPUS VOUCHER"
            setBiayaTotal()
        } else {
            createDialog("Info", "Kode voucher tidak valid")
        }
    }

    /**
     * Replaces the voucher with a new Voucher, restores the add button and recomputes the total.
     */
    fun unsetVoucher() {
        currentVoucher = Voucher()
        binding.btnTambahVoucher.background = ContextCompat.getDrawable(this, R.drawable.bg_button)
        binding.btnTambahVoucher.text = "TAMBAH VOUCHER"
        setBiayaTotal()
    }


    /**
     * Asks for a code only, at most 25 characters, and loads vouchers online for "aktif" or from
     * offline storage for "offlineaktif". Other tags load nothing, so the code is never checked.
     */
    fun createDialogInputVoucher() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Input Kode Voucher")
        dialog.message(text = "Masukkan kode voucher Anda untuk tagihan ini")
        dialog.input(
            hint = "KODE VOUCHER",
            inputType = InputType.TYPE_CLASS_TEXT,
            maxLength = 25,
            allowEmpty = false
        ) { dialog, text ->
            if (text.toString() != "") {
                currentVoucherCode = text.toString()

                if (from == "aktif") {
                    viewModel.getListVoucher_2()
                } else if (from == "offlineaktif") {
                    readVoucherOffline()
                }
                dialog.dismiss()
            }
        }
        dialog.positiveButton(text = "Gunakan voucher")
        dialog.negativeButton(text = "Kembali")
        dialog.show()
    }

    /**
     * Requires both a code and a note before loading vouchers from the same sources as
     * createDialogInputVoucher. If either is blank, a validation dialog is shown instead.
     */
    private fun showDialogInputVoucher() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Input kode voucher")
        dialog.customView(R.layout.dialog_input_voucher, scrollable = true)
        dialog.positiveButton(text = "Gunakan voucher") {

            val fieldKodeVoucher = it.getCustomView().findViewById<TextInputEditText>(R.id.fieldKodeVoucher)!!
            val etCatatanVoucher = it.getCustomView().findViewById<EditText>(R.id.etCatatanVoucher)!!
            val kodeVoucher = fieldKodeVoucher.text.toString()
            val catatan = etCatatanVoucher.text.toString()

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

    /**
     * The second layout manager replaces the first, so the list uses a fresh vertical
     * LinearLayoutManager.
     */
    fun setRecycleView() {
        adapter = AngsuranItemAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        val manager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = manager
    }


    /**
     * Editing layout for unpaid instalments. The print row is hidden unless print-testing mode is
     * on.
     */
    fun setLayoutAktif() {
        binding.ivLunas.visibility = View.GONE
        binding.llHapusTambah.visibility = View.VISIBLE
        binding.btnTambahTagihan.visibility = View.VISIBLE
        binding.btnTambahVoucher.visibility = View.VISIBLE
        binding.btnBayarLunas.visibility = View.VISIBLE
        binding.llCetak.visibility = View.GONE
        binding.btnBiayaTambahan.visibility = View.GONE
        binding.btnHome.visibility = View.GONE
        if (preferenceProvider.isPrintTesting) {
            binding.llCetak.visibility = View.VISIBLE
        }
    }

    /**
     * Paid layout: shows the paid stamp, the print row and the back button, and hides every
     * editing and paying control.
     */
    fun setLayoutRiwayat() {
        binding.btnBayarLunas.visibility = View.GONE
        binding.ivLunas.visibility = View.VISIBLE
        binding.llHapusTambah.visibility = View.GONE
        binding.btnTambahTagihan.visibility = View.GONE
        binding.btnTambahVoucher.visibility = View.GONE
        binding.llCetak.visibility = View.VISIBLE
        binding.btnBiayaTambahan.visibility = View.GONE
        binding.btnHome.visibility = View.VISIBLE
    }

    /**
     * Adds a non-cancelable "Memproses..." dialog to the base loading behaviour.
     */
    override fun startLoading() {
        super.startLoading()
        showLoadingDialog("Memproses...", false)
    }

    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()
    }

    /**
     * Creates the connector with a listener that drives the UI. Any connection outcome re-enables
     * the print button, and only success prints the receipt.
     */
    fun initBluetooth() {
        println("cek initBluetooth")
        connector = P25Connector(object : P25Connector.P25ConnectionListener {
            override fun onStartConnecting() {
                println("cek initBluetooth onStartConnecting")
                startConnectingBluetooth()
            }

            // The receipt is printed as soon as the printer link is up, before the connecting
            // state is cleared.
            override fun onConnectionSuccess() {
                printTagihan()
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
                Toast.makeText(this@TagihanAngsuranDetailActivity, "Koneksi bluetooth diputus", Toast.LENGTH_LONG).show()
            }

            override fun onDisconnected() {
                println("cek initBluetooth onDisconnected")
                finishConnectingBluetooth()
            }
        })
    }

    /**
     * TV takes priority. printStruk("TV") itself adds the Internet receipt when the selection also
     * has internet, so a selection with both prints two receipts.
     */
    fun printTagihan() {
        if (isHasTv()) {
            printStruk("TV")
        } else if (isHasInternet()) {
            printStruk("Internet")
        }
    }

    fun isHasTv(): Boolean {
        // Bills whose layanan_tv is null are skipped, so later bills with TV are still found.
        try {
            for (tagihan in adapter.lists) {
                if (tagihan.paket.layanan_tv != null && !tagihan.paket.layanan_tv!!.nama.equals("")) {
                    return true
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Returns true on the first selected instalment whose package has an internet service with a
     * non-empty name.
     */
    fun isHasInternet(): Boolean {
        try {
            for (tagihan in adapter.lists) {
                println("isHasInternet paket : " + gson.toJson(tagihan.paket))
                if (tagihan.paket.layanan_internet != null &&
                    !tagihan.paket.layanan_internet!!.nama.equals("")
                ) {
                    return true
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Only RESULT_OK is handled. An edited customer replaces pelangganDetail and refreshes the
     * customer views, and a Bluetooth enable result reopens the device dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_EDIT_PELANGGAN -> {
                    val pelanggan = gson.fromJson(
                        data!!.getStringExtra(EditDataPelangganActivity.EXTRA_PELANGGAN),
                        Pelanggan::class.java
                    )
                    pelangganDetail = pelanggan
                    setInfoPelanggan()
                }
                RC_ENABLE_BLUETOOTH -> {
                    showDialogPilihBluetoothDevice()
                }
            }
        }
    }

    /**
     * Disables the print button while connecting, so taps cannot start a second connection.
     */
    fun startConnectingBluetooth() {
        showLoadingDialog("Mohon tunggu\n melakukan koneksi ke printer...")
        binding.btnCetakKwitansi.isEnabled = false
    }

    fun finishConnectingBluetooth() {
        finishLoading()
        binding.btnCetakKwitansi.isEnabled = true
    }

    /**
     * Renders rlTagihan at its current measured size into an ARGB_8888 bitmap on the main thread. It
     * then saves the bitmap to MediaStore images and offers it through the share chooser. The
     * caller checks WRITE_EXTERNAL_STORAGE first.
     */
    fun sendStruk() {
        try {
            val relativeLayout: RelativeLayout = binding.rlTagihan
            Completable.fromAction {
                relativeLayout.isDrawingCacheEnabled = true
                // Measuring with EXACTLY at the view's current measured size keeps the re-measured
                // layout identical to what is on screen.
                val specWidth = View.MeasureSpec.makeMeasureSpec(
                    relativeLayout.measuredWidth,
                    View.MeasureSpec.EXACTLY
                )
                val specHeight = View.MeasureSpec.makeMeasureSpec(
                    relativeLayout.measuredHeight,
                    View.MeasureSpec.EXACTLY
                )
                relativeLayout.measure(specWidth, specHeight)
                relativeLayout.buildDrawingCache(true)
                val b = Bitmap.createBitmap(
                    relativeLayout.measuredWidth,
                    relativeLayout.measuredHeight, Bitmap.Config.ARGB_8888
                )
                bitmapStruk = b
                val c = Canvas(bitmapStruk)
                relativeLayout.draw(c)
                relativeLayout.destroyDrawingCache()
                relativeLayout.isDrawingCacheEnabled = false
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val bitmapPath =
                        MediaStore.Images.Media.insertImage(
                            contentResolver, bitmapStruk,
                            "IMG_" + System.currentTimeMillis(), null
                        )
                    // insertImage returns null when the image cannot be stored, and then only a
                    // failure dialog is shown.
                    if (bitmapPath == null) {
                        createDialog("Gagal.", "-")
                        return@subscribe
                    }
                    val bitmapUri: Uri = Uri.parse(bitmapPath)
                    val send = Intent(Intent.ACTION_SEND)
                    send.type = "image/png"
                    // FLAG_ACTIVITY_NEW_TASK makes the share target start in its own task.
                    send.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    send.putExtra(Intent.EXTRA_STREAM, bitmapUri)
                    startActivity(Intent.createChooser(send, "Kirim struk tagihan..."))
                }, { e ->
                    createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
                    Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
                })
        } catch (e: NullPointerException) {
            // These catches cover only setting up the chain; errors raised inside the Completable
            // go to the error handler above.
            createDialog("Gagal.", e.localizedMessage!!)
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        } catch (e: IllegalArgumentException) {
            createDialog("Gagal.", e.localizedMessage!!)
            Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
        }
    }

    /**
     * Maps the setting's item_value as it stands: "0" means never and "1" means always; "2", "3"
     * and "4" mean the user's roles contain "kolektor", "kasir" or "teknisi"; "5" means the roles
     * do not contain "kasir". Any other value, or a null setting_value, returns false.
     */
    fun tampilkanNomorHp(): Boolean {
        val sessionData = userSession.getSession()!!
        if (settingNomorHpKwitansi.setting_value != null) {
            println("tampilkan_nomorhp setting_value not null | item_value: ${settingNomorHpKwitansi.setting_value!!.item_value}")
            when (settingNomorHpKwitansi.setting_value!!.item_value) {
                "0" -> {
                    return false
                }
                "1" -> {
                    return true
                }
                "2" -> {
                    return sessionData.roles.lowercase(Locale.getDefault()).contains("kolektor")
                }
                "3" -> {
                    return sessionData.roles.lowercase(Locale.getDefault()).contains("kasir")
                }
                "4" -> {
                    return sessionData.roles.lowercase(Locale.getDefault()).contains("teknisi")
                }
                "5" -> {
                    return !sessionData.roles.lowercase(Locale.getDefault()).contains("kasir")
                }
            }
        } else {
            println("tampilkan_nomorhp setting_value null")
            println("tampilkan_nomorhp setting_value json: ${gson.toJson(settingNomorHpKwitansi)}")
        }
        return false
    }

    /**
     * Builds a 32-column text receipt for one service: header, customer and collector lines, one
     * block per selected instalment, totals and footer. It then sends the text to the printer, or
     * shows it in testing mode.
     */
    fun printStruk(layanan: String) {
        val strBuilderStruk = StringBuilder()
        strBuilderStruk.append("Struk Tagihan Bulanan $layanan\n")

        val sessionData = userSession.getSession()!!
        val pegawaiPrint = sessionData.pegawai


        Toast.makeText(this, "Mencetak kwitansi...", Toast.LENGTH_LONG).show()

        var namaCabangTagihan = pegawaiPrint.cabang.nama
        // Internet receipts use a fixed branch name when the stored company code equals
        // Urls.kode_server_fazweb.
        if (layanan == "Internet" &&
            preferenceProvider.kodePerusahaanString == Urls.kode_server_fazweb.toString()
        ) {
            namaCabangTagihan = "CV Contoh Jaringan"
        }


        // A configured top text for the service replaces the branch header; otherwise the branch
        // name and address are printed.
        if (layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvAtas.free_text != null) {
            strBuilderStruk.append(settingStrukTvAtas.free_text!!)
        } else if (layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetAtas.free_text != null) {
            strBuilderStruk.append(settingStrukInternetAtas.free_text!!)
        } else if (layanan.lowercase(Locale.getDefault()) == "tv") {
            strBuilderStruk.append(namaCabangTagihan + "\n")
            strBuilderStruk.append(pegawaiPrint.cabang.alamat + "\n")
            // An empty mobile number prints a blank line and then the phone number; otherwise
            // phone and mobile are joined as "telp / hp".
            if (pegawaiPrint.cabang.hp == "") {
                strBuilderStruk.append("\n${pegawaiPrint.cabang.telp}\n\n")
            } else {
                strBuilderStruk.append("${pegawaiPrint.cabang.telp} / ${pegawaiPrint.cabang.hp}\n\n")
            }
        } else if (layanan.lowercase(Locale.getDefault()) == "internet") {
            strBuilderStruk.append(namaCabangTagihan + "\n")
            strBuilderStruk.append(pegawaiPrint.cabang.alamat + "\n")
            if (pegawaiPrint.cabang.hp == "") {
                strBuilderStruk.append("\n${pegawaiPrint.cabang.telp}\n\n")
            } else {
                strBuilderStruk.append("${pegawaiPrint.cabang.telp} / ${pegawaiPrint.cabang.hp}\n\n")
            }
        }

        // Separators are 32 characters long to match the 32-column justification used for every
        // row.
        strBuilderStruk.append("--------------------------------")
        val left = "Tanggal"
        val right = binding.tvStrukTanggal.text.toString()
        val string = PrinterUtil.nameLeftValueRightJustify(left, right, 32)
        strBuilderStruk.append(string).append("\n")

        val noPelanggan = "No Pelanggan  "
        val noPelangganValue = binding.tvStrukNopel.text.toString()
        val strNoPel = PrinterUtil.nameLeftValueRightJustify(noPelanggan, noPelangganValue, 32)
        strBuilderStruk.append(strNoPel).append("\n")

        var strNamaValue = pelangganDetail.nama.defaultValue()
        if (strNamaValue.length > 20) {
            strNamaValue = strNamaValue.defaultValue().substring(0, 19)
        }
        val strNama = PrinterUtil.nameLeftValueRightJustify(
            "Nama  ", binding.tvStrukNamaPelanggan.text.toString(), 32
        )
        strBuilderStruk.append(strNama).append("\n")

        val strAlamat = PrinterUtil.nameLeftValueRightJustify(
            "Alamat  ", binding.tvStrukAlamatPelanggan.text.toString(), 32
        )
        strBuilderStruk.append(strAlamat).append("\n\n")

        var namaPegawaiPrint = pegawaiPrint.namaLengkap
        // Collector names longer than 15 characters are cut to their first 14.
        if (namaPegawaiPrint.length > 15) {
            namaPegawaiPrint = namaPegawaiPrint.substring(0, 14)
        }
        val kolektor = PrinterUtil.nameLeftValueRightJustify(
            "${pegawaiPrint.getJenisKolektor()} ", namaPegawaiPrint, 32
        )
        strBuilderStruk.append(kolektor).append("\n")

        // Adds the collector's phone number in parentheses on its own right-aligned line when
        // tampilkanNomorHp allows it.
        if (tampilkanNomorHp()) {
            val jenisKolektor = PrinterUtil.nameLeftValueRightJustify(
                "", "(" + pegawaiPrint.nomorTelepon + ")", 32
            )
            strBuilderStruk.append(jenisKolektor).append("\n")
        }

        strBuilderStruk.append("--------------------------------\n")
        var no = 0
        var biayaLayananTotal = 0.0
        val dendaLayananTotal = 0.0
        for (item in adapter.lists) {
            item.denda
            item.paket.layanan_internet
            val kodeTagihan = PrinterUtil.nameLeftValueRightJustify(item.kode, "", 32)
            strBuilderStruk.append(kodeTagihan).append("\n")
            // Takes month and year from the date part of tanggalJatuhTempo. Example: "2024-03-15
            // 00:00:00" gives month 3, shown as Var.monthShort[2], and year "2024".
            val tanggalJatuhTempoSplit = item.tanggalJatuhTempo.split(" ")[0]
            val bulan = tanggalJatuhTempoSplit.split("-")[1].toInt()
            val tahunTagihan = tanggalJatuhTempoSplit.split("-")[0]
            val keteranganTagihan =
                PrinterUtil.nameLeftValueRightJustify(
                    "${item.deskripsi} - ${Var.monthShort[bulan - 1]} $tahunTagihan",
                    "", 32
                )
            strBuilderStruk.append(keteranganTagihan).append("\n")

            biayaLayananTotal += item.total
            val biayaLayananIndividu =
                PrinterUtil.nameLeftValueRightJustify(
                    "Biaya", item.total.toCurrency(), 32
                )
            strBuilderStruk.append(biayaLayananIndividu).append("\n")
            no++
            if (no < adapter.lists.size) {
                strBuilderStruk.append("\n")
            }
        }
        strBuilderStruk.append("--------------------------------\n")
        val roleKasir = userSession.getSession()!!.roles.lowercase(Locale.getDefault()).contains("kasir")
        if (roleKasir) {
            Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)
        }
        val biayaAdmin = 0.0
        println("cek adm final: $biayaAdmin")
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify(
                "\n\nBiaya layanan", biayaLayananTotal.toCurrency(), 32
            )
        ).append("\n")

        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Biaya administrasi", biayaAdmin.toCurrency(), 32
            )
        ).append("\n")

        // The printed discount and total are those setBiayaTotal applied with the voucher.
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Diskon", "-" + currentVoucher.nominal_akhir.toCurrency(), 32
            )
        ).append("\n")

        // Example: instalments of 150000 and 150000 with a 30000 discount print 270000, the same
        // figure setBiayaTotal shows on screen.
        strBuilderStruk.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Biaya Total",
                (biayaLayananTotal + biayaAdmin + dendaLayananTotal - currentVoucher.nominal_akhir).toCurrency(),
                32
            )
        ).append("\n")

        strBuilderStruk.append("--------------------------------\n")

        // A configured bottom text for the service replaces the default closing lines.
        if (layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvBawah.free_text != null) {
            strBuilderStruk.append(settingStrukTvBawah.free_text!!)
        } else if (layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetBawah.free_text != null) {
            strBuilderStruk.append(settingStrukInternetBawah.free_text!!)
        } else if (layanan.lowercase(Locale.getDefault()) == "tv" ||
            layanan.lowercase(Locale.getDefault()) == "internet"
        ) {
            strBuilderStruk.append(namaCabangTagihan + "\n")
            strBuilderStruk.append("menyatakan struk ini sebagai \n")
            strBuilderStruk.append("bukti pembayaran yang sah.\n")
            strBuilderStruk.append(" Mohon disimpan dengan baik.\n")
            strBuilderStruk.append("\n TERIMA KASIH \n\n")
        }

        // The receipt text is encoded with Printer.printfont, and the bytes are copied into a new
        // array of the same length before being sent.
        var dataConvertToByte =
            Printer.printfont(strBuilderStruk.toString(), 1.toByte(), 49.toByte(), 26.toByte(), 0.toByte())

        val decodeTagihan = ByteArray(dataConvertToByte.size)
        System.arraycopy(dataConvertToByte, 0, decodeTagihan, 0, dataConvertToByte.size)

        dataConvertToByte = decodeTagihan

        val countByte = decodeTagihan.size
        try {
            println(strBuilderStruk)
            if (preferenceProvider.isPrintTesting) {
                createDialog("Hasil Print", strBuilderStruk.toString())
            } else {
                connector.sendData(dataConvertToByte)
            }


            // After a TV receipt, an Internet receipt follows when the selection also has
            // internet; an Internet receipt never chains further.
            if (layanan == "TV") {
                if (isHasInternet()) {
                    printStruk("Internet")
                } else {
                    println("isHasInternet: false")
                }
            }
        } catch (e: P25ConnectionException) {
            e.printStackTrace()
            println("errornya adalah " + e.message)
        }
    }

    /**
     * Drops the printer connection whenever the activity stops being visible.
     */
    override fun onStop() {
        super.onStop()
        disconnectBluetooth()
    }

    override fun getView(): Int {
        return R.layout.activity_detail_tagihan
    }

    /**
     * Extra keys and request codes used by getCallingIntent, onActivityResult and
     * onRequestPermissionsResult.
     */
    companion object {
        val EXTRA_FROM = ""
        val EXTRA_PELANGGAN_ID = "EXTRA_PELANGGAN_ID"
        val EXTRA_TANGGAL_BAYAR = "EXTRA_TANGGAL_BAYAR"
        val EXTRA_KODE_TAGIHANS = "EXTRA_KODE_TAGIHANS"
        val EXTRA_VOUCHERS = "EXTRA_VOUCHERS"
        val RC_ENABLE_BLUETOOTH = 100
        val RC_EDIT_PELANGGAN = 101
        val RP_WRITE_STORAGE = 200
        val RP_BLUETOOTH_CONNECT = 1001

        /**
         * Builds the launch intent. Bill codes and voucher are passed as JSON strings and default
         * to empty strings, which the parsing in onActivityCreated treats as absent.
         */
        @JvmStatic
        fun getCallingIntent(
            activity: Activity, from: String, pelangganId: Int,
            tanggalBayar: String = "",
            jsonKodeTagihans: String = "",
            jsonVoucher: String = "",
        ): Intent {
            val intent = Intent(activity, TagihanAngsuranDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_PELANGGAN_ID, pelangganId)
            intent.putExtra(EXTRA_TANGGAL_BAYAR, tanggalBayar)
            intent.putExtra(EXTRA_KODE_TAGIHANS, jsonKodeTagihans)
            intent.putExtra(EXTRA_VOUCHERS, jsonVoucher)
            return intent
        }
    }
}
