package com.welladex.mki.presentation.spk.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.inventory.adapter.BarangAdapter
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.spk.adapter.InputOnuAdapter
import com.welladex.mki.presentation.spk.adapter.InputStbAdapter
import com.welladex.mki.presentation.spk.adapter.PegawaiAdapter
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangTerpasang
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.reusable.adapter.FotoAdapter
import com.welladex.mki.reusable.data.Catatan
import com.bumptech.glide.Glide
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.File
import java.io.IOException
import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmStatic

class FormSpkImplementasiActivity : BaseActivity() {

    private var isLoading = false

    /**
     * Created on first access, so the activity must already be attached before viewModel is used.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().spkVM())[SpkViewModel::class.java]
    }

    companion object {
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

    lateinit var detailSpk: DetailSpk
    private var statusPengerjaanId = 0

    private var jenis_pembayaran = -1
    private var jumlah_angsuran = -1

    // Adapter

    lateinit var barangTerpasangAdapter: BarangAdapter
    lateinit var barangDiperlukanAdapter: BarangAdapter
    lateinit var barangDibawaAdapter: BarangAdapter
    lateinit var fotoAdapter: FotoAdapter
    lateinit var inputStbAdapter: InputStbAdapter
    lateinit var inputOnuAdapter: InputOnuAdapter
    lateinit var pegawaiAdapter: PegawaiAdapter
    lateinit var tarikStbAdapter: InputStbAdapter
    lateinit var tarikOnuAdapter: InputOnuAdapter

    private var bitmapBuktiPengerjaans = arrayListOf<Bitmap>()
    private lateinit var bitmapSuratPernyataan: Bitmap
    private var bitmapAll = arrayListOf<Bitmap>()

    // DATA

    private var barangBawaans = arrayListOf<BarangBawaan>()
    private var barangBawaanTersisas = arrayListOf<BarangBawaan>()
    private var barangTerpasangs = arrayListOf<Barang>()
    private var barangDibawas = arrayListOf<Barang>()
    private var gambarUploads = arrayListOf<String>()
    private var barangTerpasangsPayload = arrayListOf<BarangTerpasang>()
    private var barangTerpilih = BarangBawaan()

    // PERMISSION

    private val REQUEST_PERMISSION_CAMERA = 100
    private val REQUEST_PERMISSION_GALLERY = 101
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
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
     * Starts at 0, which matches no request code, so a result that arrives before a target is
     * chosen falls into the empty else branch.
     */
    private var currentGambarRc = 0

    private var positionUploadImage = 0
    private var positionScanBarcode = 0
    var posisiStbOnu = 0

    // INPUT
    var tipeStb = ""
    var tipeOnu = ""
    private var catatan = Catatan()
    private var tanggal_reschedule = ""

    private var selectedOdp = Odp()
    private var selectedOdc = Odc()

    private var kategori_pemakaian_barang = ""
    private var jenisInputBarcode = ""
    private var namaBarangBarcode = ""
    private var kategori_gagal = ""
    private var sub_kategori_gagal = ""

    @Throws(IOException::class)
    private fun createImageUri(): Uri {
        // This creates a temp file in cacheDir named with the "camera_" prefix and a random
        // suffix. FileProvider.getUriForFile throws IllegalArgumentException unless a provider
        // with the authority "<packageName>.provider" covers that directory.
        val file = File.createTempFile("camera_", ".jpg", cacheDir)
        return FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            file
        )
    }

    override fun onCreatex() {
        binding = ActivityFormSpkImplementasiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity result APIs require launchers to be registered before the activity is
        // started. This callback proceeds only when TakePicture reports that the image was saved.
        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
                if (isSaved) {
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

                        // This asks the media scanner to index the new photo before it is decoded.
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        try {
                            mediaScanIntent.data = imageUri

                            launchMediaScanIntent(mediaScanIntent)

                            try {
                                // If decoding fails, the error is shown in a dialog and bitmap
                                // stays null, so nothing below stores or displays anything.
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

                        if (bitmap != null) {
                            // One launcher serves the work photos, the statement photo and barcode
                            // scans, so currentGambarRc must be set before the camera is launched;
                            // any other value, including the initial 0, matches no branch and the
                            // photo is dropped.
                            when (currentGambarRc) {
                                RC_BUKTI_PENGERJAAN -> {
                                    println("lol onActivityResult RC_CAMERA RC_BUKTI_PENGERJAAN added")

                                    // Work photos accumulate, one bitmap per successful capture.
                                    bitmapBuktiPengerjaans.add(bitmap)
                                    fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size)
                                }
                                RC_SURAT_PERNYATAAN -> {
                                    println("lol onActivityResult RC_CAMERA RC_SURAT_PERNYATAAN added")

                                    // Each new statement photo replaces the previous one; only the
                                    // latest is kept.
                                    bitmapSuratPernyataan = bitmap

                                    Glide.with(this)
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(bitmapSuratPernyataan)
                                        .into(binding.pvSuratPernyataan)
                                }
                                RC_SCAN_BARCODE -> {
                                    Glide.with(this)
                                        .applyDefaultRequestOptions(requestOptions)
                                        .load(bitmap)
                                        .into(binding.pvSuratPernyataan)

                                    val detector =
                                        BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS)
                                            .build()
                                    // The detector works on a Frame built from the whole decoded
                                    // bitmap.
                                    val frame = Frame.Builder().setBitmap(bitmap).build()
                                    val barcodes = detector.detect(frame)

                                    var results: String = ""

                                    // The displayed values are joined with commas and no trailing
                                    // comma. For example, two barcodes reading A and B give "A,B".
                                    // With no barcode found, results stays empty.
                                    for (i in 0 until barcodes.size()) {
                                        val barcode = barcodes.valueAt(i)

                                        results += if (i != barcodes.size() - 1) {
                                            barcode.displayValue + ","
                                        } else {
                                            barcode.displayValue
                                        }
                                    }

                                    // The result is saved even when it is empty, so a scan that
                                    // finds nothing still overwrites the stored value with an
                                    // empty string.
                                    saveScanBarcodeResult(results)

                                    // The title carries the number of barcodes found, for example
                                    // "Hasil Scan Barcode [2]", or [0] when nothing was detected.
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

        // The picker returns a null uri when the user closes it without choosing, and in that case
        // nothing happens.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)

                    when (currentGambarRc) {
                        RC_BUKTI_PENGERJAAN -> {
                            println("lol onActivityResult RC_GALLERY RC_BUKTI_PENGERJAAN added")
                            // Pass the data to the adapter
                            bitmapBuktiPengerjaans.add(bitmap)
                            fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size)
                        }
                        RC_SURAT_PERNYATAAN -> {
                            println("lol onActivityResult RC_GALLERY RC_SURAT_PERNYATAAN added")
                            // A null bitmap here throws a NullPointerException, which is caught
                            // below and leaves the previous statement photo unchanged.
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
                    e.printStackTrace()
                }
            }
        }
    }

}
