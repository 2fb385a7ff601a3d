/*
 * Runs the sign-in screen, where a company code is turned into a server and branch before the
 * login request is sent. The mitra lookup stores the server URL and fetches branches, and the
 * chosen branch's ip becomes selectedServer, which callApiLogin applies before logging in. Three
 * LiveData observers registered in onActivityCreated carry this chain and switch between
 * startLoading and finishLoading. isCariPegawai changes where a branch choice leads: it opens an
 * employee search instead, and the result of that search fills the phone field and logs in. Debug
 * mode from preferenceProvider prefills the fields, shows the search button and logs in without a
 * password.
 */
package com.welladex.mki.presentation.auth.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivitySigninBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.AuthViewModel
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.developer_options.view.DeveloperOptionsActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.reusable.service.FcmTokenSync
import com.bumptech.glide.Glide

class SigninActivity : BaseActivity() {
    /**
     * Built lazily with the injector's factory, so the first access, in onActivityCreated, creates
     * or fetches the AuthViewModel.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector().authVM()
        ).get(AuthViewModel::class.java)
    }

    private lateinit var binding: ActivitySigninBinding
    override fun getView(): Int = R.layout.activity_signin
    /**
     * Counts taps on the logo for the hidden developer screen. It returns to 0 only after reaching
     * 10, so it survives resumes while this instance lives.
     */
    var countTapSecret = 0
    /**
     * Set by the employee search button and read when a branch is picked. onActivityResult clears
     * it for any result.
     */
    var isCariPegawai = false

