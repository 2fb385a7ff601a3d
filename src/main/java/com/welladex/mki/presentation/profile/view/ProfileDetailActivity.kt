/*
 * Shows the signed-in employee's profile from the stored session and, when opened as editable,
 * lets the user change the name, address and email and replace or clear the photo. On start the
 * screen wires the buttons, attaches observers to three response streams, fills the form from the
 * session, and then asks PegawaiViewModel to fetch the profile again. Each successful fetch or
 * update writes the returned Profile into the session and redraws the form. Saving a new photo
 * takes two steps: the bitmap is uploaded through ReusableViewModel, its returned Image replaces
 * fotoProfile, and only then is the profile update posted with that image path.
 */
package com.welladex.mki.presentation.profile.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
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
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityProfileDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.profile.PegawaiViewModel
import com.welladex.mki.presentation.profile.data.Profile
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.model.Image
import com.bumptech.glide.Glide
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException

class ProfileDetailActivity : BaseActivity(){
    private lateinit var binding: ActivityProfileDetailBinding

    /**
     * Created on first access through the injector's factory and scoped to this activity; the
     * first access is the observer registration in observerResponse.
     */
    private val viewModel : PegawaiViewModel by lazy{
        ViewModelProviders.of(this, getInjector(this).pegawaiVM()).get(PegawaiViewModel::class.java)
    }

    private val viewModelReusable : ReusableViewModel by lazy{
        ViewModelProviders.of(this, getInjector(this).reusableVM()).get(ReusableViewModel::class.java)
    }

    /**
     * Read from the launching intent in onActivityCreated; finishLoading also reads it to decide
     * whether the text fields come back enabled after a request.
     */
    var isEditable = false

    companion object {
        /**
         * Key shared by getCallingIntent and onActivityCreated; an intent without it opens the
         * screen read-only.
         */
        val EXTRA_ISEDITABLE = "EXTRA_ISEDITABLE"

        @JvmStatic
        fun getCallingIntent(activity: Activity, isEditable : Boolean): Intent {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.putExtra(EXTRA_ISEDITABLE, isEditable)
            return intent
        }

        /**
         * The permission codes let onRequestPermissionsResult route back to openCamera or
         * openGallery, and the RC codes tell onActivityResult which source produced the image.
         */
        val REQUEST_PERMISSION_CAMERA = 201
        val REQUEST_PERMISSION_GALLERY = 202
        val RC_CAMERA = 301
        val RC_GALLERY = 302
    }

    /**
     * Assigns the lateinit binding, which every other method dereferences, so this must run before
     * any of them.
     */
    override fun onCreatex() {
        binding = ActivityProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.activity_profile_detail
    }

    /**
     * Set only by onActivityResult; when it is non-null, Simpan uploads it before updating the
     * profile.
     */
    private var bitmapFotoProfil: Bitmap? = null

    /**
     * Holds the photo path sent as "foto": setData copies it from the session, a successful upload
     * replaces the whole object, and delete sets it to "-".
     */
    var fotoProfile: Image = Image()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Defaults to false, so a missing extra yields the read-only layout.
        isEditable = intent.getBooleanExtra(EXTRA_ISEDITABLE, false)
        // AppCompat's setSupportActionBar throws IllegalStateException when the theme already
        // supplies an action bar; catching it keeps the screen usable without the toolbar setup.
        try {
            setSupportActionBar(binding.toolbar)
            setTitle("Edit Profil")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }

        if (!isEditable){
            binding.fieldNama.isEnabled = false
            binding.fieldAlamat.isEnabled = false
            binding.fieldEmail.isEnabled = false
            binding.btnSimpan.visibility = View.GONE
            binding.btnDeletephoto.visibility = View.GONE
            binding.btnTakephoto.visibility = View.GONE
        } else {
            binding.fieldNama.isEnabled = true
            binding.fieldAlamat.isEnabled = true
            binding.fieldEmail.isEnabled = true
            binding.btnSimpan.visibility = View.VISIBLE

            // Strips the base URL from preferenceProvider.getUrl("") and treats fewer than four
            // remaining characters as no photo; for example the "-" written by delete has length
            // 1, so the button is hidden. setData repeats this check once session data is loaded.
            if (fotoProfile.image_path?.replace(preferenceProvider.getUrl(""), "")?.length!! < 4) binding.btnDeletephoto.visibility = View.GONE else binding.btnDeletephoto.visibility = View.VISIBLE
            binding.btnTakephoto.visibility = View.VISIBLE

        }

        // Requires valid fields because updateProfile sends all three text fields along with the
        // "-" photo path.
        binding.btnDeletephoto.setOnClickListener {
            if (isValid()) {
                fotoProfile.image_path = "-"

                updateProfile()
                binding.btnDeletephoto.visibility = View.GONE
            }
        }

        binding.btnTakephoto.setOnClickListener {
            createDialogTakePhoto()
        }

