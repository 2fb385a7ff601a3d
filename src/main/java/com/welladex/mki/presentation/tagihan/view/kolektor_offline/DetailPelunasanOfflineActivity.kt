/*
 * Shows one offline payment settlement, decoded from a JSON intent extra, as a paid receipt on
 * screen, and lets the user either print it on a Bluetooth P25 printer or share a screenshot of it
 * as an image. onActivityCreated sets up the list adapter, decodes the model, fills the views
 * through setInfoTagihan, computes totals in setBiayaTotal, then switches the layout to the paid
 * state. Printing goes from cetakKwitansi to the paired-device picker, then print(), which opens
 * the connector; its success callback calls printTagihan, which builds and sends the TV and/or
 * Internet text receipts in printStruk. adapter.lists is the shared source for the on-screen
 * totals, the TV/Internet checks and the printed lines, and the last character of the
 * tvStrukTanggal text picks both the paid stamp image and the printed separator line.
 * setRecycleView has to run before setInfoTagihan, because the adapter is lateinit and
 * setInfoTagihan fills it.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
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
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.databinding.ActivityDetailPelunasanOfflineBinding
import com.welladex.mki.presentation.tagihan.data.TagihanDetail
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.pelanggan.Layanan

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

class DetailPelunasanOfflineActivity : BaseActivity() {

    companion object {
        val EXTRA_JSON_TAGIHAN = "EXTRA_JSON_TAGIHAN"

        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonTagihan: String): Intent {
            val intent = Intent(activity, DetailPelunasanOfflineActivity::class.java)
            intent.putExtra(EXTRA_JSON_TAGIHAN, jsonTagihan)
            return intent
        }
    }

    private lateinit var binding: ActivityDetailPelunasanOfflineBinding
    /**
     * Written by the capture action in sendStruk and read by that method's success callback to
     * store the image; it is lateinit, so it has no value before a capture has run.
     */
    lateinit var bitmapStruk : Bitmap
    /**
     * Subtracted as the "Diskon" line only on the Internet receipt, and only when the list also
     * has a TV service; this class only gives it its 0.0 start value.
     */
    var sisa_diskon: Double = 0.0
    var listsTagihan = ArrayList<TagihanDetail>()
    var tanggalBayar = ""
    var kodeTagihans = ArrayList<String>()
    /**
     * Created lazily by initBluetooth on the first print(); print and disconnectBluetooth check
     * isInitialized before using it.
     */
    lateinit var connector: P25Connector

    /**
     * Set from the device picker just before print() is called; print reads it to connect.
     */
    lateinit var selectedBluetoothDevice: BluetoothDevice
    lateinit var adapter: DetailTagihanAdapter
    var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    var availableDevices = ArrayList<BluetoothDevice>()
    /**
     * These settings start as empty Setting objects. With a null setting_value, tampilkanNomorHp
     * returns false. With a null free_text, printStruk prints the branch header and the standard
     * closing text instead of custom text.
     */
    var settings = ArrayList<Setting>()
    var settingNomorHpKwitansi = Setting()
    var settingStrukTvAtas = Setting()
    var settingStrukInternetAtas = Setting()
    var settingStrukTvBawah = Setting()
    var settingStrukInternetBawah = Setting()
    /**
     * Replaced by the decoded model in onActivityCreated; setInfoTagihan, setBiayaTotal,
     * getNextTagihan and printStruk all read customer, package and bill data from it.
     */
    var pelunasanOffline = PelunasanTagihanOfflineModel()

    override fun onCreatex() {
        // binding is lateinit, so every method that touches views depends on this inflation having
        // happened first.
        binding = ActivityDetailPelunasanOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = "Detail Pelunasan Offline"
        // Must come before setInfoTagihan, which clears and fills adapter.lists.
        setRecycleView()

        // Decodes the JSON put in by getCallingIntent. If the result is null, the screen closes
        // through onBackPressed instead of filling the views.
        val dw: PelunasanTagihanOfflineModel = gson.fromJson(intent.getStringExtra(EXTRA_JSON_TAGIHAN), PelunasanTagihanOfflineModel::class.java)
        if (dw != null) {
            pelunasanOffline = dw
            setInfoTagihan()
        } else {
            onBackPressed()
        }

        binding.btnCetakKwitansi.setOnClickListener {
            // In test-print mode this goes straight to the text preview; otherwise it goes through
            // the Bluetooth device picker.
            cetakKwitansi()
        }
        binding.btnKirimKwitansi.setOnClickListener {
            // Sharing writes the captured bitmap into MediaStore, so the storage permission is
            // checked first. When it is missing, the click only requests it and returns without
            // sending.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val writeEksternalStoragePermission =
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ActivityCompat.requestPermissions(this, writeEksternalStoragePermission, TagihanBulananDetailActivity.RP_WRITE_STORAGE)
                return@setOnClickListener
            } else {
                sendStruk()
            }
        }
        // Runs in every case, so this screen always shows the paid stamp and the print/share bar.
        setLayoutRiwayat()
    }

    fun cetakKwitansi() {
        // Test mode skips Bluetooth entirely; printStruk then shows the receipt text in a dialog
        // instead of sending bytes.
        if (preferenceProvider.isPrintTesting) {
            printTagihan()
        } else {
            showDialogPilihBluetoothDevice()
        }
    }

    fun setInfoTagihan() {
        // The !! on the session throws if no user session exists, so this screen assumes a
        // logged-in user.
        val session = userSession.getSession()
        binding.tvPerusahaanNama.text= session!!.pegawai.cabang.nama
        binding.tvPerusahaanAlamat.text= session.pegawai.cabang.alamat
        binding.tvPerusahaanTelp.text= session.pegawai.cabang.telp

        binding.tvJeniskolektor.text = session.pegawai.getJenisKolektor()

        var namaKolektor = session.pegawai.namaLengkap
        if(tampilkanNomorHp())
            // The collector's phone number is appended only when the receipt phone setting allows
            // it for this user's role.
            namaKolektor = "${session.pegawai.namaLengkap} (${session.pegawai.nomorTelepon})"

        binding.tvStrukNamakolektor.text = namaKolektor
        // This text is also the input for setImageLunas and getLineSeparator, which use its last
        // character.
        binding.tvStrukTanggal.text = pelunasanOffline.waktuPelunasan

        binding.tvStrukNopel.text = pelunasanOffline.pelanggan.noPelanggan.defaultValue().replaceEmpty("-")
        binding.tvStrukNamaPelanggan.text = pelunasanOffline.pelanggan.nama
        binding.tvStrukAlamatPelanggan.text = pelunasanOffline.pelanggan.alamatPenagihan
        // tanggal_jatuh_tempo must be non-null here, because the !! throws otherwise.
        binding.tvTanggalJatuhTempo.text = Tools().getNaturalFormatDate(pelunasanOffline.pelanggan.tanggal_jatuh_tempo!!)

        binding.tvNama.text = pelunasanOffline.pelanggan.nama
        binding.tvNomorPelanggan.text = pelunasanOffline.pelanggan.noPelanggan
        binding.tvNomorHp.text = pelunasanOffline.pelanggan.hp
        binding.tvAlamat.text = pelunasanOffline.pelanggan.alamatPenagihan

        // Clearing first keeps repeated calls from adding the same bills twice; setBiayaTotal then
        // totals exactly these rows.
        adapter.lists.clear()
        pelunasanOffline.tagihanDetails.forEach {
           adapter.lists.add(it)
        }
        adapter.notifyDataSetChanged()
        setBiayaTotal()
    }

    /**
     * Maps the setting's item_value to a yes/no answer. "0" means never and "1" means always. "2",
     * "3" and "4" mean yes only when the lowercased roles string contains kolektor, kasir or
     * teknisi. "5" means yes for anyone whose roles do not contain kasir. For example, value "5"
     * with roles "Kolektor" gives true, and with roles "kasir,admin" gives false. A null
     * setting_value or any other value gives false.
     */
    fun tampilkanNomorHp(): Boolean{
        val session = userSession.getSession()!!

        if(settingNomorHpKwitansi.setting_value!=null) {
            println("tampilkan_nomorhp setting_value not null | item_value: ${settingNomorHpKwitansi.setting_value!!.item_value}")
            if (settingNomorHpKwitansi.setting_value!!.item_value == "0") {
                return false
            }

            if (settingNomorHpKwitansi.setting_value!!.item_value == "1") {
                return true
            }

            if (settingNomorHpKwitansi.setting_value!!.item_value == "2") {
                return if (session.roles.lowercase(Locale.getDefault()).contains("kolektor")) {
                    true
                } else {
                    false
                }
            }

            if (settingNomorHpKwitansi.setting_value!!.item_value == "3") {
                return if (session.roles.lowercase(Locale.getDefault()).contains("kasir")) {
                    true
                } else {
                    false
                }
            }

            if (settingNomorHpKwitansi.setting_value!!.item_value == "4") {
                return if (session.roles.lowercase(Locale.getDefault()).contains("teknisi")) {
                    true
                } else {
                    false
                }
            }

            if (settingNomorHpKwitansi.setting_value!!.item_value == "5") {
                return if (!session.roles.lowercase(Locale.getDefault()).contains("kasir")) {
                    true
                } else {
                    false
                }
            }
        }

        return false
    }

    fun setRecycleView() {
        // The adapter is created here and filled later by setInfoTagihan; setInfoTagihan needs
        // this step to have run first.
        adapter = DetailTagihanAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val manager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = manager
    }

    fun setLayoutRiwayat() {
        setImageLunas()
        binding.ivLunas.visibility = View.VISIBLE
        // Setting isLunas and notifying redraws every row in its paid form; the print/share bar
        // becomes visible at the same time.
        adapter.isLunas = true
        adapter.notifyDataSetChanged()
        binding.llCetak.visibility = View.VISIBLE
    }

    /**
     * Chooses one of ten stamp drawables from the last character of the receipt date, e.g.
     * "2024-05-01 10:12:47" gives detik7. Empty text or a non-digit last character leaves the
     * image unchanged.
     */
    fun setImageLunas(){
        if(binding.tvStrukTanggal.text.length>0){
            when (binding.tvStrukTanggal.text[binding.tvStrukTanggal.text.length - 1]) {
                '0' -> binding.ivLunas.setImageResource(R.drawable.detik0)
                '1' -> binding.ivLunas.setImageResource(R.drawable.detik1)
                '2' -> binding.ivLunas.setImageResource(R.drawable.detik2)
                '3' -> binding.ivLunas.setImageResource(R.drawable.detik3)
                '4' -> binding.ivLunas.setImageResource(R.drawable.detik4)
                '5' -> binding.ivLunas.setImageResource(R.drawable.detik5)
                '6' -> binding.ivLunas.setImageResource(R.drawable.detik6)
                '7' -> binding.ivLunas.setImageResource(R.drawable.detik7)
                '8' -> binding.ivLunas.setImageResource(R.drawable.detik8)
                '9' -> binding.ivLunas.setImageResource(R.drawable.detik9)
            }
        }
    }

    /**
     * Uses the same last-character rule as the stamp to pick the dashed line printStruk puts under
     * the totals. Any character other than a digit falls back to plain dashes.
     */
    fun getLineSeparator(): String =
        when (binding.tvStrukTanggal.text[binding.tvStrukTanggal.text.length - 1]) {
            '0' -> "--------------------------------"
            '1' -> ".-------------------------------"
            '2' -> "-.----------------------------.-"
            '3' -> "--.--.-----------------------.--"
            '4' -> "---.---.----------------.---.---"
            '5' -> "----.----.----.-------.----.----"
            '6' -> "-----.-.-.------------.-.-.-----"
            '7' -> "------.-.-.-.--------.-.-.------"
            '8' -> "-------.-.-.-.-------.-.-.-.-------"
            '9' -> "--------.-.-.-...-.-.-.---------"
            else -> "--------------------------------"
        }

    override fun startLoading() {
        super.startLoading()
        // The loading dialog cannot be cancelled by the user; finishLoading closes it.
        showLoadingDialog("Memproses...", false)
    }

    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()
    }

    /**
     * The listener ties connection events to the UI. Starting shows a blocking dialog and disables
     * the print button. Success prints immediately and then restores the button. Cancel, failure
     * and disconnect only restore the UI, and failure also shows the error text, or "-" when it is
     * null.
     */
    fun initBluetooth() {
        println("cek initBluetooth")
        connector =
            P25Connector(object : P25Connector.P25ConnectionListener{
                override fun onStartConnecting() {
                    println("cek initBluetooth onStartConnecting")
                    startConnectingBluetooth()
                }

                override fun onConnectionSuccess() {
                    printTagihan()
                    finishConnectingBluetooth()
                    println("lol cek initBluetooth onConnectionSuccess")
                }

                override fun onConnectionCancelled() {
                    println("cek initBluetooth onConnectionCancelled")
                    finishConnectingBluetooth()
                    Toast.makeText(this@DetailPelunasanOfflineActivity, "Koneksi bluetooth diputus", Toast.LENGTH_LONG).show()
                }

                override fun onConnectionFailed(error: String?) {
                    println("cek initBluetooth onConnectionFailed")
                    finishConnectingBluetooth()
                    createDialog("Device tidak ditemukan", error.defaultValue("-"))
                }

                override fun onDisconnected() {
                    println("cek initBluetooth onDisconnected")
                    finishConnectingBluetooth()
                }

            })
    }

    /**
     * TV is tried first because printStruk("TV") also prints the Internet receipt afterwards; a
     * receipt for Internet alone is printed only when no bill has a TV service.
     */
    fun printTagihan(){
        if(isHasTv()){
            printStruk("TV")
        }else if(isHasInternet()){
            printStruk("Internet")
        }
    }

    fun isHasTv(): Boolean {
      try {
          // Items whose layanan_tv is null are skipped, so later items with TV are still found.
          adapter.lists.forEach { tagihan ->
              if(tagihan.paket.layanan_tv != null && tagihan.paket.layanan_tv!!.nama != ""){
                  return true
              }
          }
      }catch (e: NullPointerException){
          e.printStackTrace()
      }
        return false
    }

    /**
     * True as soon as any bill has an Internet service with a non-empty name. A
     * NullPointerException while scanning counts as false.
     */
    fun isHasInternet(): Boolean {
        try {
            adapter.lists.forEach { tagihan ->
                println("isHasInternet paket : ${gson.toJson(tagihan.paket)}")
                if(tagihan.paket.layanan_internet != null){
                    if(tagihan.paket.layanan_internet!!.nama != ""){
                        return true
                    }
                }
            }
        }catch (e: NullPointerException){
            e.printStackTrace()
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. After the user turns Bluetooth on from the system prompt, the
        // device picker opens again; any other result is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    TagihanBulananDetailActivity.RC_ENABLE_BLUETOOTH -> {
                        showDialogPilihBluetoothDevice()
                    }
                }
            }
        }
    }

    fun startConnectingBluetooth() {
        // Disabling the button while connecting stops a second connect from starting;
        // finishConnectingBluetooth enables it again.
        showLoadingDialog("Mohon tunggu\n melakukan koneksi ke printer...")
        binding.btnCetakKwitansi.isEnabled = false
    }

    fun finishConnectingBluetooth() {
        finishLoading()
        binding.btnCetakKwitansi.isEnabled = true
    }

    /**
     * Captures rlTagihan into a bitmap, saves it to the image gallery, and opens a share chooser
     * for it. Exceptions thrown inside fromAction reach the error callback; the outer catches only
     * cover exceptions raised while the chain is being set up.
     */
    fun sendStruk(){
        try {
            val rlTagihan = binding.rlTagihan
            // The capture runs on the main thread, where views are drawn. The bitmap is kept in
            // bitmapStruk so the subscriber can write it to MediaStore.
            Completable.fromAction {
                rlTagihan.isDrawingCacheEnabled = true
                // Re-measuring with EXACTLY at the view's current measured size keeps its layout
                // size. If the view was never measured, the width is 0, createBitmap throws, and
                // the error callback shows the message.
                val width = rlTagihan.measuredWidth
                val height = rlTagihan.measuredHeight
                rlTagihan.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        height,
                        View.MeasureSpec.EXACTLY
                    )
                )
                rlTagihan.buildDrawingCache(true)
                val bitmap = Bitmap.createBitmap(
                    width, height,
                    Bitmap.Config.ARGB_8888
                )
                bitmapStruk = bitmap
                val canvas = Canvas(bitmapStruk)
                rlTagihan.draw(canvas)
                rlTagihan.destroyDrawingCache()
                rlTagihan.isDrawingCacheEnabled = false
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // insertImage returns null when the image cannot be stored, and that case ends
                    // in a failure dialog instead of an empty share.
                    val path =
                        MediaStore.Images.Media.insertImage(
                            contentResolver,
                            bitmapStruk, "IMG_" + System.currentTimeMillis(), null
                        )
                    if (path == null) {
                        createDialog("Gagal.", "Struk tidak dapat disimpan")
                        return@subscribe
                    }
                    val uri = Uri.parse(path)
                    val intent = Intent(Intent.ACTION_SEND)
                    // The intent is marked image/png and carries the stored image URI as
                    // EXTRA_STREAM for the receiving app.
                    intent.type = "image/png"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    startActivity(Intent.createChooser(intent, "Kirim struk tagihan..."))
                }, { e ->
                    createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
                    Log.i("lol","sendReceipt exception: ${e.localizedMessage}")
                })
        }catch (np : NullPointerException){
            createDialog("Gagal.", np.localizedMessage)
            Log.i("lol","sendReceipt exception: ${np.localizedMessage}")
        }
        catch (iae : IllegalArgumentException){
            createDialog("Gagal.", iae.localizedMessage)
            Log.i("lol","sendReceipt exception: ${iae.localizedMessage}")
        }
    }

    /**
     * Builds the bill for the month after lastTagihan. Year and month are packed as
     * year*100+month, e.g. 2023/12 gives 202312, and the next month is computed as 202313. The
     * copy gets a new kode, month, year and total. An ArrayIndexOutOfBoundsException ends in an
     * empty TagihanDetail.
     */
    fun getNextTagihan (lastTagihan:TagihanDetail): TagihanDetail{
        try {
            val tahunBulanTagihan = lastTagihan.tahunTagihan * 100 + lastTagihan.bulanTagihan + 1
            val tahunBulanLastTagihan = lastTagihan.tahunTagihan * 100 + lastTagihan.bulanTagihan

            if (tahunBulanTagihan > tahunBulanLastTagihan) {
                var bulanTagihan = lastTagihan.bulanTagihan + 1
                var tahunTagihan = lastTagihan.tahunTagihan

                // Month 13 rolls over into January of the next year, so 2023/12 becomes 2024/1.
                if (bulanTagihan == 13) {
                    tahunTagihan = lastTagihan.tahunTagihan + 1
                    bulanTagihan = 1
                }

                // The bill timestamp is the 15th of the new month, and the kode is the customer
                // number followed by that timestamp as a long.
                val tanggalTagihan = Tools().buildTimeStampString(15,bulanTagihan,tahunTagihan)
                val kodeTagihan = pelunasanOffline.pelanggan.noPelanggan + tanggalTagihan.toTimeStampLong("yyyy-MM-dd HH:mm:ss")

                val newTagihan = lastTagihan.copyData()
                newTagihan.kode = kodeTagihan
                newTagihan.bulanTagihan = bulanTagihan
                newTagihan.tahunTagihan = tahunTagihan

                // ubah total dengan total pelanggan terkini
                newTagihan.total = pelunasanOffline.pelanggan.paket!!.biayaPerbulan!!.toDouble()
                println("getNextTagihan biayaPerbulan: ${pelunasanOffline.pelanggan.paket!!.biayaPerbulan}")
                // When the package's monthly fee is 0, the TV and Internet fees of the previous
                // bill are used instead.
                if(newTagihan.total==0.0) newTagihan.total = lastTagihan.getIuranTv() + lastTagihan.getIuranInternet()

                if(pelunasanOffline.pelanggan.maksimal_promo!="-"){
                    // maksimal_promo is split on "-" and read as year then month. For example,
                    // "2024-03" gives 202403, so a next bill up to 202403 is charged the TV promo
                    // price plus the Internet promo price.
                    val maksimalPromo = pelunasanOffline.pelanggan.maksimal_promo!!.explodeToArray("-")
                    println("getNextTagihan maksimal_promo: ${pelunasanOffline.pelanggan.maksimal_promo}")

                    if(maksimalPromo.size>1){
                        val tahunBulanPromo = maksimalPromo[0].toInt()*100 + maksimalPromo[1].toInt()
                        println("getNextTagihan tahunBulanPromo: $tahunBulanPromo | tahunBulanTagihan: $tahunBulanTagihan")
                        if(tahunBulanPromo>=tahunBulanTagihan){
                            newTagihan.total = (pelunasanOffline.pelanggan.harga_tv_promo!! + pelunasanOffline.pelanggan.harga_internet_promo!!).toDouble()
                            println("getNextTagihan total: ${newTagihan.total}")
                        }
                    }
                }

                println("lol baru tanggalTagihan : ${tanggalTagihan} | kodeTagihan: ${kodeTagihan}")
                return newTagihan
            } else {
                listsTagihan.forEach {
                    val _tahunBulan = it.tahunTagihan * 100 + it.bulanTagihan
                    if (_tahunBulan == tahunBulanTagihan) {
                        return it
                    }
                }
            }
        }
        catch (e:ArrayIndexOutOfBoundsException){
            e.printStackTrace()
        }

        return TagihanDetail ()
    }

    /**
     * Shows the on-screen totals. The admin fee is the package fee times the number of bills. It
     * drops to 0 when the role contains kasir and the branch is not in
     * Var.cabangKasirWithBiayaAdmin, or when no bill has bulanTagihan > 0. Example: three bills of
     * 150000 each with an admin fee of 5000 give 450000 + 15000 = 465000.
     */
    fun setBiayaTotal() {
        // set total
        var biayaAdministrasi = pelunasanOffline.pelanggan.paket!!.biayaAdministrasi!! * adapter.lists.size.toDouble()
        var biayaLayananTotal = 0.0
        var isLayananTvInternet = false
        adapter.lists.forEach {
            if(it.bulanTagihan>0)  isLayananTvInternet = true
            biayaLayananTotal += it.total
            it.denda
        }

        val session = userSession.getSession()
        if(session!!.roles.lowercase(Locale.getDefault()).contains("kasir")){
            if(!Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)){
                biayaAdministrasi = 0.0
            }
        }

        if(!isLayananTvInternet){
            biayaAdministrasi = 0.0
        }

        println("lol setBiayaTotal biayaLayananTotal: $biayaLayananTotal")
        println("lol setBiayaTotal adapter.lists.count: ${adapter.lists.size}")

        val biayaDiskon = 0.0
        val biayaTotal = biayaLayananTotal + biayaAdministrasi - biayaDiskon

        val format_biaya_layanan_total = biayaLayananTotal.toCurrency()
        // Despite its name, this holds the formatted admin fee, which goes into
        // tvBiayaAdministrasi; the discount view always shows "-".
        val format_biaya_diskon = biayaAdministrasi.toCurrency()
        val format_biaya_total = biayaTotal.toCurrencyRupiah()
        // A negative total leaves the views as they were and shows a failure dialog instead.
        if(biayaTotal>=0.0){
            binding.tvBiayaLayanan.text = format_biaya_layanan_total //total
            binding.tvDiskonBiaya.text = "-"
            binding.tvBiayaAdministrasi.text = "${format_biaya_diskon}" // biayaadm
            binding.tvBiayaTotal.text = "" + format_biaya_total
        }
        else {
            createDialog("Gagal", "Biaya tagihan tidak boleh minus")
        }
    }

    fun showDialogPilihBluetoothDevice() {
        // When Bluetooth is off, the system enable prompt opens, and onActivityResult calls this
        // method again after a RESULT_OK.
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, TagihanBulananDetailActivity.RC_ENABLE_BLUETOOTH)
        } else {

            availableDevices.clear()
            // Only paired devices are listed. The names are added in the same order, so the chosen
            // index matches availableDevices.
            availableDevices.addAll(bluetoothAdapter.bondedDevices)

            val listsName = ArrayList<String>()
            for (device in availableDevices) {
                listsName.add(device.name)
            }
            MaterialDialog(this).show {
                title(text = "Pilih Devices")
                listItemsSingleChoice(items = listsName) { _, index, text ->
                    val bluetoothDevice = availableDevices[index]
                    selectedBluetoothDevice = bluetoothDevice
                    (print())
                }
                positiveButton(text = "Lanjutkan")
                negativeButton(text = "Kembali")
                cancelable(false)
            }
        }
    }

    /**
     * The first call creates the connector and connects to the chosen device. Later calls close
     * any open connection first and then reconnect. Each successful connection prints through the
     * listener's success callback.
     */
    fun print() {
        if (!this::connector.isInitialized) {
            initBluetooth()
            println("cek print connector.connect 2")
            if(::selectedBluetoothDevice.isInitialized){
                connector.connect(selectedBluetoothDevice)
            }
        } else {
            println("cek print ::connector.isInitialized")
            if(connector.isConnected){
                println("cek print connector.isConnected")
                disconnectBluetooth()
            }
            println("cek print connector.connect 1")
            connector.connect(selectedBluetoothDevice)
        }
    }

    fun disconnectBluetooth(){
        // Safe to call before any print has happened, because it checks initialization and
        // connection state before disconnecting.
        if(this::connector.isInitialized){
            if(connector.isConnected){
                connector.disconnect()
            }
        }
    }

    /**
     * Builds one 32-column text receipt for either "TV" or "Internet" and sends it to the printer,
     * or shows it in a dialog in test mode. A TV receipt then prints the Internet receipt if any
     * bill has Internet.
     */
    fun printStruk(layanan: String) {
        var d = 0.0

        val m = StringBuilder()
        m.append("Struk Tagihan Bulanan $layanan\n")

        val session = userSession.getSession()
        val pegawai = session!!.pegawai

        Toast.makeText(this, "Mencetak kwitansi...", Toast.LENGTH_LONG).show()

        var headerStruk = pegawai.cabang.nama

        // For Internet receipts on the server identified by this company code, the header uses a
        // fixed company name instead of the branch name.
        if(layanan == "Internet" && preferenceProvider.kodePerusahaanString == Urls.kode_server_fazweb.toString()){
            headerStruk = "PT. Contoh Jaringan Data"
        }

        // free_text dari setting menggantikan kop struk bawaan
        if (layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvAtas.free_text == null
            || layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetAtas.free_text == null
        ) {
            m.append("${headerStruk}\n")
            m.append("${pegawai.cabang.alamat}\n")
            // With an empty branch hp, only telp is printed, after a blank line; otherwise telp
            // and hp share one line.
            if(pegawai.cabang.hp == "") m.append("\n${pegawai.cabang.telp}\n")
            else m.append("${pegawai.cabang.telp} / ${pegawai.cabang.hp}\n")
        } else if (layanan.lowercase(Locale.getDefault()) == "tv") {
            m.append("${settingStrukTvAtas.free_text!!}\n")
        } else if (layanan.lowercase(Locale.getDefault()) == "internet") {
            m.append("${settingStrukInternetAtas.free_text!!}\n")
        }
        m.append("\n--------------------------------\n")

        // Each row uses nameLeftValueRightJustify with width 32, so labels sit on the left and
        // values on the right of the paper line.
        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Tanggal",
                binding.tvStrukTanggal.text.toString(),
                32
            ) +"\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Jatuh Tempo",
                Tools().getNaturalFormatDate(binding.tvTanggalJatuhTempo.text.toString()),
                32
            ) + "\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "No Pelanggan  ",
                binding.tvStrukNopel.text.toString(),32
            ) +"\n"
        )

        var nama = pelunasanOffline.pelanggan.nama.defaultValue()
        if(nama.length>20)
            nama = nama.defaultValue().substring(0 until 19)

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Nama  ",
                binding.tvStrukNamaPelanggan.text.toString(), 32
            ) +"\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Alamat  ",
                binding.tvStrukAlamatPelanggan.text.toString(), 32) + "\n\n")

        var namaKolektor = pegawai.namaLengkap
        // Collector names longer than 15 characters are cut to their first 14 so they fit next to
        // the label; an 18-character name prints as 14.
        if(namaKolektor.length>15)
            namaKolektor = namaKolektor.substring(0 until 14)

        m.append(
            PrinterUtil.nameLeftValueRightJustify("${pegawai.getJenisKolektor()} ", namaKolektor, 32) + "\n"
        )

        if(tampilkanNomorHp()){
            m.append( PrinterUtil.nameLeftValueRightJustify(
                "",
                "(${pegawai.nomorTelepon})",
                32
            ) +"\n")
        }

        m.append("--------------------------------\n")

        var i = 0
        adapter.lists.forEach {
            it.denda

            var layanan_terpilih: Layanan? = it.paket.layanan_internet
            var tagihan = 0.0
            var isSkip = false

            // In TV mode no bill is skipped. A bill without a named TV service prints under its
            // Internet service with a Biaya of 0. In Internet mode, bills without an Internet
            // service are left out.
            when(layanan){
                "TV" -> {
                    if(it.paket.layanan_tv?.nama != ""){
                        if (it.paket.layanan_tv==null){
                            tagihan = 0.0
                        } else {
                            // print tagihan TV

                            layanan_terpilih = it.paket.layanan_tv
                            tagihan = it.getIuranTv()
                        }
                    }
                }
                "Internet" -> {
                        if (it.paket.layanan_internet==null){
                            isSkip = true
                            tagihan = 0.0
                        } else {
                            // print tagihan Internet

                            layanan_terpilih = it.paket.layanan_internet
                            tagihan = it.getIuranInternet()
                        }
                    }
            }

            if(!isSkip){
                m.append("" + PrinterUtil.nameLeftValueRightJustify(
                    it.kode, "", 32
                ) + "\n")
                m.append(
                    PrinterUtil.nameLeftValueRightJustify(
                        "${layanan_terpilih!!.nama} - ${Var.monthShort[it.bulanTagihan - 1]} ${it.tahunTagihan}",
                        "",
                        32
                    ) + "\n"
                )
                d += tagihan
                m.append(PrinterUtil.nameLeftValueRightJustify("Biaya", tagihan.toCurrency(), 32) + "\n")

                // i counts printed bills, and a blank line is added only while i is below the list
                // size, so no blank line is added after the last bill.
                i++
                if (i < adapter.lists.size)
                    m.append("\n")
            }
        }
        m.append("--------------------------------")

        var admin = 0.0
        var diskon = 0.0
        // The TV receipt carries the admin fee. An Internet receipt printed after a TV one shows
        // no admin fee and subtracts sisa_diskon, while a receipt for Internet alone carries the
        // admin fee. Example: two TV bills of 50000 with an admin fee of 2500 give 100000 + 5000 =
        // 105000.
        if(layanan == "TV") {
            admin = pelunasanOffline.pelanggan.paket!!.biayaAdministrasi!! * adapter.lists.size.toDouble()
        } else if(isHasTv()){
            diskon = sisa_diskon
        } else {
            admin = pelunasanOffline.pelanggan.paket!!.biayaAdministrasi!! * adapter.lists.size.toDouble()
            println("cek adm internet: $admin | biayaAdministrasi paket: ${pelunasanOffline.pelanggan.paket!!.biayaAdministrasi}")
        }

        val session2 = userSession.getSession()
        // Same kasir rule as setBiayaTotal: kasir users in branches outside the list print no
        // admin fee.
        if(session2!!.roles.lowercase(Locale.getDefault()).contains("kasir")){
            if(!Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)){
                admin = 0.0
            }
        }

        println("cek adm final: $admin")

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "\nBiaya layanan",
                "${d.toCurrency()}",
                32
            ) + "\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Biaya administrasi",
                "${admin.toCurrency()}",
                32
            ) + "\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Diskon",
                "-${diskon.toCurrency()}",
                32
            ) + "\n"
        )

        m.append(
            PrinterUtil.nameLeftValueRightJustify(
                "Biaya Total",
                "${(d + admin + 0.0 - diskon).toCurrency()}",
                32
            ) + "\n"
        )

        m.append(getLineSeparator() + "\n")

        // free_text dari setting menggantikan penutup struk bawaan
        if (layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvBawah.free_text == null
            || layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetBawah.free_text == null
        ) {
            m.append("$headerStruk\n")
            // The default closing text names the same header as the top of the receipt.
            m.append("menyatakan struk ini sebagai \nbukti pembayaran yang sah.\n Mohon disimpan dengan baik.\n\n TERIMA KASIH \n\n")
        } else if (layanan.lowercase(Locale.getDefault()) == "tv") {
            m.append(settingStrukTvBawah.free_text!!)
        } else if (layanan.lowercase(Locale.getDefault()) == "internet") {
            m.append(settingStrukInternetBawah.free_text!!)
        }

        // Turns the receipt text into printer bytes with fixed font settings.
        val textBytes = Printer.printfont(
            m.toString(),
            1.toByte(),
            49.toByte(),
            26.toByte(),
            0.toByte()
        )

        val dst = ByteArray(textBytes.size)
        System.arraycopy(textBytes, 0, dst, 0, textBytes.size)
        try {
            println("masuk try datanya $m")
            println(m)

            // Test mode shows the exact receipt text in a dialog instead of sending bytes.
            if (preferenceProvider.isPrintTesting) {
                val textStruk = m.toString()
                createDialog("Hasil Print", textStruk)
            } else {
                connector.sendData(dst)
            }
            // Only the TV call chains to Internet, and the Internet call does not chain again, so
            // each print job produces at most two receipts.
            if(layanan == "TV"){
                if(isHasInternet()) printStruk("Internet")
                else println("isHasInternet: false")
            }

        } catch (e: P25ConnectionException) {
            e.printStackTrace()
        }

    }

    override fun onStop() {
        super.onStop()
        // Releasing the printer whenever the screen stops means print() reconnects on the next
        // print.
        disconnectBluetooth()
    }

    override fun getView() = R.layout.activity_detail_pelunasan_offline
}
