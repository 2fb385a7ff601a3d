package com.welladex.mki.presentation.spk.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.reusable.catatan.view.CatatanPickerActivity
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.spk.adapter.InputOnuAdapter
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.reusable.data.Catatan
import com.bumptech.glide.Glide
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

class FormSpkImplementasiActivity: BaseActivity() {

    private lateinit var binding: ActivityFormSpkImplementasiBinding
    lateinit var inputOnuAdapter: InputOnuAdapter
    lateinit var tarikOnuAdapter: InputOnuAdapter

    private val REQUEST_PERMISSION_CAMERA: Int
    private val REQUEST_PERMISSION_GALLERY: Int
    private val RC_BUKTI_PENGERJAAN: Int
    private val RC_SURAT_PERNYATAAN: Int
    private val RC_CAMERA: Int
    private val RC_GALLERY: Int
    private val RC_SCAN_BARCODE: Int
    private val RC_KODE_STB: Int
    private val RC_KODE_ONU: Int
    /**
     * This decides which slot the next camera or gallery result fills. RC_SCAN_BARCODE is also
     * used, and then the image is scanned rather than stored.
     */
    private var currentGambarRc: Int = 0 // RC_BUKTI_PENGERJAAN : RC_SURAT_PERNYATAAN
    /**
     * Row index shared by the STB and ONU code pickers. It must be set before a picker is
     * launched, because the result writes to that index.
     */
    private var posisiStbOnu = 0
    private val RC_CATATAN: Int

    private val RC_ODP: Int
    private val RC_ODC: Int
    private var selectedOdp: Odp
    private var selectedOdc: Odc

    /**
     * Bukti photos only accumulate here; each result appends one.
     */
    private var bitmapBuktiPengerjaans = arrayListOf<Bitmap>()
    /**
     * Reading this before a surat pernyataan image has been picked throws.
     */
    private lateinit var bitmapSuratPernyataan: Bitmap
    private var catatan: Catatan

