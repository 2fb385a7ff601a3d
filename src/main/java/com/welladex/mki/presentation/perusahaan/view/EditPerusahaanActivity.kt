/*
 * Loads a Cabang record through PerusahaanViewModel, shows its nama, alamat, telp and logo, and
 * lets the user edit them and pick a new logo from the camera or the gallery. On save, a picked
 * bitmap is first uploaded through ReusableViewModel, and the upload observer stores the returned
 * Image id in cabang.gambarId before calling updatePerusahaan, so the update carries the new id.
 * Each of the three LiveData observers moves the screen into and out of the loading state. The
 * load and update observers both write the received Cabang into the user session and then redraw
 * with setView. The cabang field and bitmapFotoProfil are the shared state: the delete button, the
 * pickers and the observers all change them.
 */
package com.welladex.mki.presentation.perusahaan.view

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.api.data.PayloadEntryMultipart
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityEditPerusahaanBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.auth.data.Gambar
import com.welladex.mki.presentation.perusahaan.PerusahaanViewModel
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.Image
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.ByteArrayOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Screen for editing one Cabang, opened through getCallingIntent with no extras, since its data
 * comes from viewModel.getCabang.
 */
class EditPerusahaanActivity : BaseActivity() {
    private lateinit var binding: ActivityEditPerusahaanBinding
    /**
     * Built lazily on first use from the injector's factory and scoped to this activity; it is
     * used only for the logo upload and its result.
     */
    private val viewModelReusable: ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).reusableVM()).get(
            ReusableViewModel::class.java)
    }
    /**
     * Also lazy, so the first access in onActivityCreated or observeVM creates it; it serves both
     * the Cabang load and the Cabang update.
     */
    private val viewModel: PerusahaanViewModel by lazy {
        ViewModelProviders.of(
            this, getInjector(
                this
            ).perusahaanVM()
        ).get(PerusahaanViewModel::class.java)
    }

    override fun getView(): Int = R.layout.activity_edit_perusahaan

    companion object {
        /**
         * The permission request codes (201, 202) and activity result codes (301, 302) are all
         * distinct, so onRequestPermissionsResult and onActivityResult can tell camera from
         * gallery by code alone.
         */
        val REQUEST_PERMISSION_CAMERA = 201
        val REQUEST_PERMISSION_GALLERY = 202
        val RC_CAMERA = 301
        val RC_GALLERY = 302

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, EditPerusahaanActivity::class.java)
        }
    }

    override fun onCreatex() {
        // The binding must be set here, before onActivityCreated attaches listeners and observers
        // touch binding, or the lateinit access would throw.
        binding = ActivityEditPerusahaanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Edit Perusahaan"

        // Requests the branch data; the result arrives through observeVM
        viewModel.getCabang()

        binding.btnDeletephoto.setOnClickListener {
            // This clears the picked image, the branch's image id and stored path, then redraws
            // the logo view from it with the logo drawable as placeholder and error image.
            bitmapFotoProfil = null
            cabang.gambarId = null
            cabang.gambar.path = ""
            Glide
                .with(this)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .placeholder(R.drawable.logo_erpro)
                        .error(R.drawable.logo_erpro)
                )
                .load(cabang.gambar.path)
                .into(binding.ivLogo)
            binding.btnDeletephoto.visibility = View.GONE
        }
        binding.btnTakephoto.setOnClickListener {
            createDialogTakePhoto()
        }
        // A picked bitmap makes the save a two-step chain of upload then update; without one the
        // update is sent directly with the current gambarId.
        binding.btnSimpan.setOnClickListener {
            if (isValid()) {
                if (bitmapFotoProfil != null) {
                    uploadImage(bitmapFotoProfil!!)
                } else {
                    updatePerusahaan()
                }
            }
        }
    }

    /**
     * Non-null only after a camera or gallery pick; the delete button resets it to null, so a
     * later save skips the upload.
     */
    private var bitmapFotoProfil: Bitmap? = null
    /**
     * Starts as a default Cabang and is replaced on each successful load or update; the delete
     * button changes it in place instead.
     */
    var cabang = Cabang()

    override fun observeVM() {
        super.observeVM()
        viewModelReusable.responseUploadImage.observe(this, Observer {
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
                        // The update must wait for this id; calling updatePerusahaan here rather
                        // than in the save click keeps gambar_id from being sent before the upload
                        // finishes.
                        cabang.gambarId = (it.data as Image).id
                        updatePerusahaan()
                    }
                }
            }
        })
        viewModel.cabang.observe(this, Observer {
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
                        cabang = it.data as Cabang
                        // With no gambarId, gambar is swapped for a fresh Gambar, so setView and
                        // the delete button read the path from that new object rather than from
                        // the received one.
                        if (cabang.gambarId == null) cabang.gambar =
                            Gambar()
                        // The double-bang throws if no session is stored; the loaded Cabang
                        // replaces the one held under pegawai in the session.
                        val session = userSession.session!!
                        session.pegawai.cabang = cabang
                        userSession.setSession(session)
                        setView()
                    }
                }
            }
        })
        viewModel.responseUpdateCabang.observe(this, Observer {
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
                        cabang = it.data as Cabang
                        // The success dialog shows the server's message, and the session and form
                        // are then refreshed from the Cabang the server returned, not from the
                        // fields the user typed.
                        createDialog("Berhasil", it.message)
                        val session = userSession.session!!
                        session.pegawai.cabang = cabang
                        userSession.setSession(session)
                        setView()
                    }
                }
            }
        })
    }

    fun setView(){
        binding.fieldNama.setText(cabang.nama)
        binding.fieldAlamat.setText(cabang.alamat)
        binding.fieldNomorTelepon.setText(cabang.telp)
        // The logo URL is the server base from preferenceProvider joined directly to gambar.path;
        // if it fails to load, the logo_erpro drawable is shown instead.
        Glide
            .with(this)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .placeholder(R.drawable.logo_erpro)
                    .error(R.drawable.logo_erpro)
            )
            .load(preferenceProvider.server + cabang.gambar.path)
            .into(binding.ivLogo)
    }

    /**
     * Only nama and alamat are required, and only an exactly empty text fails: a single space
     * passes, and an empty telp is allowed. A failed check gives no message and sends nothing.
     */
    fun isValid(): Boolean {
        var isvalid = true
        if (binding.fieldNama.text.toString() == "") isvalid = false
        if (binding.fieldAlamat.text.toString() == "") isvalid = false
        return isvalid
    }

    /**
     * noAutoDismiss means each button dismisses the dialog itself before opening its picker. The
     * gallery button goes through Tools().openGallery with this screen's codes, so the result
     * still returns as RC_GALLERY.
     */
    protected fun createDialogTakePhoto() {
        MaterialDialog(this)
            .title(text = "Ambil Gambar")
            .message(text = "Pilih sumber gambar")
            .positiveButton(text = "Camera") { dialog ->
                dialog.dismiss()
                openCamera()
            }
            .negativeButton(text = "Gallery") { dialog ->
                dialog.dismiss()
                Tools().openGallery(this, REQUEST_PERMISSION_GALLERY, RC_GALLERY)
            }
            .noAutoDismiss()
            .cancelable(true)
            .show()
    }

    /**
     * Without the storage permission it only asks for it; onRequestPermissionsResult calls this
     * again once granted. It starts the picker only if some app can handle ACTION_GET_CONTENT for
     * images.
     */
    fun openGallery() {
        if (ActivityCompat.checkSelfPermission(
                this,
                permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions: Array<String> = arrayOf(
                permission.READ_EXTERNAL_STORAGE
            )
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_GALLERY)
        } else {
            val takePictureIntent = Intent(Intent.ACTION_GET_CONTENT)
            takePictureIntent.type = "image/*"
            if (takePictureIntent.resolveActivity(
                    packageManager
                ) != null
            ) {
                startActivityForResult(takePictureIntent, RC_GALLERY)
            }
        }
    }

    /**
     * Follows the same ask-then-retry pattern as openGallery, with the camera permission and the
     * ACTION_IMAGE_CAPTURE intent.
     */
    fun openCamera() {
        if (ActivityCompat.checkSelfPermission(
                this,
                permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissions: Array<String> = arrayOf(
                permission.CAMERA
            )
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CAMERA)
        } else {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(
                    packageManager
                ) != null
            ) {
                startActivityForResult(takePictureIntent, RC_CAMERA)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and an empty result counts as a denial. On a
        // grant the matching opener runs again, which now passes its permission check.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        } else {
            if (requestCode == REQUEST_PERMISSION_CAMERA) openCamera()
            else if (requestCode == REQUEST_PERMISSION_GALLERY) openGallery()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled capture with no "data" extra ends in the
        // "Gagal" dialog.
        if (requestCode == RC_CAMERA) {
            // Without an output URI, the camera app returns the picture as a small Bitmap in the
            // "data" extra, and that is what gets uploaded.
            val bitmap: Bitmap? = data?.extras?.get("data") as Bitmap?
            if (bitmap != null) {
                bitmapFotoProfil = bitmap
                Glide
                    .with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmapFotoProfil)
                    .into(binding.ivLogo)
                binding.btnDeletephoto.visibility = View.VISIBLE
            } else {
                createDialog("Gagal", "Gagal mengambil gambar.")
            }
        } else if (requestCode == RC_GALLERY) {
            // A missing or unreadable picked image is logged and leaves the logo as it was.
            try {
                val uri = data?.data
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    uri
                )
                bitmapFotoProfil = bitmap
                Glide
                    .with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmapFotoProfil)
                    .into(binding.ivLogo)
                binding.btnDeletephoto.visibility = View.GONE
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The folder defaults to "profil". This only starts the upload, and its result arrives in the
     * responseUploadImage observer in observeVM.
     */
    fun uploadImage(
        bitmap: Bitmap,
        folder: String = "profil"
    ) {
        val userSession = UserSession(this)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "folder",
                folder
            )
            .addFormDataPart(
                "token",
                userSession.session!!.token
            )

        try {
            val bos = ByteArrayOutputStream()
            // Each picked bitmap is re-encoded as JPEG at quality 50 before sending, so a camera
            // or gallery image goes up as compressed bytes.
            bitmap.compress(
                Bitmap.CompressFormat.JPEG, 50, bos
            )
            val bitmapFileByte: ByteArray = bos.toByteArray()
            val fileBody: RequestBody = RequestBody.create(
                "image/jpeg".toMediaType(), bitmapFileByte
            )
            requestBody.addFormDataPart(
                "image",
                "image_",
                fileBody
            )
            // The upload's content comes from this payload: a "folder" field plus one multipart
            // part named "image" with file name "image_", holding the JPEG bytes.
            val payload = Payload(
                Method.POST,
                arrayListOf(
                    PayloadEntry(
                        "folder",
                        folder
                    )
                ),
                arrayListOf(
                    PayloadEntryMultipart(
                        "image",
                        "image_",
                        RequestBody.create("image/jpeg".toMediaType(), bitmapFileByte)
                    )
                )
            )
            viewModelReusable.uploadImage(payload)
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
            createDialog("Error", e.localizedMessage)
        }
    }

    fun updatePerusahaan() {
        // The id comes from the loaded cabang, while nama, alamat and telp are read from the
        // fields at send time, so edits made after validation are still included.
        val payload = Payload(
            Method.POST,
            arrayListOf(
                PayloadEntry(
                    "id",
                    cabang.id.toString()
                ),
                PayloadEntry(
                    "nama",
                    binding.fieldNama.text.toString()
                ),
                PayloadEntry(
                    "alamat",
                    binding.fieldAlamat.text.toString()
                ),
                PayloadEntry(
                    "telp",
                    binding.fieldNomorTelepon.text.toString()
                ),
                PayloadEntry(
                    "gambar_id",
                    replaceEmpty(
                        cabang.gambarId,
                        ""
                    )
                )
            )
        )

        viewModel.updateCabang(payload)
    }
    /**
     * Every button and field is disabled while a request runs, so the user cannot start a second
     * save or change the photo before the observer calls finishLoading.
     */
    override fun startLoading() {
        super.startLoading()
        binding.btnDeletephoto.isEnabled = false
        binding.btnTakephoto.isEnabled = false
        binding.btnSimpan.isEnabled = false
        binding.fieldNama.isEnabled = false
        binding.fieldNomorTelepon.isEnabled = false
        binding.fieldAlamat.isEnabled = false
        binding.btnSimpan.text = Var.INFO_LOADING_SHORT
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.btnDeletephoto.isEnabled = true
        binding.btnTakephoto.isEnabled = true
        binding.btnSimpan.isEnabled = true
        binding.fieldNama.isEnabled = true
        binding.fieldNomorTelepon.isEnabled = true
        binding.fieldAlamat.isEnabled = true
        // This restores the fixed label in place of Var.INFO_LOADING_SHORT, so any other label set
        // in the layout is replaced after the first request.
        binding.btnSimpan.text = "SIMPAN"
    }
}
