/*
 * Gives every screen a theme chosen from the session, inflates the content and sets up the
 * toolbar, and offers shared dialogs, snackbars, call or chat prompts and photo file creation. It
 * also syncs bills stored offline. On each resume, if unsynced bills exist and a network is
 * reported, the offline records are read and sent to the server one at a time. Each send's result
 * arrives through an observed LiveData, whose handler records success or failure, advances
 * currentUnggahPosition and sends the next record, so the chain depends on observeResponseInternal
 * being registered in onCreate. When the list runs out, uploaded records are deleted and failures
 * are posted as a report, and a successful report then deletes all remaining offline records.
 */
package com.welladex.mki.common.presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.customView.ToasterView
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.data.PayloadInfoTagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.TagihanSummary
import com.welladex.mki.reusable.Navigator
import com.welladex.mki.reusable.ReusableViewModel
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Built in the initializer, so it is ready before onCreate runs.
     */
    protected lateinit var gson: Gson
    /**
     * Single loading dialog reused by showLoadingDialog; pausing dismisses it but keeps the
     * instance, so the next call shows the same one.
     */
    protected var materialDialog: MaterialDialog? = null
    lateinit var preferenceProvider: PreferenceProvider
    lateinit var userSession: UserSession
    var navigate: Navigator = Navigator()
    /**
     * Glide options that show the not-available image both while loading and when loading fails.
     */
    protected var requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.img_notavailable)
        .error(R.drawable.img_notavailable)

    /**
     * Stays a default Pegawai unless the session holds one when onCreate runs.
     */
    protected var dataPegawai: Pegawai = Pegawai()

    /**
     * Offline bill records being uploaded, indexed by currentUnggahPosition; replaced only when no
     * chain is in progress.
     */
    var allTagihanRiwayat: ArrayList<TagihanList> = ArrayList()
    /**
     * Records whose upload failed with a code other than 321; reported when the chain ends, and
     * cleared when a new chain starts or after the report is posted.
     */
    var errorTagihanList: ArrayList<TagihanList> = ArrayList()
    /**
     * Records confirmed uploaded, handed for deletion from the offline store when the chain ends;
     * no method in this class clears it.
     */
    var terunggahTagihanList: ArrayList<TagihanList> = ArrayList()
    /**
     * Created on first use and scoped to this activity through the injector's factory.
     */
    private val viewModelTagihan: TagihanViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).tagihanVM())[TagihanViewModel::class.java]
    }
    private val vmReusable: ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector(this).reusableVM())[ReusableViewModel::class.java]
    }
    /**
     * Index of the record currently being sent; a value equal to or past the list size means no
     * chain is running.
     */
    var currentUnggahPosition = 0
    /**
     * Absolute path of the last file made by createImageFile.
     */
    var currentPhotoPath: String = ""

    init {
        createGson()
        currentPhotoPath = ""
    }

    /**
     * Order matters here. The theme must be set before super.onCreate to apply to the views it
     * creates. onCreatex runs before the default layout so it can set its own content. The session
     * is loaded before onActivityCreated so subclasses already see dataPegawai.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(getRoleTheme())
        super.onCreate(savedInstanceState)
        preferenceProvider = PreferenceProvider(this)
        onCreatex()
        // The layout from getView is inflated only when the content root is still empty, that is,
        // when onCreatex set no view.
        if (findViewById<android.view.ViewGroup>(android.R.id.content)?.childCount == 0) setContentView(getView())
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        userSession = UserSession(this)
        if (userSession.session != null)
            dataPegawai = userSession.session!!.pegawai

        onActivityCreated(savedInstanceState)
        observeVM()

        // Registers the observers that drive the upload chain; without them a started chain would
        // stop after its first record.
        observeResponseInternal()
    }

    /**
     * Uses the branch image path, prefixed with the stored server address, when a session exists
     * and the path is non-empty, and the stored company logo otherwise. Example: server "s/" and
     * path "a.png" give "s/a.png".
     */
    fun getPerusahaanLogo(): String {
        var logo = preferenceProvider.logoPerusahaan
        if (userSession.session != null) {
            val gambar = userSession.session!!.pegawai.cabang.gambar.path
            logo = if (gambar != "") preferenceProvider.server + gambar else logo
        }
        return logo
    }

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    abstract fun onCreatex()

    open fun observeVM() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Everything super just wrote, including view and fragment state, is removed, so a
        // recreated activity gets an empty bundle.
        outState.clear()
    }

    protected fun isCloseButtonIcon() = false

    protected open fun isHaveElevation() = true

    abstract fun getView(): Int

    open fun finishLoading() {

    }

    open fun startLoading() {

    }

    /**
     * Uses the layout's toolbar view when there is one, then shows the up arrow and the activity
     * title; elevation is removed when isHaveElevation returns false.
     */
    protected fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null)
            setSupportActionBar(toolbar)

        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowTitleEnabled(true)
            ab.title = title
            if (isCloseButtonIcon()) {
                ab.setHomeAsUpIndicator(
                    ContextCompat.getDrawable(this, R.drawable.ic_close_default)
                )
            }
            if (!isHaveElevation())
                ab.elevation = 0f
        }
    }

    /**
     * Also assigns userSession, because this runs before onCreate creates the session.
     */
    protected fun getRoleTheme(): Int {
        userSession = UserSession(this)
        return userSession.getTheme()
    }

    protected fun updateTitle(title: String, subTitle: String = "") {
        // Does nothing when no action bar is set.
        val actionBar = supportActionBar ?: return
        actionBar.title = title
        actionBar.subtitle = subTitle
    }

    /**
     * rootView must be non-null; the action button appears only when a listener is given.
     */
    protected fun showError(message: String, onActionClick: View.OnClickListener? = null, rootView: View?, actionButton: String = "Coba Lagi") {
        val snackbar = ToasterView.Builder(rootView!!, message, Snackbar.LENGTH_LONG)
            .setBackgroundColor(R.color.toasterError)
            .setTextColor(R.color.toasterText)
            .setActionTextColor(R.color.toasterText)
            .build()
        onActionClick?.let { snackbar.setAction(actionButton, it) }
        snackbar.show()
    }

    /**
     * Not cancelable, so back presses and outside taps don't dismiss it; only the positive button
     * does.
     */
    protected fun createDialog(title: String, message: String, click: ((MaterialDialog) -> Unit)? = null, positiveText: String = "OK") {
        MaterialDialog(this)
            .title(text = title)
            .message(text = message)
            .positiveButton(text = positiveText, click = click)
            .cancelable(false)
            .show()
    }

    protected fun createDialogWithBackButton(title: String, message: String, click: ((MaterialDialog) -> Unit)? = null, positiveText: String = "OK") {
        MaterialDialog(this)
            .title(text = title)
            .message(text = message)
            .positiveButton(text = positiveText, click = click)
            .cancelable(false)
            .negativeButton(text = "Kembali") {
                it.dismiss()
            }
            .cancelable(true)
            .show()
    }

    /**
     * Once a dialog exists, later calls just show it again, so a new title or cancelable flag is
     * ignored. Example: after a first call with isCancelable false, a later call with true still
     * shows no Kembali button.
     */
    protected fun showLoadingDialog(title: String = "Mohon tunggu...", isCancelable: Boolean = false) {
        materialDialog = if (materialDialog == null)
            MaterialDialog(this)
                .title(text = title)
                .message(text = "")
                .noAutoDismiss()
                .cancelable(isCancelable).also {
                    if (isCancelable) {
                        // Leaving the cancelable loading dialog this way also closes the activity.
                        it.negativeButton(text = "Kembali") {
                            finish()
                            it.dismiss()
                        }
                    }
                }
        else
            materialDialog
        materialDialog?.show()
    }

    protected fun closeLoadingDialog() {
        materialDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading dialog so it doesn't stay over the screen while paused.
        closeLoadingDialog()
    }

    /**
     * Declared as a member extension, so it can be called only in code where this activity is in
     * scope.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the primitive float and double types are registered, so boxed values such as nullable
     * Float? properties keep Gson's default output.
     */
    private fun createGson() {
        val gsonBuilder = GsonBuilder()
        // Whole numbers are written without a fractional part
        gsonBuilder.registerTypeAdapter(Float::class.javaPrimitiveType, object : JsonSerializer<Float> {
            override fun serialize(src: Float, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                if (src == src.toLong().toFloat()) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        })
        gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, object : JsonSerializer<Double> {
            override fun serialize(src: Double, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                if (src == src.toLong().toDouble()) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        })
        gson = gsonBuilder.create()
    }

    /**
     * Creates an empty, uniquely named jpg in the app's external pictures directory and records
     * its path; the non-null assertion throws if that directory is unavailable.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Offers three choices for the given number: a direct call, a chat link, or closing the
     * dialog.
     */
    protected fun hubungi(nomor: String, nama: String, activity: Activity, role: String = "") {
        MaterialDialog(activity)
            .title(text = "Hubungi $role")
            .message(text = "Hubungi $role $nama (${defaultValue(nomor, "-")}) sekarang")
            .positiveButton(text = "Telepon") {
                // Without CALL_PHONE, the dialog closes and the permission is requested with code
                // 1002. No call is placed, so the user must open the prompt again after granting.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    it.dismiss()
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 1002)
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:$nomor")
                    activity.startActivity(intent)
                }
            }
            .negativeButton(text = "Chat") {
                // An empty number falls back to "0" after the country code.
                val phoneNumberWithCountryCode = "+62" + defaultValue(nomor, "0")
                val message = "Hallo"

                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            String.format(
                                "https://api.whatsapp.com/send?phone=%s&text=%s",
                                phoneNumberWithCountryCode, message
                            )
                        )
                    )
                )
            }
            .neutralButton(text = "Kembali") {
                it.dismiss()
            }
            .cancelable(true)
            .show()
    }

    /**
     * Runs on every resume and starts a sync only if unsynced bills exist and Tools reports a
     * network.
     */
    fun isNeedSync() {
        if (viewModelTagihan.getTagihanBelumDisinkronkan() > 0 && Tools().verifyAvailableNetwork(this)) {
            getAllTagihanRiwayatOffline()
        }
    }

    override fun onResume() {
        super.onResume()
        isNeedSync()
    }

    /**
     * Reads the offline records on the IO dispatcher, then moves to the main thread, where the
     * chain state is changed.
     */
    fun getAllTagihanRiwayatOffline() {
        GlobalScope.launch {
            val list = withContext(Dispatchers.IO) {
                viewModelTagihan.readTagihanRiwayatOffline(this@BaseActivity)
            }
            Handler(Looper.getMainLooper()).post {
                // An upload chain that is still waiting for responses is left to finish.
                if (list.isNotEmpty() && currentUnggahPosition >= allTagihanRiwayat.size) {
                    allTagihanRiwayat.clear()
                    allTagihanRiwayat.addAll(list)
                    if (allTagihanRiwayat.size > 0) {
                        // Restarts from 0 with an empty error list. The first call sends one
                        // record and the observer sends the rest. Example: with three records
                        // loaded and the position at 1, a resume changes nothing; once the
                        // position is 3, a new read can restart the chain.
                        currentUnggahPosition = 0
                        errorTagihanList.clear()
                        unggahDataPenagihan()
                    }
                }
            }
        }
    }

    /**
     * Builds one POST for a bill record. Each code becomes an entry that shares the record's
     * payment date, jumlah_terbayar is the number of codes (three codes give "3"), and the entries
     * go as JSON in array_tagihan. The result arrives through responseLunasiTagihan, not as a
     * return value.
     */
    fun lunasiTagihan(tagihanList: TagihanList) {
        val kodeTagihanList = arrayListOf<PayloadInfoTagihan>()
        tagihanList.kodeTagihan.forEach { s ->
            kodeTagihanList.add(PayloadInfoTagihan().apply {
                kode_tagihan = s
                tanggal_bayar = defaultValue(tagihanList.tanggalBayar, "")
            })
        }
        val payload = Payload(
            Method.POST, arrayListOf(
                PayloadEntry("no_pelanggan", defaultValue(tagihanList.pelanggan.noPelanggan)),
                PayloadEntry("jumlah_terbayar", kodeTagihanList.count().toString()),
                PayloadEntry("array_tagihan", gson.toJson(kodeTagihanList))
            )
        )
        // voucher_id is sent only for a non-zero voucher id.
        if (tagihanList.voucher.id != 0)
            payload.payloads.add(PayloadEntry("voucher_id", tagihanList.voucher.id.toString()))
        viewModelTagihan.lunasiTagihan(payload)
    }

    /**
     * Sends at most one record per call and returns; the response observer advances the position
     * and calls again, so records go one after another. Once past the end, uploaded records are
     * deleted off the main thread, and any failures are reported after that.
     */
    fun unggahDataPenagihan() {
        if (currentUnggahPosition < allTagihanRiwayat.size) {
            val tagihan = allTagihanRiwayat[currentUnggahPosition]
            lunasiTagihan(tagihan)
            return
        }
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                viewModelTagihan.hapusTagihanRiwayat(this@BaseActivity, terunggahTagihanList)
            }
            Handler(Looper.getMainLooper()).post {
                // Failed records are reported as a JSON list of their summaries.
                if (errorTagihanList.size != 0) {
                    val list = arrayListOf<TagihanSummary>()
                    errorTagihanList.forEach {
                        list.add(it.getSummary())
                    }
                    val json = gson.toJson(list)
                    laporkanEmail(json)
                }
            }
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle.
     */
    fun observeResponseInternal() {
        viewModelTagihan.responseLunasiTagihan.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                    try {
                        // A 321 error is added to neither the failure list nor the uploaded list,
                        // so that record is left out of both the report and the deletion at the
                        // chain's end.
                        if (it.responseCode != 321)
                            errorTagihanList.add(allTagihanRiwayat[currentUnggahPosition])
                    } catch(e: IndexOutOfBoundsException) {

                    }
                    // Advancing after an error keeps one failed record from stalling the rest; an
                    // out-of-range position only skips the bookkeeping.
                    currentUnggahPosition++
                    unggahDataPenagihan()
                }
                Status.SUCCESS -> {
                    try {
                        // Marked for deletion from the offline store when the chain ends.
                        terunggahTagihanList.add(allTagihanRiwayat[currentUnggahPosition])
                    } catch(e: IndexOutOfBoundsException) {

                    }
                    currentUnggahPosition++
                    unggahDataPenagihan()
                }
                else -> {
                }
            }
        })
        vmReusable.postOnly.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                }
                // Any successful post through this view model's postOnly deletes every offline
                // record, including failed ones that were just reported.
                Status.SUCCESS -> {
                    clearTagihanRiwayat()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Clears the failure list at once and deletes all offline records on the IO dispatcher.
     */
    fun clearTagihanRiwayat() {
        errorTagihanList.clear()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                viewModelTagihan.hapusSemuaTagihanRiwayat(this@BaseActivity)
            }
            Handler(Looper.getMainLooper()).post {
            }
        }
    }

    /**
     * Sends the failure data as the message of a report with a fixed title to the report URL; its
     * success triggers clearTagihanRiwayat through the postOnly observer.
     */
    fun laporkanEmail(data: String) {
        val payload = Payload()
        payload.payloads.add(PayloadEntry("title", "[ERPRO] - Sync pelunasan tagihan gagal"))
        payload.payloads.add(PayloadEntry("message", data))
        payload.url = Urls.profil_kirim_laporan
        vmReusable.postOnly(payload)
    }
}