    /**
     * binding is lateinit, so every view access in onResume and onActivityCreated depends on this
     * having run first.
     */
    override fun onCreatex() {
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Only the two credential fields are disabled; the sign-in button and the company code field
     * stay usable while a request runs.
     */
    override fun startLoading() {
        binding.fieldPassword.isEnabled = false
        binding.fieldPhoneNumber.isEnabled = false
        binding.btnSignin.text = "Mohon Tunggu"
    }

    override fun finishLoading() {
        binding.fieldPassword.isEnabled = true
        binding.fieldPhoneNumber.isEnabled = true
        binding.btnSignin.text = "Masuk"
    }

    /**
     * setDummy runs on every resume, so returning to this screen resets the phone and password
     * fields to the debug values, or to empty ones.
     */
    override fun onResume() {
        super.onResume()
        setDummy()
        setInitLayout()
    }

    fun setInitLayout() {
        val titleText = "v" + packageManager.getPackageInfo(packageName, 0).versionName
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        // A higher installed versionCode wipes every stored preference, including the saved
        // company code and server, then records the new code. For example, with 4 stored and 5
        // installed, the preferences are cleared and 5 is saved, so the next resume finds 5 > 5
        // false and keeps them.
        if(versionCode > preferenceProvider.currentVersionCode){
            preferenceProvider.clear()
            preferenceProvider.currentVersionCode = versionCode
        }
        val ipText = "(" + preferenceProvider.server + ")"
        binding.tvTitle.setText(titleText)
        if(preferenceProvider.isDebugMode){
            binding.tvIp.setText(ipText)
            binding.tvIp.visibility = View.GONE
        }else{
            binding.tvIp.setText("")
            binding.tvIp.visibility = View.GONE
        }
        // Prefilled with the code saved by the mitra observer on a successful lookup.
        binding.fieldKode.setText(preferenceProvider.kodeMitra)
        Glide.with(this)
            .applyDefaultRequestOptions(requestOptions)
            .load(getPerusahaanLogo())
            .into(binding.ivLogo)
    }

    /**
     * Observers and click listeners are registered here once per instance; setInitLayout also runs
     * here as well as in onResume.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        FcmTokenSync.sync(applicationContext)

        // session response
        viewModel.sessionResponse.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.LOADING -> startLoading()
                // A session whose token defaultValue turns into an empty string is treated as
                // blocked by another device, so the force-login dialog is offered; any other token
                // opens the dashboard. A null data does nothing.
                Status.SUCCESS -> {
                    println("lol login sukses")
                    finishLoading()
                    resource.data?.let { ses ->
                        if (defaultValue(ses.token).equals("")) {
                            showDialogForceLogin()
                        } else {
                            FcmTokenSync.sync(applicationContext)
                            navigate.goto(this, MainDashboardActivity.getCallingIntent(this))
                        }
                    }
                }
                Status.ERROR -> {
                    finishLoading()
                    // On code 400, debug mode asks for the employee data of the typed phone
                    // number, while normal mode offers the force login. Every other code shows its
                    // code and message; message!! throws if the message is null.
                    if (resource.responseCode == 400) {
                        if (preferenceProvider.isDebugMode) {
                            viewModel.getDataPegawai(binding.fieldPhoneNumber.text.toString())
                        } else {
                            showDialogForceLogin();
                        }
                    } else {
                        createDialog(
                            "[${resource.responseCode}]",
                            resource.message!!
                        )
                    }
                }
                else -> {}
            }
        })

        viewModel.dataCabang.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.LOADING -> startLoading()
                Status.SUCCESS -> {
                    finishLoading()
                    // Only branches with a non-empty ip are offered, because the branch dialog
                    // uses ip!! as the server. For example, three branches with one null ip give a
                    // two-item list. allCabangs!! throws if the data is null.
                    val finalCabangs: MutableList<Cabang> = mutableListOf()
                    val allCabangs: List<Cabang>? = resource.data
                    for (aCabang in allCabangs!!) {
                        if (!aCabang.ip.isNullOrEmpty()) {
                            finalCabangs.add(aCabang)
                        }
                    }
                    showDialogPilihCabang(finalCabangs)
                }
                Status.ERROR -> {
                    var message = resource.message
                    // The retry action requests the branch list again, which sends its result back
                    // through this same observer.
                    showError(message, View.OnClickListener{
                        viewModel.getDataCabang()
                    }, binding.container)
                    finishLoading()
                }
                else -> {}
            }
        })

        viewModel.mitra.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.LOADING -> startLoading()
                Status.SUCCESS -> {
                    finishLoading()
                    // Null data on success means the code is not registered. Otherwise the typed
                    // code and the returned URL are saved, the logo is reloaded and the branch
                    // list is requested, which moves the chain on to the branch dialog.
                    resource.data?.let { accMitra ->
                        preferenceProvider.setKodeMitra(binding.fieldKode.text.toString())
                        preferenceProvider.setServer(accMitra.url)
                        Glide.with(this)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(getPerusahaanLogo())
                            .into(binding.ivLogo)
                        viewModel.getDataCabang()
                    } ?: run {
                        createDialog(
                            "Gagal",
                            "Kode [${binding.fieldKode.text}] Tidak Terdaftar."
                        )
                    }
                }
                Status.ERROR -> {
                    createDialog(
                        "Gagal",
                        "[${resource.responseCode}] - ${resource.message}"
                    )
                    finishLoading()
                }
                else -> {}
            }
        })

        binding.btnSignin.setOnClickListener {
            loginClicked()
        }

        // ten taps on the logo open the developer options
        binding.ivLogo.setOnClickListener {
            // Reset after the tenth tap, so every further ten taps open the developer screen
            // again.
            countTapSecret++
            if(countTapSecret == 10){
                navigate.goto(this, Intent(this, DeveloperOptionsActivity::class.java))
                countTapSecret = 0
            }
        }

        // Starts the same mitra and branch chain as sign-in, but the flag makes the branch choice
        // open the employee search instead of logging in. Only the company code is checked here.
        binding.btnCariPegawai.setOnClickListener {
            if (binding.fieldKode.text.toString() != "") {
                getMitra()
                isCariPegawai = true
            } else {
                createDialog("Validasi","Kode Perusahaan belum diisi")
            }
        }

        // Starts the permission chain; onRequestPermissionsResult continues it one permission at a
        // time.
        this.askPermissions()
        this.setInitLayout()

    }

    /**
     * An empty company code skips the mitra and branch lookup: the field is set to DEMO and login
     * goes straight to a fixed server. Otherwise the fields are validated and the mitra lookup
     * begins, with login happening later from the branch dialog.
     */
    fun loginClicked() {
        if(binding.fieldKode.text.toString() == "") {
            binding.fieldKode.setText("DEMO")
            selectedServer = "http://203.0.113.17:8001/"
            viewModel.changeServer(selectedServer)
            callApiLogin()
        } else {
            if(isValid()){
                getMitra()
            }
        }

    }

    /**
     * Only the typed code is sent; the answer arrives asynchronously through the mitra observer.
     */
    fun getMitra(){
        val payload = Payload()
        payload.url = "https://central.example/api/v1/master/mitra/data/"
        payload.payloads.add(PayloadEntry("kode_mitra", binding.fieldKode.text.toString()))
        viewModel.getMitra(payload)
    }

    /**
     * Stays empty until a branch is chosen or the empty-code path sets it. Because it outlives the
     * branch dialog, a login from onActivityResult still goes to the branch picked before the
     * search.
     */
    var selectedServer = ""

    /**
     * Debug mode shows the employee search button and fills test credentials. Otherwise the button
     * is hidden and both fields are cleared.
     */
    private fun setDummy() {
        var dummyPhoneNumber = ""
        var dummyPassword = ""
        if (preferenceProvider.isDebugMode) {
            binding.btnCariPegawai.visibility = View.VISIBLE;

            dummyPhoneNumber = "081200000000"
            dummyPassword = "PASSWORD_PLACEHOLDER"
        } else {
            binding.btnCariPegawai.visibility = View.GONE;
        }
        binding.fieldPhoneNumber.setText(dummyPhoneNumber)
        binding.fieldPassword.setText(dummyPassword)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared before the result is checked, so a cancelled search does not make later branch
        // choices open the search again.
        isCariPegawai = false
        if (resultCode == RESULT_OK && requestCode == RC_CARIPEGAWAI) {
            // The chosen employee comes back as JSON in the extra; only its phone number is used,
            // and it is sent with whatever is in the password field.
            val pegawai: Pegawai = gson.fromJson(data?.getStringExtra(CariPegawaiActivity.EXTRA_PEGAWAI), Pegawai::class.java)
            binding.fieldPhoneNumber.setText(pegawai.nomorTelepon)
            callApiLogin()
        }
    }

    /**
     * forceLogin is 0 for a normal attempt and 1 when the user confirms in the force-login dialog.
     * The response comes back through the session observer either way.
     */
    fun callLogin(forceLogin:Int) {
        viewModel.login(
            Payload(
                Method.POST, arrayListOf(
                    PayloadEntry(
                        "nomor_telepon", binding.fieldPhoneNumber.text!!.toString()
                    ),
                    PayloadEntry(
                        "password", binding.fieldPassword.text!!.toString()
                    ),
                    PayloadEntry(
                        "force_login", "$forceLogin"
                    ),
                    PayloadEntry(
                        "token_firebase", preferenceProvider.getTokenFirebase()
                    )
                )
            )
        )
    }

    /**
     * Sends no password, only the phone number and Firebase token; callApiLogin uses it in debug
     * mode.
     */
    fun callLoginByPass() {
        viewModel.loginByPass(
            Payload(
                Method.POST, arrayListOf(
                    PayloadEntry(
                        "nomor_telepon", binding.fieldPhoneNumber.text!!.toString()
                    ),
                    PayloadEntry(
                        "token_firebase", preferenceProvider.getTokenFirebase()
                    )
                )
            )
        )
    }

    /**
     * Checks run in order (phone, then password unless in debug mode, then company code), and only
     * the first failure is reported. For example, an empty phone and an empty code show only the
     * phone message.
     */
    fun isValid(): Boolean {
        if(binding.fieldPhoneNumber.text.toString() == ""){
            createDialog("Validasi","Nomor hp belum diisi")
            return false
        }else if(binding.fieldPassword.text.toString() == "" && !preferenceProvider.isDebugMode){
            createDialog("Validasi","Kata sandi belum diisi")
            return false
        }else if(binding.fieldKode.text.toString() == ""){
            createDialog("Validasi","Kode Perusahaan belum diisi")
            return false
        }else {
            return true
        }
    }

    fun callApiLogin() {
        // The chosen server is applied before every login so the request goes to the selected
        // branch.
        viewModel.changeServer(selectedServer)
        if (preferenceProvider.isDebugMode){
            callLoginByPass()
        }else{
            callLogin(0)
        }
    }

    /**
     * Labels are built in the same order as dataCabang, so the picked index maps straight back to
     * its branch.
     */
    fun showDialogPilihCabang(dataCabang: List<Cabang>){

        val cabangNames = mutableListOf<String>()
        for (cabang in dataCabang) {
            cabangNames.add("${cabang.nama} - ${cabang.kota.nama}")
        }
        MaterialDialog(this).show {
            title(text = "Pilih Cabang")
            // The choice acts on selection itself. "Lanjutkan" has no action, "Kembali" only
            // closes the dialog, and the dialog cannot be dismissed by tapping outside it.
            listItemsSingleChoice(items = cabangNames) { _, index, _ ->
                selectedServer = dataCabang[index].ip!!
                viewModel.changeServer(selectedServer)
                println("cekqq PilihCabang server: ${preferenceProvider.server}")
                if(isCariPegawai){
                    // The search result comes back to onActivityResult with RC_CARIPEGAWAI.
                    navigate.cariPegawai(this@SigninActivity,RC_CARIPEGAWAI)
                }else{
                    callApiLogin()
                }

            }
            positiveButton(text = "Lanjutkan")
            negativeButton(text = "Kembali") { }
            cancelable(false)
        }
    }

    fun showDialogForceLogin(){
        MaterialDialog(this).show {
            title(text = "Konfirmasi Masuk")
            message(text = "Anda telah login aplikasi di device lain, apakah Anda tetap ingin melanjutkan login aplikasi di device ini? Semua data offline yang ada di device lama Anda akan terhapus, pastikan data offline di device lama sudah tersinkron semua.")
            // Confirming sends the password login again with force_login 1. The negative button
            // only closes the dialog, so login stays blocked.
            positiveButton(text = "Tetap masuk") {
                callLogin(1)
            }
            negativeButton(text = "Kembali")
            cancelable(false)
        }
    }

    /**
     * Going to the home screen instead of finishing keeps this activity alive instead of leaving
     * it.
     */
    override fun onBackPressed() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startActivity(startMain)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        println("onRequestPermissionsResult requestCode: $requestCode | permissions: $permissions | grantResults: $grantResults")
        // An empty grantResults, as when the request is interrupted, ends the chain. A grant moves
        // on to the next missing permission. A denial shows a toast and asks again only when the
        // platform says a rationale should be shown, so a permanent denial stops the chain there.
        if(grantResults.size != 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                askPermissions()
            }else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "You must granted the permission $requestCode", Toast.LENGTH_LONG).show()
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    askPermissions()
                }
            }
        }
    }

    /**
     * Asks for at most one permission per call: the first one missing in a fixed order. Each
     * result calls this again, so the permissions are requested one after another. Storage
     * permissions are only asked below API 33, and write access only up to API 28.
     */
    fun askPermissions(){
        val ctx: Context = this
        if (ActivityCompat.checkSelfPermission(ctx,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),RP_ACCESS_COARSE_LOCATION)
        }else if (ActivityCompat.checkSelfPermission(ctx,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),RP_ACCESS_FINE_LOCATION)
        }else if (ActivityCompat.checkSelfPermission(ctx,Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_NOTIFICATION_POLICY),ACCESS_NOTIFICATION_POLICY)
        }else if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),RP_CAMERA)
        }else if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE),RP_CALL_PHONE)
        }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),READ_EXTERNAL_STORAGE)
            }else if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * The request codes tell permission results apart, although the result handler only prints
     * them in the toast. RC_CARIPEGAWAI marks the employee search result.
     */
    companion object {
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        val ACCESS_NOTIFICATION_POLICY = 303
        val READ_EXTERNAL_STORAGE = 304
        val WRITE_EXTERNAL_STORAGE = 305
        val RP_CAMERA = 306
        val RP_CALL_PHONE = 307
        val MANAGE_EXTERNAL_STORAGE = 308
        val RC_CARIPEGAWAI = 102

        @JvmStatic
        fun getCallingIntent(activity: Activity) = Intent(activity, SigninActivity::class.java)
    }

}