    fun openGallery() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // This call only asks for permission. The picker isn't launched until openGallery runs
            // again with the permission granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSION_GALLERY
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // With no app to handle the intent, nothing happens and no message is shown.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, RC_GALLERY)
            }
        }
    }

    lateinit var imageUri: Uri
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
                        // The authority must match a FileProvider declared for this app, otherwise
                        // getUriForFile throws IllegalArgumentException.
                        output = FileProvider.getUriForFile(
                            this,
                            "com.afollestad.materialdialogs.fileprovider", photoFile
                        )
                        // Kept so the result handler can decode the full-size file the camera
                        // writes to this URI.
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

    /**
     * Asks the media scanner to index the new photo file.
     */
    private fun launchMediaScanIntent(mediaScanIntent: Intent) {
        sendBroadcast(mediaScanIntent)
    }

    @Throws(FileNotFoundException::class)
    private fun decodeBitmapUri(ctx: Context, uri: Uri?): Bitmap? {
        val bmOptions = BitmapFactory.Options()
        // get dimensions of the image without decode it in memory
        bmOptions.inJustDecodeBounds = true
        // This pass only fills outWidth and outHeight and returns no bitmap. It also uses up the
        // stream, so the real decode below opens a new one. A null uri throws here.
        BitmapFactory.decodeStream(ctx.contentResolver.openInputStream(uri!!), null, bmOptions)

        // check how many times dimension should be scaled down
        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight
        val targerW = 600
        val targetH = 600
        // Integer division gives a whole downscale factor. A 4000x3000 photo gives min(6, 5) = 5,
        // and BitmapFactory rounds that down to a power of two, 4, which decodes to 1000x750.
        // Photos smaller than 600 on either side give 0, which is treated as 1 (no downscaling).
        val scaledFactor = Math.min(photoW / targerW, photoH / targetH)

        // decode bitmap with scaleFactor max. image size of targetW*targetH
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaledFactor

        return BitmapFactory.decodeStream(ctx.contentResolver.openInputStream(uri), null, bmOptions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("lol TEST onActivityResult requestCode: $requestCode | currentGambarRc: $currentGambarRc | resultCode: $resultCode")
        var bitmap: Bitmap?
        if (requestCode == RC_CAMERA) {
            bitmap = null
            try {
                // When the camera wrote to EXTRA_OUTPUT it usually returns no "data" extra.
                // Casting that null fails with a RuntimeException, and the catch then falls back
                // to decoding the file at imageUri.
                bitmap = data?.extras?.get("data") as Bitmap
            } catch (re: RuntimeException) {
                //jika data kosong, gambar diambil dari imageUri
                val mediaScanIntent =
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                try {
                    // If imageUri was never assigned in this instance, reading it throws. The
                    // outer catch turns that into an error dialog instead of a crash.
                    mediaScanIntent.data = imageUri
                    launchMediaScanIntent(mediaScanIntent)
                    bitmap = decodeBitmapUri(this, imageUri)
                    println("lol onActivityResult RC_CAMERA imageUri: $imageUri")
                } catch (e: Exception) {
                    e.printStackTrace()
                    createDialog("Error", e.localizedMessage)
                }
            }
            // Returning early leaves the photo slots and the barcode result untouched.
            if (bitmap == null) return //jika gagal mendaptkan gambar
            if (currentGambarRc == RC_BUKTI_PENGERJAAN) {
                println("lol onActivityResult RC_CAMERA RC_BUKTI_PENGERJAAN added")
                bitmapBuktiPengerjaans.add(bitmap)
                fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size)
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
                // Values are joined with commas and no trailing comma, so three codes give
                // "a,b,c". With no barcodes found, an empty string is still saved and the dialog
                // shows [0].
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
                if (currentGambarRc == RC_BUKTI_PENGERJAAN) {
                    println("lol onActivityResult RC_GALLERY RC_BUKTI_PENGERJAAN added")
                    bitmapBuktiPengerjaans.add(bitmap)
                    fotoAdapter.notifyItemInserted(bitmapBuktiPengerjaans.size)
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
            }
        }
        else if(requestCode == RC_KODE_STB){
            // A cancelled picker returns no extra, so the row is left as it was.
            val rawBarang = data?.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG) ?: return
            val barang = gson.fromJson(rawBarang, Barang::class.java)
            // The same index is written into detailSpk and the adapter's list, so both lists must
            // keep rows in the same order. Marking the row ditarik records that the device is
            // withdrawn.
            detailSpk.stbPelanggan[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikStbAdapter.lists[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikStbAdapter.lists[posisiStbOnu].ditarik = true
            tarikStbAdapter.notifyItemChanged(posisiStbOnu)
        }
        else if(requestCode == RC_KODE_ONU){
            val rawBarang = data?.getStringExtra(SearchMasterBarangActivity.EXTRA_BARANG) ?: return
            val barang = gson.fromJson(rawBarang, Barang::class.java)
            detailSpk.onuPelanggan[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikOnuAdapter.lists[posisiStbOnu].kode = replaceEmpty(barang.kode,"")
            tarikOnuAdapter.lists[posisiStbOnu].ditarik = true
            tarikOnuAdapter.notifyItemChanged(posisiStbOnu)
        }
        else if (requestCode == RC_CATATAN){
            val rawData = data?.getStringExtra(CatatanPickerActivity.EXTRA_DATA) ?: return
            catatan = gson.fromJson(rawData, Catatan::class.java)
            binding.inputKategori.visibility = View.VISIBLE
            binding.inputSubKategori.visibility = View.VISIBLE
            // The chosen note must have a parent, or this throws.
            binding.fieldKategori.setText(catatan.parent!!.description)
            binding.fieldSubKategori.setText(catatan.description)
            binding.btnPilihCatatan.text = "UBAH CATATAN SPK"
            // The subcategory is editable only when the parent category is "lainnya", compared
            // case-insensitively. Otherwise it stays locked to the picked value.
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
            if (odc.id != selectedOdc.id) {
                // An empty Odp stands for "no ODP chosen". The id check above means picking the
                // same ODC again keeps the current ODP.
                selectedOdp = Odp()
                binding.btnPilihOdp.text = "Pilih ODP"
            }

            // set data odc to variable
            selectedOdc = odc
            // A null router_default leaves the adapters' previous default in place. Every row may
            // show the default, so both lists are fully refreshed.
            if (selectedOdc.router_default != null) {
                inputOnuAdapter.setDefaultRouterId(selectedOdc.router_default!!)
                tarikOnuAdapter.setDefaultRouterId(selectedOdc.router_default!!)
                inputOnuAdapter.notifyDataSetChanged()
                tarikOnuAdapter.notifyDataSetChanged()
            }
            binding.btnPilihOdc.text = selectedOdc.kode
            // The ODP picker becomes reachable only after an ODC has been chosen.
            binding.llPickodp.visibility = View.VISIBLE
        }
        else if (requestCode == RC_ODP) {
            val rawOdp = data?.getStringExtra(PickOdpActivity.EXTRA_DATA) ?: return
            val odp = gson.fromJson(rawOdp, Odp::class.java)
            selectedOdp = odp
            binding.btnPilihOdp.text = selectedOdp.kode
        }
    }
}
