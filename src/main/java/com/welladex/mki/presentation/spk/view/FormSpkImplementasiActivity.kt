/*
 * Drives a form that records the outcome of one SPK, whose DetailSpk arrives as JSON in the
 * launching intent. onActivityCreated fills the header and the adapters from that DetailSpk and
 * wires the buttons. The carried items (barangBawaans) are loaded through SpkViewModel LiveData
 * and form the pool that barangTerpasangs may draw from; the STB and ONU input rows are rebuilt
 * from barangTerpasangs by kategori. One of three status tabs sets statusPengerjaanId, which later
 * selects the validation routine, the endpoint and the payload. For the completed status, the
 * images in bitmapAll upload one at a time, each success starting the next, and only after the
 * last does the form post with the collected image ids. Picked photos, barcode scans, item codes,
 * notes, ODC and ODP come back through result callbacks routed by currentGambarRc or by request
 * code.
 */
package com.welladex.mki.presentation.spk.view

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.bumptech.glide.Glide
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.api.data.PayloadEntryMultipart
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.reusable.catatan.CatatanHelper
import com.welladex.mki.presentation.reusable.catatan.view.CatatanPickerActivity
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.adapter.InputOnuAdapter
import com.welladex.mki.presentation.spk.adapter.InputStbAdapter
import com.welladex.mki.presentation.spk.adapter.PegawaiAdapter
import com.welladex.mki.presentation.spk.data.InputOnu
import com.welladex.mki.presentation.spk.data.InputStb
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
import com.welladex.mki.reusable.adapter.FotoAdapter
import com.welladex.mki.reusable.data.Catatan
import com.welladex.mki.reusable.model.Image
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FormSpkImplementasiActivity : BaseActivity() {

    /**
     * True from a LOADING emission of the submit or upload observers until their ERROR or SUCCESS.
     * The btnLanjutkan listener does nothing while it is true, so a second tap cannot start a
     * second upload chain or a second submission while one is running.
     */
    private var isLoading = false

    /**
     * Resolved on first access with the factory from getInjector().spkVM(); ViewModelProviders
     * scopes the instance to this activity, so the LiveData observed in observerResponse belongs
     * to the same object the calls in this class go through.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().spkVM())[SpkViewModel::class.java]
    }

    companion object {
        /**
         * Intent key for the DetailSpk JSON. onActivityCreated reads it, and when it is absent it
         * shows an info dialog that finishes the activity instead of building the form.
         */
        val EXTRA_DETAIL_SPK = "EXTRA_DETAIL_SPK"

        @JvmStatic
        fun getCallingIntent(activity: Activity, detailSpkJson: String): Intent {
            val intent = Intent(activity, FormSpkImplementasiActivity::class.java)
            intent.putExtra(EXTRA_DETAIL_SPK, detailSpkJson)
            return intent
        }

        val RC_PILIH_JENIS_BARANG = 100
    }

    private lateinit var binding: ActivityFormSpkImplementasiBinding

    /**
     * Assigned only in onActivityCreated from the intent extra. setRecycleView, setData and nearly
     * every handler read it, so none of them may run before that assignment.
     */
    lateinit var detailSpk: DetailSpk
    /**
     * Zero means no status tab has been tapped; btnLanjutkan then shows "Status pengerjaan belum
     * dipilih". Only the three tab listeners change it, and its value picks the validator in
     * btnLanjutkan, the branch in callApiImplementasiSpk and the navigation in showDialogSuccess.
     */
    private var statusPengerjaanId = 0

    /**
     * Both stay -1 until picked. pickFromList stores the chosen index plus one, so the first entry
     * of the string array becomes 1. They are sent as strings in the completed-status payload, so
     * "-1" goes out when nothing was picked.
     */
    private var jenis_pembayaran = -1
    private var jumlah_angsuran = -1

    // Adapter

    lateinit var barangTerpasangAdapter: BarangAdapter
    /**
     * barangDiperlukanAdapter lists detailSpk.barang, barangDibawaAdapter lists barangDibawas and
     * barangTerpasangAdapter lists barangTerpasangs; each adapter is handed the list object
     * itself, so changes to these lists must be followed by a notify call.
     */
    lateinit var barangDiperlukanAdapter: BarangAdapter
    lateinit var barangDibawaAdapter: BarangAdapter
    lateinit var fotoAdapter: FotoAdapter
    lateinit var inputStbAdapter: InputStbAdapter
    lateinit var inputOnuAdapter: InputOnuAdapter
    lateinit var pegawaiAdapter: PegawaiAdapter
    /**
     * The tarik adapters reuse the input adapter classes with isTerpasang set, are filled once
     * from detailSpk.stbPelanggan and onuPelanggan, and their rows' isDitarik flags drive
     * isValidStbOnu and the tarik_stb and tarik_onu payload entries.
     */
    lateinit var tarikStbAdapter: InputStbAdapter
    lateinit var tarikOnuAdapter: InputOnuAdapter

    /**
     * The same list object is handed to FotoAdapter in setRecycleView. It is only ever appended
     * to, and each append is followed by notifyItemInserted on the last index. isValid and
     * isValidGangguan require it to be non-empty.
     */
    private var bitmapBuktiPengerjaans = arrayListOf<Bitmap>()
    /**
     * Whether this lateinit has been assigned acts as the flag for a supplied statement image.
     * isValid checks ::isInitialized when STB or ONU items are present, and getAllImage adds it to
     * the upload queue only when initialized. A later pick replaces the earlier one.
     */
    private lateinit var bitmapSuratPernyataan: Bitmap
    /**
     * Upload queue rebuilt by getAllImage before each submit: proof photos in order, then the
     * statement image if any, then the signature drawing. callApiUploadGambar reads it by index
     * and the upload observer compares its size with the current index to decide when to stop.
     */
    private var bitmapAll = arrayListOf<Bitmap>()

    // DATA

    private var barangBawaans = arrayListOf<BarangBawaan>()
    /**
     * Output of setBarangTersisa: for each carried entry, the amount not yet used by
     * barangTerpasangs. It is the source list for the add-item dialog spinner and for
     * isBarangAvailable.
     */
    private var barangBawaanTersisas = arrayListOf<BarangBawaan>()
    /**
     * Shared with barangTerpasangAdapter. Its STB and ONU kategori entries decide how many input
     * rows setLayoutInputStb and setLayoutInputOnu build, and setBarangPayload turns it into
     * barang_terpasang.
     */
    private var barangTerpasangs = arrayListOf<Barang>()
    /**
     * Holds the Barang object inside each BarangBawaan, with jumlah overwritten by jumlahDibawa in
     * the barangSpk observer, so both lists refer to the same Barang instances.
     */
    private var barangDibawas = arrayListOf<Barang>()
    /**
     * Image ids from successful uploads, in upload order. It is cleared before each upload chain
     * starts and sent as a JSON array under "gambar".
     */
    private var gambarUploads = arrayListOf<String>()
    /**
     * Rebuilt by setBarangPayload right before the upload chain; callApiImplementasiSpk serializes
     * it at the end of that chain, so the submit sends the item state from the moment of
     * confirmation.
     */
    private var barangTerpasangsPayload = arrayListOf<BarangTerpasang>()
    /**
     * Entry chosen in the add-item dialog. showDialogPilihBarang starts it as a copy of the first
     * leftover, and the spinner replaces it with the tapped leftover entry.
     */
    private var barangTerpilih = BarangBawaan()

    // PERMISSION

    private val REQUEST_PERMISSION_CAMERA = 100
    /**
     * Matched only in onRequestPermissionsResult, which calls openCamera or openGallery again once
     * the permission is granted.
     */
    private val REQUEST_PERMISSION_GALLERY = 101
    /**
     * Both launchers are registered in onCreatex. createDialogTakePhoto launches pickMedia;
     * takePictureLauncher's callback handles a saved camera capture.
     */
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Written by openCamera and by the takePictureLauncher callback before the image is read back.
     * The RC_CAMERA fallback in onActivityResult reads it, and reading it before any assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageUri: Uri

    private val RC_BUKTI_PENGERJAAN = 202
    private val RC_SURAT_PERNYATAAN = 203

    private val RC_CAMERA = 301
    private val RC_GALLERY = 302
    private val RC_SCAN_BARCODE = 303
    private val RC_KODE_STB = 304
    private val RC_KODE_ONU = 305
    private val RC_CATATAN = 306
    private val RC_ODP = 307
    private val RC_ODC = 308
    /**
     * Set just before a picker opens (RC_BUKTI_PENGERJAAN, RC_SURAT_PERNYATAAN or RC_SCAN_BARCODE)
     * and read when the image comes back to decide its destination; any other value leaves the
     * image unused. Because it is one field, opening a second picker before the first returns
     * changes where both results go.
     */
    private var currentGambarRc = 0

    /**
     * Index into bitmapAll of the upload in flight. The upload observer uses it to request index +
     * 1 or, after the last image, to submit the form.
     */
    private var positionUploadImage = 0
    /**
     * Row index in inputStbAdapter or inputOnuAdapter that saveScanBarcodeResult writes to.
     * scanBarcode sets it together with jenisInputBarcode and namaBarangBarcode.
     */
    private var positionScanBarcode = 0
    /**
     * Row used by the RC_KODE_STB and RC_KODE_ONU results, both in the tarik adapters and in
     * detailSpk.stbPelanggan or onuPelanggan. showDialogPilihKodeBarang sets it before opening the
     * search.
     */
    var posisiStbOnu = 0

    // INPUT
    var tipeStb = ""
    /**
     * Written by the item-click listener that setSpinner installs on the spinner_tipestb and
     * spinner_tipeonu views.
     */
    var tipeOnu = ""
    /**
     * An empty Catatan means no note has been picked. The RC_CATATAN result fills it, and
     * setStatusActive resets it on each status change. callApiImplementasiSpk sends its toString()
     * as the note text.
     */
    private var catatan = Catatan()
    /**
     * Starts as Tools().getDateToday(1) and is shown on the button. The date picker overwrites it
     * with year, month and day joined by hyphens, and the reschedule request sends it as
     * tanggal_reschedule.
     */
    private var tanggal_reschedule = ""

    /**
     * Both start as empty objects and are prefilled by setData from the customer's ODP and its
     * ODC, or set by the pickers. isValidOdpOdc checks their nama, and odp_id is sent only when
     * selectedOdp.id is not empty.
     */
    private var selectedOdp = Odp()
    private var selectedOdc = Odc()

    /**
     * Set to the first entry of the Var list whenever setSpinnerKategoriPemakaianBarang fills the
     * spinner, then to the tapped entry; sent as "kategori" in the completed payload.
     */
    private var kategori_pemakaian_barang = ""
    /**
     * saveScanBarcodeResult compares namaBarangBarcode with "stb" or "onu" and jenisInputBarcode
     * with "stb_number", "card_number" or "serial_number"; any other pair leaves the rows
     * untouched.
     */
    private var jenisInputBarcode = ""
    private var namaBarangBarcode = ""
    private var kategori_gagal = ""
    private var sub_kategori_gagal = ""

    /**
     * Creates an empty camera_*.jpg temp file in cacheDir and returns its content URI under the
     * "$packageName.provider" authority. An IOException from createTempFile propagates to the
     * caller.
     */
    @Throws(IOException::class)
    private fun createImageUri(): Uri {
        val file = File.createTempFile("camera_", ".jpg", cacheDir)
        return FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            file
        )
    }

    /**
     * Inflates the binding and registers both result launchers. registerForActivityResult has to
     * be called before the activity reaches STARTED, so the launchers are created here and only
     * launched later from taps.
     */
    override fun onCreatex() {
        binding = ActivityFormSpkImplementasiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the capture is saved, obtains a file from createImageFile, wraps it in a content
        // URI under the "com.afollestad.materialdialogs.fileprovider" authority, stores that in
        // imageUri, broadcasts a media scan, decodes a downscaled bitmap with decodeBitmapUri and
        // routes it by currentGambarRc.
        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
                if (isSaved) {
                    // Remains null when createImageFile throws, in which case the whole routing
                    // block is skipped and the capture is dropped.
                    var photoFile: File? = null

                    try {
                        photoFile = createImageFile()
                    } catch (ex: IOException) {
                        // The photo is skipped when no file could be created
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            this,
                            "com.afollestad.materialdialogs.fileprovider",  // Just a string identifying
                            // the content provider.
                            photoFile
                        )

                        imageUri = photoURI

                        var bitmap: Bitmap? = null

                        // The media scan broadcast goes out before decoding. A decode failure
                        // shows the exception message in an error dialog and leaves bitmap null,
                        // so nothing is added.
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        try {
                            mediaScanIntent.data = imageUri

                            launchMediaScanIntent(mediaScanIntent)

                            try {
                                bitmap = decodeBitmapUri(this, imageUri)
                            } catch (e: Exception) {
                                bitmap = null
                                e.printStackTrace()
                                createDialog("Error", e.localizedMessage)
                            }
                        } catch (e: UninitializedPropertyAccessException) {
                            e.printStackTrace()
                            bitmap = null
                            createDialog("Error", e.localizedMessage)
                        }

                        // Both failure paths above leave bitmap null; only a decoded image reaches
                        // the currentGambarRc routing.
                        if (bitmap != null) {
                            when (currentGambarRc) {
                                RC_BUKTI_PENGERJAAN -> {
                                    println("lol onActivityResult RC_CAMERA RC_BUKTI_PENGERJAAN added")

                                    bitmapBuktiPengerjaans.add(bitmap)
                                    fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size - 1)
                                }
                                RC_SURAT_PERNYATAAN -> {
                                    println("lol onActivityResult RC_CAMERA RC_SURAT_PERNYATAAN added")

                                    // Replaces any earlier statement image, since only one is
                                    // kept, and previews it with Glide using requestOptions.
                                    bitmapSuratPernyataan = bitmap

                                    Glide.with(this)
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(bitmapSuratPernyataan)
                                        .into(binding.pvSuratPernyataan)
                                }
                                RC_SCAN_BARCODE -> {
                                    // Shows the scanned photo in pvSuratPernyataan but leaves
                                    // bitmapSuratPernyataan untouched, so validation and the
                                    // upload queue still see the earlier statement image, or none.
                                    Glide.with(this)
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(bitmap)
                                        .into(binding.pvSuratPernyataan)

                                    val detector =
                                        BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS)
                                            .build()
                                    val frame = Frame.Builder().setBitmap(bitmap).build()
                                    val barcodes = detector.detect(frame)

                                    // Joins every detected value with commas and no trailing
                                    // comma: barcodes "A" and "B" give "A,B", and one barcode
                                    // gives its value alone. With no barcode the result is "",
                                    // which saveScanBarcodeResult still writes, clearing the
                                    // target field.
                                    var results: String = ""

                                    for (i in 0 until barcodes.size()) {
                                        val barcode = barcodes.valueAt(i)

                                        results += if (i != barcodes.size() - 1) {
                                            barcode.displayValue + ","
                                        } else {
                                            barcode.displayValue
                                        }
                                    }

                                    // Writes into the row and field recorded by scanBarcode, then
                                    // shows the joined text with the detected count in the dialog
                                    // title.
                                    saveScanBarcodeResult(results)

                                    createDialog("Hasil Scan Barcode [${barcodes.size()}]", results)
                                }
                                else -> {
                                    // do nothing
                                }
                            }
                        }
                    }
                }

            }

        // A null uri means the picker was closed without a choice, so nothing changes. A chosen
        // image is read full size with MediaStore.Images.Media.getBitmap, without the 600-pixel
        // downscaling that decodeBitmapUri applies to camera images.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)

                    // Same routing as the camera callback; the scan branch here does not touch the
                    // statement preview, and its dialog title carries no barcode count.
                    when (currentGambarRc) {
                        RC_BUKTI_PENGERJAAN -> {
                            println("lol onActivityResult RC_GALLERY RC_BUKTI_PENGERJAAN added")
                            // Pass the data to the adapter
                            bitmapBuktiPengerjaans.add(bitmap)
                            fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size - 1)
                        }
                        RC_SURAT_PERNYATAAN -> {
                            println("lol onActivityResult RC_GALLERY RC_SURAT_PERNYATAAN added")
                            bitmapSuratPernyataan = bitmap!!

                            Glide.with(this)
                                .applyDefaultRequestOptions(requestOptions)
                                .load(bitmapSuratPernyataan)
                                .into(binding.pvSuratPernyataan)
                        }
                        RC_SCAN_BARCODE -> {
                            val detector =
                                BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS)
                                    .build()
                            val frame = Frame.Builder().setBitmap(bitmap).build()
                            val barcodes = detector.detect(frame)

                            var results: String = ""

                            for (i in 0 until barcodes.size()) {
                                val barcode = barcodes.valueAt(i)

                                results += if (i != barcodes.size() - 1) {
                                    barcode.displayValue + ","
                                } else {
                                    barcode.displayValue
                                }
                            }

                            saveScanBarcodeResult(results)

                            createDialog("Hasil Scan Barcode", results)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                } catch (e: NullPointerException) {
                    // A failed read only prints the stack trace, so the picked image is dropped
                    // without any message to the user.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it gets the same leave-confirmation as
     * the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Returns the quantity of the last installed item named "STB"
    fun getJumlahStbTerpasang(): Int {
        // The match uses nama, not kategori, and is exact and case-sensitive. A later match
        // overwrites an earlier one instead of adding to it: entries named "STB" with jumlah 1 and
        // then 2 return 2, not 3.
        var jumlahStb = 0
        barangTerpasangs.forEach { barangTerpasang ->
            if (barangTerpasang.nama.equals("STB")) {
                jumlahStb = barangTerpasang.jumlah
            }
        }
        return jumlahStb
    }

    /**
     * Main setup. setRecycleView must come before setData, because setData fills the tarik
     * adapters and setDataStbOnu touches the input adapters that setRecycleView creates. The
     * barangSpk observer is attached before getBarangSpkHariIni fires its request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Form Implementasi SPK"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //get intent extra
        val detailSpkString = intent.getStringExtra(EXTRA_DETAIL_SPK)
        // Without the extra, the method returns after showing the dialog, so no listener or
        // adapter is set up and finish() runs when the dialog's action is taken.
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
        tanggal_reschedule = Tools().getDateToday(1)

        //onClick
        binding.btnJenisPembayaran.setOnClickListener {
            showDialogPickList(R.array.jenis_pembayaran, binding.btnJenisPembayaran, "Pilih jenis pembayaran")
        }

        binding.btnJumlahAngsuran.setOnClickListener {
            showDialogPickList(R.array.jumlah_angsuran, binding.btnJumlahAngsuran, "Jumlah angsuran")
        }

        binding.btnPilihTanggalReschedule.text = tanggal_reschedule
        // setRecycleView must run before setData; see the ordering note on this method.
        setRecycleView()
        setData()

        if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PENGADUAN_ID) {
            setDataGangguan()
        }
        // The note list depends on both the SPK type and the current statusPengerjaanId. Because
        // setStatusActive clears the chosen note, the user has to pick the status first and the
        // note afterwards. jenisSpkId!! throws if the SPK type is null.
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
            // Month arrives zero-based, hence the + 1, and month and day are zero-padded to two
            // digits: month index 2 and day 5 give "<year>-03-05", while month index 10 and day 12
            // give "<year>-11-12".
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
            // The minimum is the current moment, so days before today cannot be picked while today
            // stays selectable.
            dpd.datePicker.minDate = Date().time
            dpd.show()
        }

        // Branches on statusPengerjaanId. The completed status validates, then uploads images and
        // submits at the end of the chain. The failed and reschedule statuses only need a note and
        // submit directly without images. Any other value asks the user to pick a status.
        binding.btnLanjutkan.setOnClickListener {
            if (!isLoading) {
                // validate

                if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) {
                    // A pengaduan SPK is checked with isValidGangguan and every other SPK with
                    // isValid; either result must also pass isValidStbOnu before anything is sent.
                    val isValid = if (detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PENGADUAN_ID) { //jika pengaduan
                        isValidGangguan()
                    } else {
                        isValid()
                    }

                    if (isValid && isValidStbOnu()) {
                        // Pemasangan and mutasi SPKs also need an ODC and an ODP and a
                        // confirmation dialog; the upload chain starts only from its "Yakin"
                        // button, while "Kembali" just closes the dialog.
                        if ((detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_PEMASANGAN_ID
                            || detailSpk.jenisSpkId != null && detailSpk.jenisSpkId!! == Var.PERMINTAAN_MUTASI_ID)
                        ) {
                            if (!isValidOdpOdc()) return@setOnClickListener
                            MaterialDialog(this).show {
                                title(null, "Konfirmasi")
                                message(null, "Apakah anda yakin dengan data ODC dan ODP yang anda pilih?")

                                positiveButton(null, "Yakin") {
                                    // Order matters: barangTerpasangsPayload is built before the
                                    // chain because callApiImplementasiSpk reads it after the last
                                    // upload, gambarUploads is cleared so ids from an interrupted
                                    // earlier run are not sent again, and getAllImage fills
                                    // bitmapAll before index 0 is uploaded.
                                    setBarangPayload()
                                    gambarUploads.clear()
                                    getAllImage()
                                    callApiUploadGambar(0)
                                }

                                // The later cancelable(true) is the one that takes effect, so the
                                // dialog can be dismissed by tapping outside it or pressing back.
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
                    // The failed and reschedule statuses skip setBarangPayload, getAllImage and
                    // the image uploads and submit right away.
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
            // Replaces barangTerpasangs with clones of the SPK items that a carried entry covers,
            // compared by toString() and requiring jumlahDibawa at least the SPK jumlah. An SPK
            // item needing 2 with only 1 carried is left out and named in the dialog. Cloning
            // keeps later quantity edits out of detailSpk.barang.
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
                    barangTerpasangs.add(barangDetailSpk.clone())
                } else {
                    cekStringBawaan += "${barangDetailSpk.nama}, "
                }
            }

            // Rebuilds the STB and ONU input rows from the replaced list; notifyDataSetChanged
            // follows because the whole list content changed.
            setDataStbOnu()

            barangTerpasangAdapter.notifyDataSetChanged()

            if (cekStringBawaan != "") {
                createDialog(Var.DEFAULT_TITLE, "Anda tidak terdaftar sedang membawa $cekStringBawaan")
            }

        }

        //camera
        binding.ivTambahBuktiPengerjaan.setOnClickListener {
            // currentGambarRc has to be set before the picker opens, because the pickMedia
            // callback reads it to decide where the image goes.
            currentGambarRc = RC_BUKTI_PENGERJAAN
            createDialogTakePhoto()
        }

        binding.ivTambahSuratPernyataan.setOnClickListener {
            currentGambarRc = RC_SURAT_PERNYATAAN
            createDialogTakePhoto()
        }

        //barang lebih
        binding.btnTambahItem.setOnClickListener {
            // Needs the carried list from the barangSpk response and at least one entry with
            // quantity left after subtracting barangTerpasangs; each case has its own message.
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
            // Clears the signature; isValid and isValidGangguan check drawingSign.isEmpty().
            binding.drawingSign.startNew()
        }

        // Each tab sets the status, restyles the tabs and clears the note through setStatusActive,
        // and toggles the sections: the main form body is visible only for the completed tab and
        // the date row only for reschedule.
        binding.tvStatusGagal.setOnClickListener {
            statusPengerjaanId = Var.STATUS_SPK_GAGAL_IMPLEMENTASI
            setStatusActive(binding.tvStatusGagal)

            binding.llIsiDataSpk.visibility = View.GONE
            binding.llTanggalReschedule.visibility = View.GONE
        }

        binding.tvStatusReschedule.setOnClickListener {
            statusPengerjaanId = Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK
            setStatusActive(binding.tvStatusReschedule)

            binding.llIsiDataSpk.visibility = View.GONE
            binding.llTanggalReschedule.visibility = View.VISIBLE
        }

        binding.tvStatusSelesai.setOnClickListener {
            statusPengerjaanId = Var.STATUS_SPK_SUDAH_IMPLEMENTASI
            setStatusActive(binding.tvStatusSelesai)

            binding.llIsiDataSpk.visibility = View.VISIBLE
            binding.llTanggalReschedule.visibility = View.GONE
        }

        //load master data
        viewModel.getListRouter()

        // The router list request issued just above is delivered when this observer attaches,
        // because LiveData hands its latest value to a new observer; its handler fills the router
        // lists of both ONU adapters.
        observerResponse()
        getBarangSpkHariIni()

        // The chosen ODC returns through RC_ODC in onActivityResult.
        binding.btnPilihOdc.setOnClickListener {
            navigate.pickOdc(activity, RC_ODC)
        }

        // Passes the current selectedOdc as JSON; with no ODC chosen this is the empty Odc object.
        binding.btnPilihOdp.setOnClickListener {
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

    /**
     * Checks the ODC before the ODP and reports only the first missing one. Values prefilled by
     * setData from the customer's ODP satisfy it.
     */
    private fun isValidOdpOdc(): Boolean {
        if (selectedOdc.nama == "") {
            createDialog("Konfirmasi", "Anda belum memilih ODC")
            return false
        }
        if (selectedOdp.nama == "") {
            createDialog("Konfirmasi", "Anda belum memilih ODP")
            return false
        }
        return true
    }

    /**
     * The list comes from Var per jenisSpkId, and the section shows only while barangTerpasangs is
     * non-empty. With a non-empty list the first entry is preselected, so
     * kategori_pemakaian_barang is filled even if the user never opens the spinner. Only the
     * add-item dialog calls this.
     */
    private fun setSpinnerKategoriPemakaianBarang() {
        val item = Var.getListKategoriPemakaianBarangBySpk(detailSpk.jenisSpkId!!)

        println("setSpinnerKategoriPemakaianBarang item.size: ${item.size} | detailSpk.jenisSpkId: ${detailSpk.jenisSpkId} | barangTerpasangs: ${barangTerpasangs.size}")
        // When the Var list is empty, the layout is set GONE and then VISIBLE, so the section ends
        // visible with no adapter attached.
        if(barangTerpasangs.size > 0){
            if (item.size == 0) {
                binding.llKategoriPemakaianBarang.visibility = View.GONE
                binding.llKategoriPemakaianBarang.visibility = View.VISIBLE
                println("setSpinnerKategoriPemakaianBarang visible 1")
            } else {
                val adapter = ArrayAdapter(
                    this,
                    android.R.layout.simple_expandable_list_item_1,
                    item
                )
                binding.spinnerKategoriPemakaianBarang.setAdapter(adapter)
                binding.spinnerKategoriPemakaianBarang.setOnItemClickListener { parent, view, position, id ->
                    val text = parent.getItemAtPosition(position) as String
                    kategori_pemakaian_barang = text
                }

                if (item.size > 0) {
                    kategori_pemakaian_barang = item[0] as String
                    binding.spinnerKategoriPemakaianBarang.setText(kategori_pemakaian_barang)
                }

                binding.llKategoriPemakaianBarang.visibility = View.VISIBLE
                println("setSpinnerKategoriPemakaianBarang visible 2")
            }
        } else {
            binding.llKategoriPemakaianBarang.visibility = View.GONE
            println("setSpinnerKategoriPemakaianBarang gone 2")
        }
    }

    /**
     * Resets all three tabs to the passive style before highlighting the tapped one. It also
     * discards the chosen note and hides the kategori fields; isGagalValid and isRescheduleValid
     * treat a hidden inputKategori as "no note", so every status change requires picking the note
     * again.
     */
    fun setStatusActive(textView: AppCompatTextView) {
        TextViewCompat.setTextAppearance(binding.tvStatusGagal, R.style.ButtonNotSelected)
        TextViewCompat.setTextAppearance(binding.tvStatusSelesai, R.style.ButtonNotSelected)
        TextViewCompat.setTextAppearance(binding.tvStatusReschedule, R.style.ButtonNotSelected)

        binding.tvStatusGagal.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))
        binding.tvStatusSelesai.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))
        binding.tvStatusReschedule.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_passive_accent))

        TextViewCompat.setTextAppearance(textView, R.style.ButtonSelected)
        textView.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_active_accent))

        binding.inputKategori.visibility = View.GONE
        binding.inputSubKategori.visibility = View.GONE

        binding.fieldKategori.setText("")
        binding.fieldSubKategori.setText("")
        binding.btnPilihCatatan.text = "PILIH CATATAN SPK"
        catatan = Catatan()
        binding.llCatatan.visibility = View.VISIBLE
    }

    // Checks that the STB/ONU devices have been pulled as the SPK type requires
    private fun isValidStbOnu(): Boolean {

        // For a pemutusan SPK with the penarikan flag, each row in both tarik lists must be marked
        // pulled, and empty lists pass. For an ubah paket SPK with the penggantian or penarikan
        // flag, one pulled row across both lists is enough: two STB rows and one ONU row with only
        // the ONU pulled gives total 1 and passes. Other combinations pass unchecked.
        if (detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB && detailSpk.jenisSpkId == Var.PERMINTAAN_PEMUTUSAN_ID) {
            for (item in tarikStbAdapter.lists) {
                if (!item.isDitarik) {
                    createDialog("Validasi", "STB belum ditarik")
                    return false
                }
            }
            for (item in tarikOnuAdapter.lists) {
                if (!item.isDitarik) {
                    createDialog("Validasi", "ONU belum ditarik")
                    return false
                }
            }
        } else if (detailSpk.isStb == Var.PERMINTAAN_PENGGANTIAN_STB || detailSpk.isStb == Var.PERMINTAAN_PENARIKAN_STB) {
            if(detailSpk.jenisSpkId == Var.PERMINTAAN_UBAHPAKET_ID){
                var total = 0
                for (item in tarikStbAdapter.lists) {
                    if (item.isDitarik) {
                        total += 1
                    }
                }
                for (item in tarikOnuAdapter.lists) {
                    if (item.isDitarik) {
                        total += 1
                    }
                }
                if(total == 0) {
                    createDialog("Validasi", "STB/ONU belum ditarik")
                    return false
                }
            }
        }

        return true
    }

    /**
     * Requests the carried items with a single "tanggal" entry holding today's date from Tools;
     * the result arrives in the barangSpk observer.
     */
    fun getBarangSpkHariIni(){
        val dateNow = Tools().getDateToday()
        viewModel.getBarangSpkHariIni(Payload(
            method = Method.POST,
            payloads = arrayListOf(
                PayloadEntry(
                    key = "tanggal",
                    value = "$dateNow"
                )
            )
        ))
    }

    /**
     * Records which row and field the next scan result belongs to, marks the pick as a scan and
     * opens the image picker. The image returns through the pickMedia callback, where
     * RC_SCAN_BARCODE runs barcode detection and saveScanBarcodeResult.
     */
    fun scanBarcode(namaBarang: String, jenisInput: String, position: Int){
        jenisInputBarcode = jenisInput
        namaBarangBarcode = namaBarang
        positionScanBarcode = position
        currentGambarRc = RC_SCAN_BARCODE
        createDialogTakePhoto()
    }

    /**
     * Only the exact string "ONU" selects the ONU request code and jenisOnu; anything else goes
     * down the STB path with jenisStb. onActivityResult applies results for these codes at
     * posisiStbOnu, which this method does not set.
     */
    fun searchKode(keterangan: String, position: Int) {
        if (keterangan == "ONU") {
            println("data onu : " + gson.toJson(detailSpk.jenisOnu))
            navigate.pilihKode(this,keterangan, gson.toJson(detailSpk.jenisOnu), position, RC_KODE_ONU)
        } else {
            println("data onu : " + detailSpk.jenisStb)
            navigate.pilihKode(this,keterangan, gson.toJson(detailSpk.jenisStb), position, RC_KODE_STB)
        }
    }

    /**
     * Overwrites the chosen field with the comma-joined scan text and refreshes only that row.
     * positionScanBarcode must be a valid index into the target list, otherwise list indexing
     * throws IndexOutOfBoundsException.
     */
    fun saveScanBarcodeResult(results: String) {
        if (namaBarangBarcode == "stb") {
            if (jenisInputBarcode == "stb_number") {
                inputStbAdapter.lists[positionScanBarcode].stbNumber = results
                inputStbAdapter.notifyItemChanged(positionScanBarcode)
            } else if (jenisInputBarcode == "card_number") {
                inputStbAdapter.lists[positionScanBarcode].cardNumber = results
                inputStbAdapter.notifyItemChanged(positionScanBarcode)
            }
        } else if (namaBarangBarcode == "onu") {
            if (jenisInputBarcode == "serial_number") {
                inputOnuAdapter.lists[positionScanBarcode].serialNumber = results
                inputOnuAdapter.notifyItemChanged(positionScanBarcode)
            }
        }
    }

    /**
     * Fills a spinner from a string array resource. The click listener stores the tapped text in
     * tipeOnu or tipeStb only when the spinner's id is spinner_tipeonu or spinner_tipestb; other
     * spinners get the list without storing anything.
     */
    private fun setSpinner(id_items: Int, container: MaterialBetterSpinner){
        val item = this.resources.getStringArray(id_items)

        val adapter = ArrayAdapter(this, R.layout.item_custom_list, item)
        container.setAdapter(adapter)
        container.setOnItemClickListener { parent, view, position, id ->
            when (container.id) {
                R.id.spinner_tipeonu -> {
                    val text = parent.getItemAtPosition(position) as String
                    tipeOnu = text
                }
                R.id.spinner_tipestb -> {
                    val text = parent.getItemAtPosition(position) as String
                    tipeStb = text
                }
            }
        }
    }

    /**
     * Shows the string array as a single-choice list. A tap writes the text onto the button, hands
     * the index to pickFromList and cancels the dialog.
     */
    private fun showDialogPickList(id_items: Int, container: Button, title: String){
        val item = this.resources.getStringArray(id_items).toList()

        val materialDialog = MaterialDialog(this)
        materialDialog.title(null, title)
        materialDialog.listItemsSingleChoice(items=item) { dialog, index, text ->
            container.text = text
            pickFromList(container, text.toString(), index)
            dialog.cancel()
        }
        materialDialog.cancelable(true)
        materialDialog.show()
    }

    private fun showDialogPickListLambda(
        activity: FormSpkImplementasiActivity,
        button: Button,
        list: List<String>,
        dialog1: MaterialDialog,
        dialog: MaterialDialog,
        index: Int,
        item: String
    ) {
        activity.pickFromList(button, list[index], index)
        dialog1.dismiss()
    }

    /**
     * Identifies the target by button identity. For payment type, index 0 gives jenis_pembayaran
     * 1, which hides the instalment picker; index 1 gives 2 and shows it. jumlah_angsuran keeps
     * its last value even after the picker is hidden.
     */
    private fun pickFromList(button: Button, text: String, index: Int){
        if (button == binding.btnJenisPembayaran){
            button.text = text
            jenis_pembayaran = index + 1
            if (jenis_pembayaran == 1){
                binding.llPilihJumlahAngsuran.visibility = View.GONE
            }else{
                binding.llPilihJumlahAngsuran.visibility = View.VISIBLE
            }
        }else if (button == binding.btnJumlahAngsuran){
            button.text = text
            jumlah_angsuran = index + 1
        }
    }

    /**
     * Attaches the observers that finish each asynchronous step: carried items, the implementation
     * submit and its gangguan twin, the image-upload chain and the router list. Each LOADING state
     * starts the loading dialog and each terminal state closes it.
     */
    fun observerResponse() {
        // btnTambahItem is hidden while loading and shown only on success, so after an error the
        // add-item button stays hidden.
        viewModel.barangSpk.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    binding.btnTambahItem.visibility = View.GONE
                    startLoading()
                }

                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it, false)
                }

                Status.SUCCESS -> {
                    binding.btnTambahItem.visibility = View.VISIBLE
                    val data = it.data as BarangSpk

                    barangBawaans.clear()
                    barangDibawas.clear()
                    // The loop variable shadows the outer data; after the loop the name again
                    // means the BarangSpk. Each Barang receives id_status_barang, kategori and
                    // jumlah from its wrapper, which setBarangPayload, the kategori checks and the
                    // quantity comparisons rely on later.
                    for (data in data.barangBawaan) {
                        data.barang.id_status_barang = data.idStatusBarang
                        data.barang.kategori = data.kategori
                        barangBawaans.add(data)
                        data.barang.jumlah = data.jumlahDibawa
                        barangDibawas.add(data.barang)
                    }

                    println("barangBawaans : ${gson.toJson(data.barangBawaan)}")
                    println("barangBawaans : ${gson.toJson(barangBawaans)}")
                    barangDibawaAdapter.notifyDataSetChanged()

                    // Collect SPK items that no carried item covers in sufficient quantity
                    var nameBarangHabis = ""
                    val implementasi = arrayListOf<Barang>()
                    detailSpk.barang.forEach barangLoop@{ barangSpk ->
                        barangBawaans.forEach { barangBawaan ->
                            if (barangBawaan.barang.id == barangSpk.id) {
                                println("lol barang barangBawaan: ${barangBawaan.barang.nama}|jumlah: ${barangBawaan.jumlahDibawa}")
                                if (barangBawaan.jumlahDibawa >= barangSpk.jumlah) {
                                    return@barangLoop
                                }
                            }
                        }
                        implementasi.add(barangSpk)
                        nameBarangHabis += "${barangSpk.nama}, "
                    }

                    finishLoading()
                }
                else -> {}
            }
        }

        // Handles the result of callApiImplementasiSpk: isLoading is released on either terminal
        // state, and the success dialog decides where to navigate from statusPengerjaanId.
        viewModel.responseImplementasiSpk.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    // Response code 321 is shown as a success
                    if(it.responseCode == 321){
                        showDialogSuccess(it.message)
                        finishLoading()
                    }else{
                        finishLoading()
                        Tools().handleError(this@FormSpkImplementasiActivity, it)
                    }
                }

                Status.SUCCESS -> {
                    isLoading = false
                    showDialogSuccess(it.message)
                    finishLoading()
                }
                else -> {}
            }
        }

        // Handled the same way as responseImplementasiSpk, including treating response code 321 as
        // success.
        viewModel.responseImplementasiSpkGangguan.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    // Response code 321 is shown as a success
                    if(it.responseCode == 321){
                        showDialogSuccess(it.message)
                        finishLoading()
                    }else{
                        finishLoading()
                        Tools().handleError(this@FormSpkImplementasiActivity, it)
                    }
                }

                Status.SUCCESS -> {
                    isLoading = false
                    showDialogSuccess(it.message)
                    finishLoading()
                }
                else -> {}
            }
        }

        // Drives the upload chain. With bitmapAll holding two photos and the signature (size 3),
        // successes at positions 0 and 1 request 1 and 2; at position 2 the check 3 > 3 fails and
        // the form is submitted. An error stops the chain, and the next submit tap restarts it
        // from index 0 with gambarUploads cleared.
        viewModel.responseUploadImage.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                    isLoading = true
                }

                Status.ERROR -> {
                    isLoading = false
                    finishLoading()
                    Tools().handleError(this, it)
                }

                Status.SUCCESS -> {
                    isLoading = false
                    finishLoading()
                    val data = it.data as Image
                    // The id is appended in completion order, which matches bitmapAll order
                    // because each upload starts only after the previous one succeeds.
                    gambarUploads.add(data.id)

                    // Upload the next image, or submit once all images are uploaded
                    if (bitmapAll.size > positionUploadImage + 1) {
                        callApiUploadGambar(positionUploadImage + 1)
                    } else {
                        callApiImplementasiSpk()
                    }
                }
                else -> {}
            }
        }

        // The same router data is copied into both ONU adapters, clearing first so a repeated
        // emission does not duplicate entries.
        viewModel.listRouter.observe(this) {
            when (it?.status) {
                Status.LOADING -> {
                    startLoading()
                }

                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, it)
                }

                Status.SUCCESS -> {
                    val data = it.data as ArrayList<Router>
                    inputOnuAdapter.routerLists.clear()
                    tarikOnuAdapter.routerLists.clear()
                    inputOnuAdapter.routerLists.addAll(data)
                    tarikOnuAdapter.routerLists.addAll(data)
                    println("InputOnuAdapter listRouter: $data")
                    finishLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * For each carried entry, looks for installed entries whose Barang toString() equals the
     * BarangBawaan's own toString(). A match with a smaller installed amount yields a copy holding
     * the difference (carried 5, installed 3 gives 2), an equal or larger amount yields nothing,
     * and no match yields a copy with the full amount. Copies keep barangBawaans unchanged.
     */
    fun setBarangTersisa() {
        barangBawaanTersisas.clear()
        barangBawaans.forEach { itBarangDibawa ->
            var terpasang = false
            barangTerpasangs.forEach { itBarangTerpasangs ->
                if (itBarangDibawa.toString() == itBarangTerpasangs.toString()) {
                    // Each matching installed entry adds its own leftover copy, so two matches for
                    // one carried entry produce two leftover entries.
                    if (itBarangTerpasangs.jumlah < itBarangDibawa.jumlahDibawa) {
                        val bt = itBarangDibawa.copy()
                        bt.jumlahDibawa = itBarangDibawa.jumlahDibawa - itBarangTerpasangs.jumlah
                        barangBawaanTersisas.add(bt)
                    }
                    terpasang = true
                }
            }
            if (!terpasang) {
                val bt = itBarangDibawa.copy()
                bt.jumlahDibawa = itBarangDibawa.jumlahDibawa
                barangBawaanTersisas.add(bt)
            }
        }
    }

    /**
     * Converts each installed Barang to a BarangTerpasang with id, jumlah and id_status_barang.
     * id_status_barang must be non-null on every entry or the !! throws; the barangSpk observer
     * fills it on Barang objects that come from the carried list.
     */
    fun setBarangPayload() {
        barangTerpasangsPayload.clear()
        println("lol setBarangPayload barangTerpasangs ${gson.toJson(barangTerpasangs)}")
        barangTerpasangs.forEach { itBarangTerpasangs ->
            barangTerpasangsPayload.add(
                BarangTerpasang(
                    itBarangTerpasangs.id,
                    itBarangTerpasangs.jumlah,
                    itBarangTerpasangs.id_status_barang!!
                )
            )
        }
        println("lol setBarangPayload barangTerpasangsPayload ${gson.toJson(barangTerpasangsPayload)}")
    }

    /**
     * Runs once from onActivityCreated. It fills the header, prefills ODP and ODC from the
     * customer for pemasangan and mutasi SPKs, loads the rows to pull, and toggles the item
     * sections by SPK type before setDataStbOnu sizes the input rows.
     */
    fun setData() {
        with(binding) {
            tvNoSpk.text = detailSpk.noSpk
            tvJenisPengerjaan.text = detailSpk.jenisSpk
            tvNamaPelanggan.text = detailSpk.pelanggan.nama
            tvIdPelanggan.text = detailSpk.pelanggan.id.toString()
            tvNoPelanggan.text = detailSpk.pelanggan.noPelanggan
            tvTelepon.text = detailSpk.pelanggan.telp
            tvHp.text = detailSpk.pelanggan.hp
            tvAlamatPasang.text = detailSpk.pelanggan.alamat

            // Outside pemasangan and mutasi the ODP section is hidden, and selectedOdp and
            // selectedOdc stay empty, so no odp_id is sent. A prefilled ODC does not set
            // defaultRouterId on the ONU adapters; only picking an ODC does.
            if(detailSpk.jenisSpkId != Var.PERMINTAAN_PEMASANGAN_ID &&
                detailSpk.jenisSpkId != Var.PERMINTAAN_MUTASI_ID
            ) {
                llOdp.visibility = View.GONE
            } else {
                llOdp.visibility = View.VISIBLE
                if (detailSpk.pelanggan.odp != null) {
                    selectedOdp = detailSpk.pelanggan.odp!!
                    llPickodp.visibility = View.VISIBLE
                    btnPilihOdp.text = detailSpk.pelanggan.odp!!.nama
                    if (detailSpk.pelanggan.odp!!.odc != null) {
                        selectedOdc = detailSpk.pelanggan.odp!!.odc!!
                        btnPilihOdc.text = detailSpk.pelanggan.odp!!.odc!!.nama
                    }
                }
            }

            // SPKs whose isStb is pemasangan_stb or non_stb get no pull lists; any other value
            // loads the customer's STB and ONU rows into the tarik adapters and shows each section
            // only if it has rows.
            val stbId = arrayOf(Var.PERMINTAAN_PEMASANGAN_STB, Var.PERMINTAAN_NON_STB)
            println("lol cek is_stb : ${detailSpk.isStb}")
            println("lol cek detailSpk.stbPelanggan : ${detailSpk.stbPelanggan.size}")
            println("lol cek detailSpk.onuPelanggan : ${detailSpk.onuPelanggan.size}")
            if (stbId.contains(detailSpk.isStb)) {
                llStbPelanggan.visibility = View.GONE
                llOnuPelanggan.visibility = View.GONE
            } else {
                tarikStbAdapter.lists.addAll(detailSpk.stbPelanggan)
                if (tarikStbAdapter.lists.size > 0) {
                    llStbPelanggan.visibility = View.VISIBLE
                    rvTarikStb.visibility = View.VISIBLE
                } else {
                    llStbPelanggan.visibility = View.GONE
                }

                tarikOnuAdapter.lists.addAll(detailSpk.onuPelanggan)
                if (tarikOnuAdapter.lists.size > 0) {
                    llOnuPelanggan.visibility = View.VISIBLE
                    rvTarikOnu.visibility = View.VISIBLE
                } else {
                    llOnuPelanggan.visibility = View.GONE
                }
            }

            // Pemutusan SPKs hide the item lists, so barangTerpasangs normally stays empty for
            // them and isValidStbOnu is where their STB and ONU rows are checked.
            if(detailSpk.jenisSpkId != Var.PERMINTAAN_PEMUTUSAN_ID) {
                llBarang.visibility = View.VISIBLE
                llBarangTerpasang.visibility = View.VISIBLE
            } else {
                llBarang.visibility = View.GONE
                llBarangTerpasang.visibility = View.GONE
            }

            if(detailSpk.barang.size == 0) {
                llBarangDefault.visibility = View.GONE
            } else {
                llBarangDefault.visibility = View.VISIBLE
            }

            setDataStbOnu()
        }
    }

    /**
     * hasStb comes from barangTerpasangs, while hasOnu comes from detailSpk.barang. Both input
     * lists are rebuilt first; the visibility block below only turns sections on, except
     * llSuratPernyataan, which is hidden when neither check is true.
     */
    fun setDataStbOnu() {
        val hasStb = isHasStb()
        val hasOnu = isHasOnu()
        println("cekk setDataStbOnu isHasStb: $hasStb | isHasOnu: $hasOnu")
        setLayoutInputStb()
        setLayoutInputOnu()

        with(binding) {
            if(hasStb) {
                llStbOnuEmpty.visibility = View.GONE
                llStbData.visibility = View.VISIBLE
                llStbOnu.visibility = View.VISIBLE
                llSuratPernyataan.visibility = View.VISIBLE
            }

            if(hasOnu) {
                llStbOnuEmpty.visibility = View.GONE
                llOnuData.visibility = View.VISIBLE
                llStbOnu.visibility = View.VISIBLE
                llSuratPernyataan.visibility = View.VISIBLE
            }

            if(!hasStb && !hasOnu) {
                llSuratPernyataan.visibility = View.GONE
            }
        }
    }

    /**
     * The id values pick which input list is emptied. The list is cleared before its size is
     * tested, so the matching data section always ends hidden.
     */
    fun deleteBarang(barang: Barang) {
        println("lol deleteBarang id: ${barang.id}")
        // id -2 stands for the STB entries, id -1 for the ONU entries
        if(barang.id == -2) {
            inputStbAdapter.lists.clear()
            inputStbAdapter.notifyDataSetChanged()
            if (inputStbAdapter.lists.size > 0) {
                binding.llStbData.visibility = View.VISIBLE
            } else {
                binding.llStbData.visibility = View.GONE
            }
        } else if(barang.id == -1) {
            inputOnuAdapter.lists.clear()
            inputOnuAdapter.notifyDataSetChanged()
            if (inputOnuAdapter.lists.size > 0) {
                binding.llOnuData.visibility = View.VISIBLE
            } else {
                binding.llOnuData.visibility = View.GONE
            }
        }
    }

    /**
     * Appends jumlah blank rows, so 2 adds two InputStb entries and 0 or less adds none. Callers
     * run setDataStbOnu afterwards, which rebuilds the rows from barangTerpasangs.
     */
    fun tambahJumlahStb(jumlah: Int) {
        println("lol cek tambahJumlahStb: $jumlah")
        for (i in 0..(jumlah-1)) {
            inputStbAdapter.lists.add(InputStb())
            inputStbAdapter.notifyItemInserted(inputStbAdapter.lists.size)
        }

        binding.llStbOnu.visibility = View.VISIBLE
        binding.llStbData.visibility = View.VISIBLE
    }

    fun tambahJumlahOnu(jumlah: Int) {
        for (i in 0..(jumlah-1)) {
            inputOnuAdapter.lists.add(InputOnu())
            inputOnuAdapter.notifyItemInserted(inputOnuAdapter.lists.size)
        }

        binding.llStbOnu.visibility = View.VISIBLE
        binding.llOnuData.visibility = View.VISIBLE
        binding.llSuratPernyataan.visibility = View.VISIBLE
    }

    /**
     * Removes rows from the end. jumlah must not exceed the current row count, or removeAt(-1)
     * throws IndexOutOfBoundsException. When no STB rows remain, the STB data block and the
     * statement section are hidden.
     */
    fun kurangiJumlahStb(jumlah: Int) {
        println("lol cek kurangiJumlahStb: $jumlah")
        for (i in 0..(jumlah-1)) {
            inputStbAdapter.lists.removeAt(inputStbAdapter.lists.size-1)
        }

        inputStbAdapter.notifyDataSetChanged()

        val stbItemCount = inputStbAdapter.lists.size
        if(stbItemCount > 0) {
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.VISIBLE
            binding.llSuratPernyataan.visibility = View.VISIBLE
        } else {
            if(binding.llOnuData.visibility == View.GONE)
                binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.GONE
            binding.llSuratPernyataan.visibility = View.GONE
        }
    }

    /**
     * Like kurangiJumlahStb but skips removal when jumlah is below 1; removing more rows than
     * exist still throws. Empty ONU input hides the ONU block and the statement section.
     */
    fun kurangiJumlahOnu(jumlah: Int) {
        val jumlahKurang = jumlah - 1

        if(jumlahKurang >=0){
            for(i in 0..jumlahKurang) {
                inputOnuAdapter.lists.removeAt(inputOnuAdapter.lists.size - 1)
            }
        }

        inputOnuAdapter.notifyDataSetChanged()

        val jumlahInputOnu = inputOnuAdapter.lists.size
        if(jumlahInputOnu > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llOnuData.visibility = View.VISIBLE
        }else{
            if(binding.llStbData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llOnuData.visibility = View.GONE
            binding.llSuratPernyataan.visibility = View.GONE
        }
    }

    /**
     * Builds one InputStb per unit across all installed entries with kategori "STB", in list
     * order. Two STB entries of 2 and 1 give three rows.
     */
    fun setLayoutInputStb() {
        // Old rows are saved before clearing and reused by position, so typed values survive a
        // rebuild. Old rows A, B, C with a new total of 2 keep A and B and drop C; a total of 4
        // keeps all three and adds one blank row.
        val lamaStb = ArrayList(inputStbAdapter.lists)
        inputStbAdapter.lists.clear()

        barangTerpasangs.map { barang ->
            if(barang.kategori == "STB"){
                // One InputStb per installed unit, reusing earlier entries by position: jumlah 3
                // gives the range 0..2, so three entries, while jumlah 0 gives the empty range
                // 0..-1 and adds none.
                val jumlahGenerate = barang.jumlah - 1

                for(i in 0..jumlahGenerate) {
                    inputStbAdapter.lists.add(lamaStb.getOrNull(inputStbAdapter.lists.size) ?: InputStb())
                }
            }
        }

        inputStbAdapter.notifyDataSetChanged()

        val jumlahInputStb = inputStbAdapter.lists.size
        if(jumlahInputStb > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.VISIBLE
        }else{
            if(binding.llOnuData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llStbData.visibility = View.GONE
        }
    }

    /**
     * Same rebuild as setLayoutInputStb for entries with kategori "ONU", reusing earlier InputOnu
     * rows by position.
     */
    fun setLayoutInputOnu() {
        val lamaOnu = ArrayList(inputOnuAdapter.lists)
        inputOnuAdapter.lists.clear()

        barangTerpasangs.map { barang ->
            if(barang.kategori == "ONU"){
                val jumlahGenerate = barang.jumlah - 1

                for(i in 0..jumlahGenerate) {
                    inputOnuAdapter.lists.add(lamaOnu.getOrNull(inputOnuAdapter.lists.size) ?: InputOnu())
                }
            }
        }

        inputOnuAdapter.notifyDataSetChanged()

        val jumlahInputStb = inputOnuAdapter.lists.size
        if(jumlahInputStb > 0){
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llOnuData.visibility = View.VISIBLE
        }else{
            if(binding.llStbData.visibility == View.GONE){
                binding.llStbOnu.visibility = View.VISIBLE
            }
            binding.llOnuData.visibility = View.GONE
        }
    }

    /**
     * Shown only for pengaduan SPKs; the penyebab and perbaikan fields in this section are
     * required by isValidGangguan and sent by callApiImplementasiSpk.
     */
    fun setDataGangguan() {
        println("lol setDataGangguan")
        binding.tvJenisGangguan.text = detailSpk.jenis_gangguan
        binding.tvTanggalGangguan.text = detailSpk.tanggalGangguan
        binding.tvWaktuGangguan.text = detailSpk.waktu_gangguan
        binding.tvCatatanGangguan.text = detailSpk.catatan

        binding.llGangguan.visibility = View.VISIBLE
    }

    /**
     * Looks at the SPK's own items (detailSpk.barang), not at barangTerpasangs. The return inside
     * the inline map lambda leaves the function at the first "ONU" match.
     */
    fun isHasOnu() : Boolean{
        detailSpk.barang.map {
            if(it.kategori == "ONU") return true
        }
        return false
    }

    /**
     * Unlike isHasOnu, it scans barangTerpasangs, so the result changes as the user adds, copies
     * or removes items.
     */
    fun isHasStb() : Boolean{
        println("cekk isHasStb barangTerpasangs: ${barangTerpasangs.size}")
        barangTerpasangs.map {
            println("cekk isHasStb kategori: ${it.kategori}")
            if(it.kategori == "STB") return true
        }
        return false
    }

    /**
     * Leaves the list unchanged when the SPK has no kelompokTeknisi, but notifies in both cases.
     */
    private fun notifykelompokTeknisi() {
        if(detailSpk.kelompokTeknisi != null){
            pegawaiAdapter.apply {
                lists.clear()
                lists.addAll(detailSpk.kelompokTeknisi!!.pegawai)
            }
        }
        pegawaiAdapter.notifyDataSetChanged()
    }

    /**
     * Each adapter gets the activity's own list objects (detailSpk.barang, barangDibawas,
     * barangTerpasangs, bitmapBuktiPengerjaans), so list changes elsewhere only need a notify. It
     * must run after detailSpk is set and before setData, which fills the tarik adapters created
     * here.
     */
    private fun setRecycleView() {
        //data team teknisi
        pegawaiAdapter = PegawaiAdapter(this)
        binding.rvListTeknisi.layoutManager = LinearLayoutManager(this)
        binding.rvListTeknisi.adapter = pegawaiAdapter
        notifykelompokTeknisi()

        //barang diperlukan
        barangDiperlukanAdapter = BarangAdapter(this, detailSpk.barang)
        binding.rvBarangDiperlukan.layoutManager = LinearLayoutManager(this)
        binding.rvBarangDiperlukan.adapter = barangDiperlukanAdapter

        //barang dibawa
        barangDibawaAdapter = BarangAdapter(this, barangDibawas)
        binding.rvBarangDibawa.layoutManager = LinearLayoutManager(this)
        binding.rvBarangDibawa.adapter = barangDibawaAdapter

        //barang terpasang
        barangTerpasangAdapter = BarangAdapter(this, barangTerpasangs, true)
        binding.rvBarangTerpasang.layoutManager = LinearLayoutManager(this)
        binding.rvBarangTerpasang.adapter = barangTerpasangAdapter
        // A tap on an installed row opens the edit dialog for that position; long press does
        // nothing.
        binding.rvBarangTerpasang.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.rvBarangTerpasang,
            object : RecyclerViewClickListener {
                override fun onLongClick(view: View, position: Int) { }
                override fun onClick(view: View, position: Int) {
                    showDialogEditBarang(position)
                }
            }
        ))

        //foto hasil pengerjaan
        fotoAdapter = FotoAdapter(this, bitmapBuktiPengerjaans)
        binding.rvFotoPengerjaan.layoutManager = GridLayoutManager(this, 3)
        binding.rvFotoPengerjaan.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                this,
                4,
                true
            )
        )
        binding.rvFotoPengerjaan.adapter = fotoAdapter

        //inputStb
        inputStbAdapter = InputStbAdapter(this)
        binding.rvInputStb.layoutManager = LinearLayoutManager(this)
        binding.rvInputStb.adapter = inputStbAdapter

        //inputOnu
        inputOnuAdapter = InputOnuAdapter(this)
        binding.rvInputOnu.layoutManager = LinearLayoutManager(this)
        binding.rvInputOnu.adapter = inputOnuAdapter

        //tarikstb
        tarikStbAdapter = InputStbAdapter(this)
        // isTerpasang is set on the two tarik adapters and not on the input adapters, even though
        // they share the same classes.
        tarikStbAdapter.apply {
            isTerpasang = true
        }
        binding.rvTarikStb.layoutManager = LinearLayoutManager(this)
        binding.rvTarikStb.adapter = tarikStbAdapter

        //tarikonu
        tarikOnuAdapter = InputOnuAdapter(this)
        tarikOnuAdapter.apply {
            isTerpasang = true
        }
        binding.rvTarikOnu.layoutManager = LinearLayoutManager(this)
        binding.rvTarikOnu.adapter = tarikOnuAdapter
    }

    /**
     * Launches the system photo picker limited to images. Proof photos, the statement and barcode
     * scans all come back through the pickMedia callback, distinguished only by currentGambarRc.
     */
    protected fun createDialogTakePhoto() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun openGallery() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSION_GALLERY
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, RC_GALLERY)
            }
        }
    }

    /**
     * After a permission grant, onRequestPermissionsResult calls this again. A capture intent is
     * started only when an activity can handle it and a file could be created; an IOException is
     * swallowed, so nothing opens.
     */
    fun openCamera() {
        var output: Uri
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Request Camera Permission", Toast.LENGTH_LONG).show()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CAMERA
            )
        } else {
            Toast.makeText(this, "Camera Permission already granted", Toast.LENGTH_LONG).show()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(packageManager) != null) {
                try {
                    val photoFile = createImageFile()
                    if (photoFile != null) {
                        output = FileProvider.getUriForFile(
                            this,
                            "com.afollestad.materialdialogs.fileprovider", photoFile
                        )
                        // imageUri is set before the capture starts because the RC_CAMERA fallback
                        // in onActivityResult decodes from it when the result carries no
                        // thumbnail.
                        imageUri = output
                        if (imageUri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            startActivityForResult(intent, RC_CAMERA)
                        }
                    }
                } catch (io: IOException) {

                }
            }

        }

    }

    private fun launchMediaScanIntent(mediaScanIntent: Intent) {
        sendBroadcast(mediaScanIntent)
    }

    /**
     * Decodes twice: the first pass reads only the dimensions, the second decodes using a sample
     * size. A null uri throws at uri!!.
     */
    @Throws(FileNotFoundException::class)
    private fun decodeBitmapUri(ctx: Context, uri: Uri?): Bitmap? {
        val bmOptions = BitmapFactory.Options()
        // get dimensions of the image without decode it in memory
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeStream(ctx.contentResolver.openInputStream(uri!!), null, bmOptions)

        // check how many times dimension should be scaled down
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        val targerW = 600
        val targetH = 600
        // Integer division per side, then the smaller ratio: a 3000 by 2000 photo gives min(5, 3)
        // = 3, which BitmapFactory rounds down to the power of two 2, giving 1500 by 1000. A side
        // under 600 gives 0, which the decoder treats as 1, so the full image is decoded.
        val scaledFactor = Math.min(photoW / targerW, photoH / targetH)

        // decode bitmap with scaleFactor max. image size of targetW*targetH
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaledFactor

        return BitmapFactory.decodeStream(ctx.contentResolver.openInputStream(uri), null, bmOptions)
    }

    /**
     * Handles the legacy camera and gallery intents and the picker results (item codes, note, ODC,
     * ODP). resultCode is not checked; a cancelled picker usually returns null data, and each ?:
     * return then leaves without changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("lol TEST onActivityResult requestCode: $requestCode | currentGambarRc: $currentGambarRc | resultCode: $resultCode")
        var bitmap: Bitmap?
        if (requestCode == RC_CAMERA) {
            bitmap = null
            try {
                // Takes the thumbnail from the "data" extra. When data or the extra is missing,
                // the cast throws a RuntimeException and the catch decodes the full file at
                // imageUri instead.
                bitmap = data?.extras?.get("data") as Bitmap
            } catch (re: RuntimeException) {
                //jika data kosong, gambar diambil dari imageUri
                val mediaScanIntent =
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                try {
                    mediaScanIntent.data = imageUri
                    launchMediaScanIntent(mediaScanIntent)
                    bitmap = decodeBitmapUri(this, imageUri)
                    println("lol onActivityResult RC_CAMERA imageUri: $imageUri")
                } catch (e: Exception) {
                    e.printStackTrace()
                    createDialog("Error", e.localizedMessage)
                }
            }
            // Both the thumbnail path and the imageUri fallback can leave bitmap null; in that
            // case nothing is routed.
            if (bitmap == null) return //jika gagal mendaptkan gambar
            if (currentGambarRc == RC_BUKTI_PENGERJAAN) {
                println("lol onActivityResult RC_CAMERA RC_BUKTI_PENGERJAAN added")
                bitmapBuktiPengerjaans.add(bitmap)
                fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size - 1)
            } else if (currentGambarRc == RC_SURAT_PERNYATAAN) {
                println("lol onActivityResult RC_CAMERA RC_SURAT_PERNYATAAN added")
                bitmapSuratPernyataan = bitmap
                Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmapSuratPernyataan)
                    .into(binding.pvSuratPernyataan)
            } else if (currentGambarRc == RC_SCAN_BARCODE) {
                Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmap)
                    .into(binding.pvSuratPernyataan)
                var barcodes: SparseArray<Barcode>?
                var barcodeResults = ""
                val barcodeDetector =
                    BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build()
                val barcodeFrame = Frame.Builder().setBitmap(bitmap).build()
                barcodes = barcodeDetector.detect(barcodeFrame)
                for (scan in 0 until barcodes.size()) {
                    val code = barcodes.valueAt(scan)
                    barcodeResults += if(scan!=barcodes.size()-1)
                        code.displayValue + ","
                    else code.displayValue
                }
                saveScanBarcodeResult(barcodeResults)
                createDialog("Hasil Scan Barcode [${barcodes.size()}]", barcodeResults)
            }
        } else if (requestCode == RC_GALLERY) {
            //proses path gambar galery
            try {
                //proses path gambar
                val target = data?.data
                // read bitmap
                val bitmap =
                    MediaStore.Images.Media.getBitmap(contentResolver, target)
                // Same routing as the pickMedia callback. A NullPointerException from a null
                // result uri, or from a missing image, ends the method quietly after printing the
                // stack trace.
                if (currentGambarRc == RC_BUKTI_PENGERJAAN) {
                    println("lol onActivityResult RC_GALLERY RC_BUKTI_PENGERJAAN added")
                    bitmapBuktiPengerjaans.add(bitmap)
                    fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size - 1)
                } else if (currentGambarRc == RC_SURAT_PERNYATAAN) {
                    println("lol onActivityResult RC_GALLERY RC_SURAT_PERNYATAAN added")
                    bitmapSuratPernyataan = bitmap!!
                    Glide.with(this)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(bitmapSuratPernyataan)
                        .into(binding.pvSuratPernyataan)
                } else if (currentGambarRc == RC_SCAN_BARCODE) {
                    var barcodes: SparseArray<Barcode>?
                    var barcodeResults = ""
                    val barcodeDetector =
                        BarcodeDetector.Builder(this)
                            .setBarcodeFormats(Barcode.ALL_FORMATS)
                            .build()
                    val barcodeFrame = Frame.Builder().setBitmap(bitmap).build()
                    barcodes = barcodeDetector.detect(barcodeFrame)
                    for (scan in 0 until barcodes.size()) {
                        val code = barcodes.valueAt(scan)
                        barcodeResults += if(scan!=barcodes.size()-1)
                                            code.displayValue + ","
                                        else code.displayValue
                    }
                    saveScanBarcodeResult(barcodeResults)
                    createDialog("Hasil Scan Barcode", barcodeResults)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        else if(requestCode == RC_KODE_STB){
            // replaceEmpty(barang.kode, "") is written to both the customer's row in detailSpk and
            // the adapter row, and the row is marked pulled. Picking a code is therefore what
            // satisfies isValidStbOnu and puts the row into tarik_stb.
            val rawBarang = data?.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG) ?: return
            val barang = gson.fromJson(rawBarang, Barang::class.java)
            detailSpk.stbPelanggan[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikStbAdapter.lists[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            // Marking the row here is the only place in this class that sets isDitarik on STB
            // rows.
            tarikStbAdapter.lists[posisiStbOnu].isDitarik = true
            tarikStbAdapter.notifyItemChanged(posisiStbOnu)
        }
        else if(requestCode == RC_KODE_ONU){
            val rawBarang = data?.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG) ?: return
            val barang = gson.fromJson(rawBarang, Barang::class.java)
            detailSpk.onuPelanggan[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikOnuAdapter.lists[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikOnuAdapter.lists[posisiStbOnu].isDitarik = true
            tarikOnuAdapter.notifyItemChanged(posisiStbOnu)
        }
        else if (requestCode == RC_CATATAN){
            // Showing inputKategori is what isGagalValid and isRescheduleValid test for, so this
            // result is the step that unlocks the failed and reschedule submits. parent must be
            // non-null or the !! throws.
            val rawData = data?.getStringExtra(CatatanPickerActivity.EXTRA_DATA) ?: return
            catatan = gson.fromJson(rawData, Catatan::class.java)
            binding.inputKategori.visibility = View.VISIBLE
            binding.inputSubKategori.visibility = View.VISIBLE
            binding.fieldKategori.setText(catatan.parent!!.description)
            binding.fieldSubKategori.setText(catatan.description)
            binding.btnPilihCatatan.text = "UBAH CATATAN SPK"
            // Compared in lowercase with the default locale, so a parent description "Lainnya" in
            // any letter case enables the sub-category field. callApiImplementasiSpk appends that
            // field's text when catatan.description is empty.
            if(catatan.parent!!.description.lowercase(Locale.getDefault()) == "lainnya"){
                binding.fieldSubKategori.isEnabled = true
                println("subKategori enabled")
            } else {
                binding.fieldSubKategori.isEnabled = false
                println("subKategori disabled")
            }
        }

        else if (requestCode == RC_ODC) {
            val rawOdc = data?.getStringExtra(PickOdcActivity.EXTRA_DATA) ?: return
            // cek apakah ODC nya berbeda dari sebelumnya atau bukan, kalau berbeda, set pick ODP empty
            val odc = gson.fromJson(rawOdc, Odc::class.java)
            // Same id keeps the chosen ODP; a different id clears it and resets the button label,
            // so isValidOdpOdc then asks for a new ODP.
            if (odc.id != selectedOdc.id) {
                selectedOdp = Odp()
                binding.btnPilihOdp.text = "Pilih ODP"
            }

            // set data odc to variable
            selectedOdc = odc
            // A router_default becomes defaultRouterId on both ONU adapters, and both are
            // refreshed so their rows can show it.
            if (selectedOdc.router_default != null) {
                inputOnuAdapter.defaultRouterId = selectedOdc.router_default!!
                tarikOnuAdapter.defaultRouterId = selectedOdc.router_default!!
                inputOnuAdapter.notifyDataSetChanged()
                tarikOnuAdapter.notifyDataSetChanged()
            }
            // The button shows the ODC's kode here, while setData's prefill shows its nama.
            binding.btnPilihOdc.text = selectedOdc.kode
            binding.llPickodp.visibility = View.VISIBLE
        }
        else if (requestCode == RC_ODP) {
            // Replaces the ODP without checking it against the chosen ODC; the button shows its
            // kode.
            val rawOdp = data?.getStringExtra(PickOdpActivity.EXTRA_DATA) ?: return
            val odp = gson.fromJson(rawOdp, Odp::class.java)
            selectedOdp = odp
            binding.btnPilihOdp.text = selectedOdp.kode
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, which fits because each request here asks for a single
        // permission. An empty array, as after an interrupted request, is treated as a denial.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        }else{
            if (requestCode == REQUEST_PERMISSION_CAMERA){
                openCamera()
            }else if (requestCode == REQUEST_PERMISSION_GALLERY){
                openGallery()
            }else{
                Toast.makeText(this, "No actions", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Rebuilds the leftover list and lets the first entry with matching toString() decide. Carried
     * 5 with 3 installed leaves 2, so a count of 2 passes and 3 fails. An item with nothing left
     * returns false because setBarangTersisa drops it.
     */
    fun isBarangAvailable(barang: Barang, count: Int): Boolean {
        println("isBarangAvailable barang.toString: $barang | count: $count")
        setBarangTersisa()
        var flag: Boolean
        for (barangTersisa in barangBawaanTersisas) {
            if (barangTersisa.barang.toString() == barang.toString()) {
                println("isBarangAvailable barangTersisa.toString: $barangTersisa | barangTersisa.jumlahDibawa: ${barangTersisa.jumlahDibawa}")
                flag = count <= barangTersisa.jumlahDibawa
                return flag
            }
        }
        return false
    }

    /**
     * Compares against the full carried amount in barangBawaans, not the leftover, because editing
     * replaces the installed quantity instead of adding to it. Carried 5 allows editing to 5 but
     * not 6; an item with no carried entry returns false.
     */
    fun isTidakMelebihiBarangBawaan(barang: Barang, count: Int): Boolean {
        var flag: Boolean
        setBarangTersisa()
        for (barangTersisa in barangBawaans) {
            if (barangTersisa.barang.toString() == barang.toString()) {
                flag = count <= barangTersisa.jumlahDibawa
                return flag
            }
        }
        return false
    }

    /**
     * Callers open this only when barangBawaanTersisas is non-empty, because the first line reads
     * index 0. The spinner is filled after show(), since getCustomView needs the dialog's custom
     * view.
     */
    private fun showDialogPilihBarang() {
        barangTerpilih = barangBawaanTersisas[0].copy()

        val dialog = MaterialDialog(this)
        dialog.title(text = "Pilih Barang")
        dialog.customView(R.layout.dialog_tambahbarang, scrollable = true)

        dialog.positiveButton(text = "Tambah") { dialog ->
            val etJumlah: EditText =
                dialog.getCustomView().findViewById<EditText>(R.id.etJumlah)!!

            try {
                var flag: Boolean
                var index = -1
                // toInt() throws NumberFormatException for blank or non-numeric input; the catch
                // only prints the stack trace, so nothing is added.
                val jumlah = etJumlah.text.toString().toInt()
                flag = jumlah > 0
                val hahaBarang = barangTerpilih
                if (flag) {
                    if (isBarangAvailable(hahaBarang.barang, jumlah)) {
                        // Merges into an existing installed entry when its toString() equals the
                        // chosen BarangBawaan's toString(), adding the count to its jumlah;
                        // otherwise the chosen Barang object is added with jumlah set to the
                        // count.
                        for ((i,barangTerpasang) in barangTerpasangs.withIndex()){
                            if (barangTerpasang.toString() == hahaBarang.toString()){
                                barangTerpasang.jumlah = barangTerpasang.jumlah + jumlah
                                barangTerpasangAdapter.notifyItemChanged(i)
                                index = i
                                break
                            }
                        }

                        if (index == -1){
                            hahaBarang.barang.jumlah = jumlah
                            barangTerpasangs.add(hahaBarang.barang)
                            barangTerpasangAdapter.notifyItemInserted(barangTerpasangs.size-1)

                            if (barangTerpilih.barang.kategori == "STB"){
                                tambahJumlahStb(jumlah)
                            } else if (barangTerpilih.barang.kategori == "ONU"){
                                tambahJumlahOnu(jumlah)
                            }
                        }
                        else {
                            if (barangTerpasangs[index].kategori == "STB"){
                                tambahJumlahStb(jumlah)
                            } else if (barangTerpasangs[index].kategori == "ONU"){
                                tambahJumlahOnu(jumlah)
                            }
                        }

                        println("barang terpilih ${gson.toJson(barangTerpilih)}")
                        println("barang terpasang ${gson.toJson(barangTerpasangs)}")
                        // The STB and ONU rows are rebuilt from barangTerpasangs after the
                        // tambahJumlah calls, so the final row count follows the installed
                        // quantities.
                        setDataStbOnu()

                        dialog.dismiss()
                    } else {
                        createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                    }
                }
                else{
                    createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // Runs after every "Tambah" tap, including rejected or unparsable input, keeping the
            // kategori section in step with barangTerpasangs.
            setSpinnerKategoriPemakaianBarang()
        }
        dialog.negativeButton(text = "Batal")
        dialog.show()

        // Spinner
        val spinnerNama =
            dialog.getCustomView().findViewById<MaterialBetterSpinner>(R.id.spinnerNama)!!
        // idStatusBarang "1" prefixes "(Baru) " and "2" prefixes "(Bekas) "; any other value shows
        // the bare nama, and a null nama then throws at !!.
        spinnerNama.setText(if (barangTerpilih.idStatusBarang == "1") "(Baru) " + barangTerpilih.barang.nama else if (barangTerpilih.idStatusBarang == "2")  "(Bekas) " + barangTerpilih.barang.nama  else barangTerpilih.barang.nama!!)

        // Uses the same leftover list object that setBarangTersisa refills, and the dropdown
        // labels come from BarangBawaan.toString().
        val adapter =
            ArrayAdapter<BarangBawaan>(this, android.R.layout.simple_dropdown_item_1line, barangBawaanTersisas)
        spinnerNama.setAdapter(adapter)
        spinnerNama.setOnItemClickListener { parent, view, position, id ->
            barangTerpilih = barangBawaanTersisas[position]
        }
    }

    /**
     * A positive count within the carried amount replaces the quantity, and the STB or ONU rows
     * change by the difference: editing an STB entry from 3 to 1 removes two rows. Zero or a
     * negative count removes the entry instead. The field is prefilled with the current quantity.
     */
    private fun showDialogEditBarang(position: Int) {
        println("cekk showDialogEditBarang")
        val dialog = MaterialDialog(this)
        dialog.title(text = "Edit Jumlah Barang Terpasang")
        dialog.customView(R.layout.dialog_tambahbarang, scrollable = true)

        dialog.positiveButton(text = "Ubah") { dialog ->
            val etJumlah: EditText = dialog.getCustomView().findViewById<EditText>(R.id.etJumlah)!!

            try {
                val flag: Boolean
                val jumlah = etJumlah.text.toString().toInt()
                flag = jumlah > 0
                val hahaBarang = barangTerpasangs[position]
                if (flag) {
                    // Counts above the carried amount show an error and leave the entry as it was.
                    if (isTidakMelebihiBarangBawaan(hahaBarang, jumlah)) {
                        val jumlahLama = barangTerpasangs[position].jumlah
                        barangTerpasangs[position].jumlah = jumlah
                        println("cekk barangTerpasang pivot.jumlah: ${barangTerpasangs[position].pivot.jumlah}")
                        println("cekk barangTerpasang.kategori: ${barangTerpasangs[position].kategori}")
                        println("cekk barangTerpasang.jumlah: ${barangTerpasangs[position].jumlah}")
                        println("cekk barangTerpasang position: $position")
                        barangTerpasangAdapter.notifyItemChanged(position)

                        if (barangTerpasangs[position].kategori == "STB"){
                            if (jumlahLama < jumlah){
                                tambahJumlahStb(jumlah-jumlahLama)
                            } else if (jumlahLama > jumlah){
                                kurangiJumlahStb(jumlahLama-jumlah)
                            } else {
                                println("lol cek else")
                            }
                        } else if (barangTerpasangs[position].kategori == "ONU"){
                            if (jumlahLama < jumlah){
                                tambahJumlahOnu(jumlah-jumlahLama)
                            } else if (jumlahLama > jumlah){
                                kurangiJumlahOnu(jumlahLama-jumlah)
                            }
                        }

                        setDataStbOnu()

                        dialog.dismiss()
                    } else {
                        createDialog("Gagal", "Jumlah barang melebihi dari yang anda bawa")
                    }
                }
                else{
                    // A removed entry also leaves the adapter, and setDataStbOnu rebuilds the
                    // input rows without it.
                    barangTerpasangs.removeAt(position)
                    barangTerpasangAdapter.notifyItemRemoved(position)

                    setDataStbOnu()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        dialog.negativeButton(text = "Batal")
        dialog.show()


        // Spinner
        val spinnerNama =
            dialog.getCustomView().findViewById<MaterialBetterSpinner>(R.id.spinnerNama)!!
        spinnerNama.setText(barangTerpasangs[position].nama)

        val tempList = arrayListOf(barangTerpasangs[position])
        val adapter =
            ArrayAdapter<Barang>(this, android.R.layout.simple_dropdown_item_1line, tempList)
        spinnerNama.setAdapter(adapter)

        val etJumlah: EditText =
            dialog.getCustomView().findViewById<EditText>(R.id.etJumlah)!!
        etJumlah.setText( "${barangTerpasangs[position].jumlah}")
    }

    /**
     * Besides the base loading state, the submit button reads "Mohon Tunggu..." and a loading
     * dialog shows; finishLoading undoes both. Between uploads the observer calls finishLoading
     * before the next upload's LOADING starts it again.
     */
    override fun startLoading(){
        super.startLoading()
        binding.btnLanjutkan.setText("Mohon Tunggu...")
        showLoadingDialog()
    }

    override fun finishLoading(){
        super.finishLoading()
        binding.btnLanjutkan.setText("KIRIM")
        closeLoadingDialog()
    }

    /**
     * Checks run in order and the first failure shows its message and stops: note, at least one
     * proof photo, a statement image when STB or ONU is involved, the signature, then complete ONU
     * rows (serial number, nama, tipe) and STB rows (card number, STB number, tipe).
     */
    fun isValid():Boolean{

        // validasi catatan
        if (catatan.toString() == ""){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        // validasi bukti foto
        if (bitmapBuktiPengerjaans.size == 0){
            createDialog("Validasi", "Bukti pengerjaan belum ditambahkan")
            return false
        }
        // validasi surat pernyataan
        if ((isHasOnu() || isHasStb())){
            // isInitialized is the only record of whether a statement image was picked, since the
            // lateinit has no empty value.
            if (!::bitmapSuratPernyataan.isInitialized){
                createDialog("Validasi", "Surat pernyataan belum ditambahkan")
                return false
            }
        }
        // validasi tamda tangan
        if (binding.drawingSign.isEmpty()){
            createDialog("Validasi", "Anda belum tanda tangan pada form persetujuan")
            return false
        }
        // validasi isian stb onu
        if (isHasOnu()){
            for (onu in inputOnuAdapter.lists){
                if (onu.serialNumber == "" || onu.nama == "" || onu.tipeOnu == ""){
                    createDialog("Validasi", "Data ONU belum diisi lengkap")
                    return false
                }
            }
        }
        if(isHasStb()){
            for (stb in inputStbAdapter.lists){
                if (stb.cardNumber == "" || stb.stbNumber == "" || stb.tipeStb == ""){
                    createDialog("Validasi", "Data STB belum diisi lengkap")
                    return false
                }
            }
        }

        return true
    }

    /**
     * For pengaduan SPKs: the note's description, both text fields, at least one photo and the
     * signature are required, while the statement image and STB/ONU rows are not checked.
     */
    fun isValidGangguan():Boolean{

        // validasi catatan
        if (catatan.description == ""){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        // validasi penyebab dan perbaikan gangguan
        if ((binding.etPenyebabGangguan.text.toString() == "")){
            createDialog("Validasi", "Penyebab gangguan harus diisi")
            return false
        }
        if ((binding.etPerbaikanGangguan.text.toString() == "")){
            createDialog("Validasi", "Perbaikan gangguan harus diisi")
            return false
        }
        // validasi bukti foto
        if (bitmapBuktiPengerjaans.size == 0){
            createDialog("Validasi", "Bukti pengerjaan belum ditambahkan")
            return false
        }

        // validasi tamda tangan
        if (binding.drawingSign.isEmpty()){
            createDialog("Validasi", "Anda belum tanda tangan pada form persetujuan")
            return false
        }

        return true
    }

    /**
     * Passes once a note has been picked, detected through inputKategori's visibility, which the
     * RC_CATATAN result sets and setStatusActive resets. isRescheduleValid applies the same rule.
     */
    fun isGagalValid():Boolean{
        if (binding.inputKategori.visibility == View.GONE){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        return true
    }

    fun isRescheduleValid():Boolean{
        if (binding.inputKategori.visibility == View.GONE){
            createDialog("Validasi", "Catatan tidak boleh kosong")
            return false
        }
        return true
    }

    /**
     * Builds the request for the current status and sends it through
     * viewModel.callImplementasiSpk; the result arrives in the responseImplementasiSpk observer.
     */
    fun callApiImplementasiSpk() {
        val payloads = ArrayList<PayloadEntry>()
        // The note text is catatan.toString(), followed by the sub-category field text when the
        // note's description is empty.
        var catatanInput = catatan.toString()

        if (catatan.description == "") catatanInput += binding.fieldSubKategori.text

        payloads.add(PayloadEntry("catatan_implementasi", catatanInput))

        val url: String
        // For a failed pengaduan SPK, permintaan_id is "0" and the SPK id goes under gangguan_id;
        // other SPK types send the id as permintaan_id.
        if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI) {
            url = "api/v1/pegawai/teknisi/teknisi/implementasi-gagal"
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                payloads.add(PayloadEntry("permintaan_id", "0"))
                payloads.add(PayloadEntry("gangguan_id", detailSpk.id.toString()))
            } else {
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            }
            payloads.add(PayloadEntry("status_pengerjaan_id", statusPengerjaanId.toString()))

        } else if (statusPengerjaanId == Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK) {
            // jenis_spk is "0" for pengaduan and "1" for other types, and the note text doubles as
            // alasan_reschedule.
            url = "api/v1/pegawai/teknisi/teknisi/reschedule-spk"
            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                payloads.add(PayloadEntry("jenis_spk", "0"))
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            } else {
                payloads.add(PayloadEntry("jenis_spk", "1"))
                payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            }

            payloads.add(PayloadEntry("tanggal_reschedule", tanggal_reschedule))
            payloads.add(PayloadEntry("alasan_reschedule", catatanInput))

        } else {
            // The completed path takes its URL from Var by SPK type; jenisSpkId!! throws if it is
            // null. barangTerpasangsPayload and gambarUploads must already be filled by
            // setBarangPayload and the upload chain.
            url = Var.getUrlImplementasi(detailSpk.jenisSpkId!!)
            payloads.add(PayloadEntry("permintaan_id", detailSpk.id.toString()))
            payloads.add(PayloadEntry("pelanggan_id", detailSpk.pelangganId.toString()))
            payloads.add(PayloadEntry("status_pengerjaan_id", statusPengerjaanId.toString()))
            payloads.add(PayloadEntry("jenis_pembayaran", jenis_pembayaran.toString()))
            payloads.add(PayloadEntry("jumlah_angsuran", jumlah_angsuran.toString()))
            payloads.add(PayloadEntry("barang_terpasang", gson.toJson(barangTerpasangsPayload)))
            payloads.add(PayloadEntry("gambar", gson.toJson(gambarUploads)))
            payloads.add(PayloadEntry("kategori", kategori_pemakaian_barang))

            if (detailSpk.jenisSpkId == Var.PERMINTAAN_PEMASANGAN_ID) {
                payloads.add(PayloadEntry("id_stb", ""))
                payloads.add(PayloadEntry("id_onu", ""))
            } else if (detailSpk.jenisSpkId == Var.PERMINTAAN_PENGADUAN_ID) {
                val penyebab = binding.etPenyebabGangguan.text.toString()
                payloads.add(PayloadEntry("penyebab", penyebab))
                val perbaikan = binding.etPerbaikanGangguan.text.toString()
                payloads.add(PayloadEntry("perbaikan", perbaikan))
                payloads.add(PayloadEntry("gangguan_id", detailSpk.id.toString()))
            }
        }

        val payload = Payload(Method.POST, payloads)

        // These additions apply to all three statuses, so a failed or reschedule request can also
        // carry input_stb, input_onu, the pull lists and odp_id when those lists have content.
        if (isHasStb() || inputStbAdapter.lists.size > 0) {
            payload.payloads.add(PayloadEntry("input_stb", gson.toJson(inputStbAdapter.lists)))
            println("ada stb : " + gson.toJson(inputStbAdapter.lists))
        }
        if (isHasOnu() || inputOnuAdapter.lists.size > 0) {
            payload.payloads.add(PayloadEntry("input_onu", gson.toJson(inputOnuAdapter.lists)))
            println("ada onu : " + gson.toJson(inputOnuAdapter.lists))
        }

        // Only rows marked pulled are sent; when none are, the entry is still added as an empty
        // JSON array because the outer check tests the list size, not the filter result.
        if (tarikStbAdapter.lists.size > 0) {
            val setStbs = tarikStbAdapter.lists.filter { it.isDitarik }
            payload.payloads.add(PayloadEntry("tarik_stb", gson.toJson(setStbs)))
        }
        if (tarikOnuAdapter.lists.size > 0) {
            val setOnus = tarikOnuAdapter.lists.filter { it.isDitarik }
            payload.payloads.add(PayloadEntry("tarik_onu", gson.toJson(setOnus)))
        }

        // selectedOdp starts as an empty Odp, so odp_id is added only after a prefill or a pick
        // gives it an id.
        if (selectedOdp.id != "") {
            payload.payloads.add(PayloadEntry("odp_id", selectedOdp.id))
        }

        viewModel.callImplementasiSpk(payload, url)

    }

    /**
     * The dialog is not cancelable and does not auto-dismiss, so only "Ok" closes it, and "Copy"
     * can be used repeatedly without leaving. The negative button's label is empty unless the
     * status is completed.
     */
    private fun showDialogSuccess(message: String) {
        var buttonCopy = ""
        if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) buttonCopy = "Copy"

        MaterialDialog(this)
            .title(text = "Berhasil")
            .message(text = message)
            .positiveButton(text = "Ok") {
                it.dismiss()

                // Completed opens the billing detail for this SPK and closes the form, failed
                // returns to SpkMainActivity, and reschedule goes back. With reschedule selected
                // llIsiDataSpk is hidden, so onBackPressed skips the leave confirmation.
                if (statusPengerjaanId == Var.STATUS_SPK_SUDAH_IMPLEMENTASI) {
                    finish()
                    navigate.goto(this, TagihanPermintaanDetailActivity.getCallingIntent(
                        this, gson.toJson(detailSpk)))
                } else if (statusPengerjaanId == Var.STATUS_SPK_GAGAL_IMPLEMENTASI){
                    startActivity(Intent(this, SpkMainActivity::class.java))
                    finish()
                } else {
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
     * Records the position for the upload observer, compresses bitmapAll[position] to JPEG and
     * passes a Payload with the folder field and one multipart image to viewModel.uploadImage.
     * getSession()!! throws when there is no session.
     */
    private fun callApiUploadGambar(position: Int, folderName: String = "bukti_teknis") {
        positionUploadImage = position
        val userSession = UserSession(this)
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        requestBuilder.addFormDataPart("folder", folderName)
        requestBuilder.addFormDataPart("token", userSession.getSession()!!.token)
        try {
            val bos = ByteArrayOutputStream()
            // JPEG quality 50; each image in the chain is sent with the same file name,
            // "image_spk" followed by the SPK id.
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
     * Rebuilds the queue in a fixed order: proof photos, then the statement image if picked, then
     * the signature. Two photos and a statement give four entries with the signature at index 3,
     * so the queue holds at least the signature.
     */
    private fun getAllImage() {
        bitmapAll.clear()
        bitmapAll.addAll(bitmapBuktiPengerjaans)
        if (::bitmapSuratPernyataan.isInitialized) bitmapAll.add(bitmapSuratPernyataan)

        binding.drawingSign.isDrawingCacheEnabled = true
        // Enables the drawing cache first so drawingCache returns a bitmap of the current
        // signature.
        bitmapAll.add(binding.drawingSign.drawingCache)

    }

    /**
     * Asks for confirmation only while the form body is visible, that is, after the completed tab
     * was chosen; otherwise back closes the screen at once.
     */
    override fun onBackPressed() {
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

    /**
     * A case-insensitive "onu" selects the ONU request code; anything else selects STB.
     * posisiStbOnu is set before the search opens so onActivityResult writes the code into the
     * right row, and the search starts only from the dialog's "Lanjutkan" button.
     */
    fun showDialogPilihKodeBarang(kategoriBarangNama: String, position: Int) {

        val requestCode: Int = if (kategoriBarangNama.lowercase(Locale.getDefault()) == "onu") RC_KODE_ONU else RC_KODE_STB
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

    /**
     * Layout resource for the same screen that onCreatex inflates through
     * ActivityFormSpkImplementasiBinding.
     */
    override fun getView(): Int = R.layout.activity_form_spk_implementasi
}