        // A pending bitmap goes through uploadImage first; the upload observer calls updateProfile
        // on success, so the profile is posted once, with the new path.
        binding.btnSimpan.setOnClickListener {
            if (isValid()){
                if(bitmapFotoProfil != null) uploadImage(bitmapFotoProfil!!)
                else updateProfile()
            }
        }

        // Observers are attached before setData and getProfile, so the fetch result is handled
        // when it is posted; setData fills the form from the cached session first, and the fetched
        // profile redraws it through saveProfile.
        observerResponse()

        setData()

        viewModel.getProfile()
    }

    /**
     * All three observers share the same LOADING and ERROR handling and differ only in what
     * SUCCESS does.
     */
    fun observerResponse(){
        viewModelReusable.responseUploadImage.observe(this, {
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        val errorTools = Tools()
                        errorTools.handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        // The uploaded Image replaces fotoProfile, so the updateProfile call that
                        // follows sends the server's path for the new photo.
                        fotoProfile = it.data!!
                        updateProfile()
                    }
                }
            }
        })

        viewModel.responseUpdateProfile.observe(this, {
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        val errorTools = Tools()
                        errorTools.handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        // The server's copy of the profile is stored before the dialog, and the
                        // activity closes from the dialog's callback.
                        saveProfile(it.data!!)
                        createDialog("Sukses", it.message, {
                            finish()
                        })
                    }
                }
            }
        })

        viewModel.myProfile.observe(this, {
            it?.let {
                when(it.status){
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        val errorTools = Tools()
                        errorTools.handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        saveProfile(it.data!!)
                    }
                }
            }
        })
    }

    /**
     * Copies the returned fields into the session's pegawai, persists the session and redraws the
     * form; with no session nothing happens, and with a null pegawai the copies are skipped but
     * the session is still saved.
     */
    fun saveProfile(profile: Profile){
        val session = userSession.getSession()

        session?.let {
            it.pegawai?.namaLengkap = profile.namaLengkap
            it.pegawai?.email = profile.email
            it.pegawai?.alamat = profile.alamat
            it.pegawai?.foto = profile.foto
            it.pegawai?.username = profile.username
            it.pegawai?.nomorPegawai = profile.nomorPegawai
            it.pegawai?.nomorTelepon = profile.nomorTelepon

            it.pegawai?.suspend = profile.suspend

            userSession.setSession(it)

            setData()
        }
    }

    /**
     * Fills the form only from the stored session, not from the text currently in the fields.
     */
    fun setData(){
        val session = userSession.getSession()

        session?.let {
            // The photo path is taken only when the session has one, so otherwise an earlier
            // fotoProfile value is kept.
            it.pegawai?.foto?.let {
                fotoProfile.image_path = it
            }
            binding.fieldNama.setText(session.pegawai.namaLengkap)
            binding.fieldAlamat.setText(session.pegawai.alamat)
            binding.fieldEmail.setText(session.pegawai.email)
            binding.tvCabang.setText(session.pegawai.cabang.nama)
            binding.tvRole.setText(session.roles)
            binding.tvNomorHp.setText(session.pegawai.nomorTelepon)
            binding.tvNoPegawai.setText(session.pegawai.nomorPegawai)

            Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(session.pegawai.foto)
                .into(binding.ivUser)

            println("lol setData fotoProfile.image_path : ${fotoProfile.image_path}")
            // Same four-character rule as in onActivityCreated, now applied to the path loaded
            // from the session.
            if (fotoProfile.image_path?.replace(preferenceProvider.getUrl(""), "")?.length!! < 4) binding.btnDeletephoto.visibility = View.GONE else binding.btnDeletephoto.visibility = View.VISIBLE
        }
        // Without a session the fields are left as they are, and only the delete button is hidden.
        if (session == null) {
            binding.btnDeletephoto.visibility = View.GONE
        }
    }

    /**
     * Checks only for empty strings, so whitespace-only input passes; on failure no message is
     * shown and the click does nothing.
     */
    fun isValid(): Boolean{
        if (binding.fieldNama.text.toString() == "") {
            return false
        }
        if (binding.fieldEmail.text.toString() == "") {
            return false
        }
        if (binding.fieldAlamat.text.toString() == "") {
            return false
        }
        return true
    }

    /**
     * noAutoDismiss means each button closes the dialog itself; the gallery path passes this
     * activity's request codes to Tools, so its result lands in the RC_GALLERY branch of
     * onActivityResult.
     */
    protected fun createDialogTakePhoto(){
        MaterialDialog(this).show{
            title(null, "Ambil Gambar")

            message(null, "Pilih sumber gambar")

            positiveButton(null, "Camera") {
                dismiss()
                openCamera()
            }
            negativeButton(null, "Gallery") {
                dismiss()
                Tools().openGallery(this@ProfileDetailActivity, REQUEST_PERMISSION_GALLERY, RC_GALLERY)
            }
            noAutoDismiss()
            cancelable(true)
        }
    }

    /**
     * Without permission it only requests it, and onRequestPermissionsResult calls back here after
     * a grant; the picker starts only if some app can handle ACTION_GET_CONTENT.
     */
    fun openGallery(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val permissionArrays = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(this, permissionArrays, REQUEST_PERMISSION_GALLERY)
        }else{
            val getIntent = Intent(Intent.ACTION_GET_CONTENT)
            getIntent.type = "image/*"
            if(getIntent.resolveActivity(packageManager) != null){
                startActivityForResult(getIntent, RC_GALLERY)
            }
        }
    }

    /**
     * Same permission round trip as openGallery; without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE
     * returns a small thumbnail in the "data" extra, which onActivityResult reads.
     */
    fun openCamera(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val permissionArrays = arrayOf(Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(this, permissionArrays, REQUEST_PERMISSION_CAMERA)
        }else{
            val getIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if(getIntent.resolveActivity(packageManager) != null){
                startActivityForResult(getIntent, RC_CAMERA)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because each request asks for a single permission;
        // request codes not listed below are ignored.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        }else{
            when(requestCode){
                REQUEST_PERMISSION_CAMERA ->{
                    openCamera()
                }
                REQUEST_PERMISSION_GALLERY ->{
                    openGallery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CAMERA){
            // The camera returns the thumbnail bitmap directly; a null result, for example after a
            // cancelled capture, shows the failure dialog.
            val bitmap = data?.extras?.get("data") as Bitmap?
            bitmap?.let{
                bitmapFotoProfil = it
                Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmapFotoProfil)
                    .into(binding.ivUser)

                // After a camera capture the delete button is shown, while after a gallery pick it
                // is hidden.
                binding.btnDeletephoto.visibility = View.VISIBLE
            } ?:run{
                createDialog("Gagal", "Gagal mengambil gambar.")
            }
        } else if(requestCode == RC_GALLERY){
            try {
                val imgUri = data?.data
                // A failed read throws before the assignment, so the previous bitmap and preview
                // stay as they were and the exception is only logged.
                bitmapFotoProfil = MediaStore.Images.Media.getBitmap(contentResolver, imgUri)!!
                Glide.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(bitmapFotoProfil)
                    .into(binding.ivUser)

                binding.btnDeletephoto.visibility = View.GONE

            }catch (e: NullPointerException){
                e.printStackTrace()
            }catch (e: IOException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Compresses the bitmap and posts it with the folder name through ReusableViewModel; the
     * result arrives in the responseUploadImage observer, which continues with updateProfile.
     */
    fun uploadImage(bitmap : Bitmap, folder : String = "profil"){
        val getAB = UserSession(this)
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        //folder
        builder.addFormDataPart("folder", folder)
        //token
        builder.addFormDataPart("token", getAB.getSession()!!.token)
        try {
            val bytesImage: ByteArray
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG at quality 50 keeps the upload small; the byte array is built once and wrapped
            // as an image/jpeg request body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            bytesImage = byteArrayOutputStream.toByteArray()
            builder.addFormDataPart("image", "image_", bytesImage.toRequestBody("image/jpeg".toMediaType()))

            val payload = Payload(
                method = Method.POST,
                payloads = arrayListOf(
                    PayloadEntry("folder", folder)
                ),
                payloadsMultipart = arrayListOf(
                    PayloadEntryMultipart("image", "image_", bytesImage.toRequestBody("image/jpeg".toMediaType()))
                )
            )
            viewModelReusable.uploadImage(payload)
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
            val alert = e.localizedMessage
            createDialog("Error", alert)
        }
    }

    /**
     * Sends the current field text and fotoProfile's path; the response goes to the
     * responseUpdateProfile observer.
     */
    fun updateProfile(){
        val payload = Payload(
            method = Method.POST,
            payloads =  arrayListOf(
                PayloadEntry("nama_lengkap", binding.fieldNama.text.toString()),
                PayloadEntry("alamat", binding.fieldAlamat.text.toString()),
                PayloadEntry("email", binding.fieldEmail.text.toString()),
                PayloadEntry("foto", fotoProfile.image_path!!)
            )
        )
        viewModel.updateProfile(payload)
    }

    /**
     * Blocks every control while a request runs, so the user cannot start a second upload or
     * update before a response arrives.
     */
    override fun startLoading() {
        super.startLoading()
        binding.btnDeletephoto.isEnabled = false
        binding.btnTakephoto.isEnabled = false
        binding.btnSimpan.isEnabled = false
        binding.fieldNama.isEnabled = false
        binding.fieldEmail.isEnabled = false
        binding.fieldAlamat.isEnabled = false
        binding.btnSimpan.setText(Var.INFO_LOADING_SHORT)
    }

    /**
     * Re-enables the buttons, re-enables the fields only when editable, and restores the button label.
     */
    override fun finishLoading() {
        // In read-only mode the buttons stay GONE, so enabling them here does not show them.
        super.finishLoading()
        binding.btnDeletephoto.isEnabled = true
        binding.btnTakephoto.isEnabled = true
        binding.btnSimpan.isEnabled = true
        binding.fieldNama.isEnabled = isEditable
        binding.fieldEmail.isEnabled = isEditable
        binding.fieldAlamat.isEnabled = isEditable
        binding.btnSimpan.setText("SIMPAN")
    }

}
