/*
 * Runs the main dashboard screen: a grid of role menus, a performance panel, version and server
 * labels, plus background chores started on creation. onFragmentCreated registers LiveData
 * observers on three view models and then fires the requests that feed them (FCM token, dashboard
 * info, location, installed-app check). Results come back through those observers, which set
 * session flags, rebuild the menu, raise update or suspension dialogs and store bills offline. The
 * fields isNeedUpdate and suspend, set by the dashboard-info observer, gate every menu click. File
 * work runs in GlobalScope IO coroutines and posts its UI step back to the main looper.
 */
package com.welladex.mki.presentation.dashboard.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.RoleManager
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.helper.GpsUtils
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.FragmentDashboardNewBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.dashboard.DashboardViewModel
import com.welladex.mki.presentation.dashboard.data.response.DashboardInfo
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.InfoPelunasanOfflineModel
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.InfoTagihanLunas
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PayloadPelunasan
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.adapter.MenuAdapter
import com.welladex.mki.reusable.model.AppVersion
import com.welladex.mki.reusable.model.ForbiddenApp
import com.welladex.mki.reusable.model.Menu
import com.welladex.mki.reusable.service.FcmTokenSync
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardFragment : BaseFragment() {

    /**
     * Backing field for the view binding; it is assigned in onCreateView, so every binding access
     * must come after that call.
     */
    private var _binding: FragmentDashboardNewBinding? = null
    private val binding get() = _binding!!
    /**
     * Each view model is created lazily on first use from its injector factory and scoped to this
     * fragment, so repeated accesses return the same instance.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProviders.of(this, injector.dashboardVM())
            .get(DashboardViewModel::class.java)
    }
    private val viewModelReusable: ReusableViewModel by lazy {
        ViewModelProviders.of(this, injector.reusableVM())
            .get(ReusableViewModel::class.java)
    }
    private val vmTagihan: TagihanViewModel by lazy {
        ViewModelProviders.of(this, injector.tagihanVM())
            .get(TagihanViewModel::class.java)
    }

    lateinit var adapter: MenuAdapter
    /**
     * Shared menu list: setRecycleViewMenu hands this same object to MenuAdapter, and createMenu
     * refills it in place so the click handler's menus[position] matches the adapter's rows.
     */
    var menus: ArrayList<Menu> = ArrayList()
    var currentAppVersion = AppVersion()
    var mainAppVersion = AppVersion()
    /**
     * Installed version code; stays -1 until getDashboardInfo reads it from package info, and the
     * dashboard-info observer compares it with the server's minimum version.
     */
    var currentVersion = -1
    /**
     * Both isNeedUpdate and suspend are set only by the dashboard-info observer and never reset in
     * this class; while either is active, menu clicks are redirected to dialogs unless debug mode
     * is on.
     */
    var isNeedUpdate = false
    var suspend = 0
    /**
     * Holds only the most recently launched offline job; each launch overwrites the previous
     * reference.
     */
    private var job: Job? = null
    /**
     * Added to Dispatchers.IO in every launch below, so an exception thrown inside those
     * coroutines (for example requireActivity after the fragment detaches) is swallowed and the
     * posted UI step never runs.
     */
    val exceptionHandler: CoroutineContext = DashboardExceptionHandler(CoroutineExceptionHandler)

    lateinit var googleApiClient: GoogleApiClient
    lateinit var mLocationRequest: LocationRequest
    /**
     * Set only by the last-location callback; getDashboardInfo and updateDataPegawai check
     * isInitialized before reading it.
     */
    lateinit var currentLatLng: LatLng
    /**
     * Ensures the offline-settlement upload is attempted at most once per fragment instance, on
     * the first onResume.
     */
    var cekPelunasanOfflineDone = false
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Becomes true once a payload carrying latitude and longitude has been built, after which
     * updateDataPegawai sends nothing more.
     */
    var isLocationUpdated = false

    override fun getViewId() = R.layout.fragment_dashboard_new

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Loading and finished states swap the loading text and the menu grid, so the menu is hidden
     * while any observed request is in flight.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvLoading.visibility = View.VISIBLE
        binding.rvMenu.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.tvLoading.visibility = View.GONE
        binding.rvMenu.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun onFragmentCreated() {
        // Must run before getCurrentLocation, which reads lastLocation through this client.
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())

        binding.tvPanduan.setOnClickListener {
            navigate.webView(requireActivity(), Var.url_panduan, "Panduan Erpro")
        }

        // Shows the installed version name with a "v" prefix, for example "v2.3.1", and the
        // configured server URL.
        val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val version = "v" + pInfo.versionName
        binding.tvVersion.text = version
        binding.tvUrl.text = preferenceProvider.server

        Glide.with(this)
            .applyDefaultRequestOptions(requestOptions)
            .load(perusahaanLogo)
            .into(binding.ivLogo)

        // The menu grid and cached performance info are drawn from local state first, before any
        // network result arrives.
        setRecycleViewMenu()
        setPerformanceInfo()

        askPermissions()

        // Observers are registered before the requests at the end of this method, so the LOADING,
        // SUCCESS and ERROR values those requests produce are caught here.
        viewModelReusable.dashboardInfo.observe(this, {
            it?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(requireActivity(), it, false)
                    }
                    Status.SUCCESS -> {
                        it.data?.let { data ->
                            println("tagihan_offline: ${data.tagihan_offline}")
                            // A zero tagihan_offline count hides the offline bill menu; any other
                            // value shows it and starts the once-a-day bill download.
                            if (data.tagihan_offline == 0) {
                                userSession.setShowMenuTagihan(false)
                            } else {
                                userSession.setShowMenuTagihan(true)
                                getListTagihanUnduhan()
                            }

                            // The menu is rebuilt after the tagihan-menu flag is stored, so
                            // getMenus runs after that flag changes.
                            createMenu()

                            try {
                                data.app_version?.let { appVersion ->
                                    currentAppVersion = appVersion
                                    // Forces an update when the installed code is below the server
                                    // minimum, e.g. currentVersion 12 and minimumVersionCode 15
                                    // sets isNeedUpdate and shows the blocking update dialog.
                                    if (currentVersion < currentAppVersion.minimumVersionCode) {
                                        isNeedUpdate = true
                                        alertAppVersion()
                                    }
                                }
                                // Only a suspend value of exactly 1 is copied into the field and
                                // announced; any other value leaves it unchanged.
                                if (data.pegawai.suspend == 1) {
                                    suspend = data.pegawai.suspend
                                    alertSuspend()
                                }

                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }

                            // Runs after the version and suspension checks, and also when those
                            // checks throw IllegalArgumentException, since that exception is
                            // caught above.
                            checkForbiddenApp(data)

                        }

                        finishLoading()
                    }
                }
            }
        })

        viewModelReusable.updateDataPegawai.observe(this, {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(requireActivity(), it, false)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                    }
                }
            }
        })

        // Loading or error hides the performance card; success caches the data in the session and
        // redraws from that cache through setPerformanceInfo.
        viewModelReusable.performanceInfo.observe(this, {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        binding.cvPerformanceInfo.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        binding.cvPerformanceInfo.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        it.data?.let { data ->
                            userSession.setPerformanceInfo(data)
                            setPerformanceInfo()
                        }
                    }
                }
            }
        })

        vmTagihan.listTagihanUnduhan.observe(this, {
            it?.let { response ->
                when (response.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    // Loading is not finished here; writeTagihanAktifOffline ends it after the
                    // offline file is written.
                    Status.SUCCESS -> {
                        val listTagihan = response.data as List<TagihanList>
                        writeTagihanAktifOffline(listTagihan)
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(requireActivity(), response)
                    }
                }
            }
        })

        // A successful bulk payment of offline settlements triggers deletion of the local
        // settlement files before the loading state ends.
        vmTagihan.responsePembayaranTagihanKolektif.observe(this, {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.SUCCESS -> {
                        handlePelunasanBerhasil()
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(requireActivity(), it)
                    }
                }
            }
        })

        // The dashboard-info request is issued before the location lookup, so its first payload
        // usually has no coordinates; the location callback then sends them through
        // updateDataPegawai.
        callApiUpdateTokenFirebase()
        println("xxx 2")
        getDashboardInfo()
        getCurrentLocation()
        getInstalledApps()
        println("xxx 3")
    }

    override fun onResume() {
        super.onResume()
        Log.d("dashboardFragment", "onResume cekPelunasanOfflineDone: $cekPelunasanOfflineDone")
        // The flag is set before launching, so a later resume of the same instance never resubmits
        // settlements.
        if (!cekPelunasanOfflineDone) {
            cekPelunasanOfflineDone = true
            cekPelunasanTagihanOffline()
        }
    }

    fun cekPelunasanTagihanOffline() {
        Log.d("dashboardFragment ", "cekPelunasanTagihanOffline 1")
        // Reads stored settlements on the IO dispatcher, then posts back to the main looper
        // because building the payload and calling the view model touch main-thread state; an
        // empty list submits nothing.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val result = Offline.readPelunasanOffline(requireActivity())
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                if (result.pelunasanTagihanOfflines.size > 0) {
                    pelunasanTagihanKolektif(result)
                }
            }
        }
    }

    fun handlePelunasanBerhasil() {
        // Clears the local settlement files on IO and reports on the main thread; a return of -1
        // means clearing failed, otherwise it is the count, e.g. 3 gives "3 data pelunasan offline
        // berhasil dikirim ke pusat".
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val deletedFiles = Offline.clearPelunasanOffline(requireActivity())
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                if (deletedFiles != -1) {
                    createDialog(
                        "Info",
                        "$deletedFiles data pelunasan offline berhasil dikirim ke pusat"
                    ) {
                        it.dismiss()
                    }
                } else {
                    createDialog(
                        "Gagal",
                        "Terjadi kesalahan saat menyesuaikan file local pelunasan"
                    ) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Turns each stored settlement into one PayloadPelunasan holding the customer number, payment
     * time and a list of paid amounts per bill code, then posts the whole list as JSON under the
     * single key "data".
     */
    fun pelunasanTagihanKolektif(infoPelunasanOfflineModel: InfoPelunasanOfflineModel) {

        val payloads: MutableList<PayloadPelunasan> = mutableListOf()
        infoPelunasanOfflineModel.pelunasanTagihanOfflines.let {
            for (dataInfo: PelunasanTagihanOfflineModel in it) {
                val payloadPelunasan = PayloadPelunasan()
                // A settlement whose customer has a null noPelanggan throws NullPointerException
                // here and aborts the whole submission.
                payloadPelunasan.no_pelanggan = dataInfo.pelanggan.noPelanggan!!
                payloadPelunasan.waktu_bayar = dataInfo.waktuPelunasan
                val infoTagihan: ArrayList<InfoTagihanLunas> = arrayListOf()
                dataInfo.tagihanDetails.let { details ->
                    for (detail in details) {
                        val kode: String = detail.kode
                        val dibayarkan: Double = detail.total
                        infoTagihan.add(InfoTagihanLunas(dibayarkan, kode))
                    }
                }
                payloadPelunasan.pelunasans = infoTagihan

                payloads.add(payloadPelunasan)
            }
        }

        val payload = Payload(
            Method.POST, ArrayList(
                listOf(
                    PayloadEntry("data", gson.toJson(payloads))
                )
            )
        )

        vmTagihan.pembayaranTagihanKolektif(payload)
    }

    @SuppressLint("SetTextI18n")
    fun setPerformanceInfo() {
        // Draws up to seven performance entries from the session cache, each row shown only if an
        // entry exists for it; any entries after the seventh are ignored and an empty list hides
        // the card.
        val performances = userSession.getPerformanceInfo().performance_infos
        println("xxx setPerformanceInfo performances.size: ${performances.size}")
        if (performances.size > 0) {
            binding.cvPerformanceInfo.visibility = View.VISIBLE

            // The second container llKontenB is shown only when there are more than four entries,
            // as it holds rows five to seven.
            if (performances.size > 4) {
                binding.llKontenB.visibility = View.VISIBLE
            } else {
                binding.llKontenB.visibility = View.GONE
            }

            binding.tvLabelKonten1.text = performances[0].label
            binding.tvValueKonten1.text = performances[0].value


            // The first entry must be a whole number with optional percent signs, or toInt throws
            // NumberFormatException; it maps 0–100 onto 0–180 with integer division, e.g. "75%"
            // gives 135 and "33%" gives 59.
            val prosentase = performances[0].value.replace("%", "").toInt()
            val pointSize = (prosentase * 180) / 100
            println("cder pointSize: $pointSize | prosentase: $prosentase")
            binding.performanceGauge.setPointSize(pointSize)

            if (performances.size > 1) {
                binding.llKonten2.visibility = View.VISIBLE

                binding.tvLabelKonten2.text = performances[1].label
                binding.tvValueKonten2.text = performances[1].value
            } else {
                binding.llKonten2.visibility = View.GONE
            }

            if (performances.size > 2) {
                binding.llKonten3.visibility = View.VISIBLE

                binding.tvLabelKonten3.text = performances[2].label
                binding.tvValueKonten3.text = performances[2].value
            } else {
                binding.llKonten3.visibility = View.GONE
            }

            if (performances.size > 3) {
                binding.llKonten4.visibility = View.VISIBLE

                binding.tvLabelKonten4.text = performances[3].label
                binding.tvValueKonten4.text = performances[3].value
            } else {
                binding.llKonten4.visibility = View.GONE
            }

            if (performances.size > 4) {
                binding.llKonten5.visibility = View.VISIBLE

                binding.tvLabelKonten5.text = performances[4].label
                binding.tvValueKonten5.text = performances[4].value
            } else {
                binding.llKonten5.visibility = View.GONE
            }

            if (performances.size > 5) {
                binding.llKonten6.visibility = View.VISIBLE

                binding.tvLabelKonten6.text = performances[5].label
                binding.tvValueKonten6.text = performances[5].value
            } else {
                binding.llKonten6.visibility = View.GONE
            }

            if (performances.size > 6) {
                binding.llKonten7.visibility = View.VISIBLE

                binding.tvLabelKonten7.text = performances[6].label
                binding.tvValueKonten7.text = performances[6].value
            } else {
                binding.llKonten7.visibility = View.GONE
            }

        } else {
            binding.cvPerformanceInfo.visibility = View.GONE
        }
    }

    /**
     * Checks every server-listed forbidden app for installation, collects the installed ones,
     * shows at most one blocking dialog for an installed app with block_app 1, then syncs the
     * installed list when it differs from the one stored for the employee.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun checkForbiddenApp(dashboardInfo: DashboardInfo) {
        val listApps: MutableList<ForbiddenApp> = mutableListOf()
        var isAlreadyShowDialog = false
        for (app: ForbiddenApp in dashboardInfo.forbiddenapps) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so only
                // installed apps reach the lines below; absent ones are just logged.
                requireActivity().packageManager.getPackageInfo(
                    app.application_id,
                    PackageManager.GET_ACTIVITIES
                )

                if (app.block_app == 1 && !isAlreadyShowDialog) {
                    println("checkForbiddenApp createDialog")
                    createDialog(
                        "Info",
                        "Aplikasi tidak dapat digunakan jika ${app.name} terinstall."
                    ) {
                        it.dismiss()
                        // Closing the dialog finishes this activity and every activity below it in
                        // the same task, which ends use of the app.
                        requireActivity().finishAffinity()
                    }

                    isAlreadyShowDialog = true
                }

                listApps.add(app)

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // Sync only when the installed forbidden apps differ from the ones stored for the employee
        if (listApps.size == dashboardInfo.pegawai.forbiddenapps.size) {
            // Same size is not enough: any installed id not found in the stored list triggers one
            // sync, e.g. installed [A, B] against stored [A, C] syncs because B is missing.
            for (appList: ForbiddenApp in listApps) {
                var isSame = false
                for (appPegawai: ForbiddenApp in dashboardInfo.pegawai.forbiddenapps) {
                    if (appList.application_id == appPegawai.application_id) {
                        isSame = true
                    }
                }
                if (!isSame) {
                    syncForbiddenApp(listApps)
                    break
                }
            }
        } else {
            syncForbiddenApp(listApps)
        }
    }

    /**
     * Sends the installed forbidden apps as one JSON array under the key "application_id_json".
     */
    fun syncForbiddenApp(apps: List<ForbiddenApp>) {
        val payload = Payload()
        payload.payloads.add(
            PayloadEntry(
                "application_id_json",
                gson.toJson(apps)
            )
        )
        viewModelReusable.syncForbiddenApp(payload)
    }

    /**
     * Applies a fixed local blocklist only to employees whose cabangId is 2; the first installed
     * entry found shows the closing dialog and stops the scan.
     */
    fun getInstalledApps() {
        // Throws NullPointerException if the user session has not been loaded.
        val defaultCabang = userSession.session!!.pegawai.cabangId
        if (defaultCabang == 2) {

            val listForbiddenApp = listOf(
                ForbiddenApp("com.mobile.legends", "Mobile Legends"),
                ForbiddenApp("com.dts.freefireth", "Garena Free Fire"),
                ForbiddenApp("com.supercell.clashofclans", "Clash Of Clans"),
                ForbiddenApp("com.supercell.clashroyale", "Clash Royale"),
                ForbiddenApp("com.garena.game.kgid", "Garena AOV"),
                ForbiddenApp("com.tencent.ig", "PUBG"),
                ForbiddenApp("com.garena.game.codm", "Call of Duty"),
                ForbiddenApp("com.weplay.motogp", "MotoGP Racing '9"),
            )

            for (app in listForbiddenApp) {
                try {
                    requireActivity().packageManager.getPackageInfo(
                        app.application_id,
                        PackageManager.GET_ACTIVITIES
                    )
                    createDialog(
                        "Info",
                        "Aplikasi tidak dapat digunakan jika ${app.name} terinstall."
                    ) {
                        // This callback does not dismiss; it finishes the task's activities, so
                        // the dialog cannot be used to continue.
                        requireActivity().finishAffinity()
                    }
                    break

                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Reads the last known location only when both location permissions are granted and GPS or
     * network location is on; otherwise it asks for permission or offers to turn GPS on.
     */
    fun getCurrentLocation() {
        println("xxx getCurrentLocation")
        if (checkPermissions()) {
            if (isLocationEnabled()) {

                // Permissions are requested again here only when both fine and coarse are denied.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        RP_LOCATION
                    )
                    return
                }

                fusedLocationProviderClient.lastLocation.addOnCompleteListener(
                    requireActivity()
                ) { task ->
                    val location = task.result
                    if (location != null) {
                        currentLatLng = LatLng(location.latitude, location.longitude)

                        println("xxx getCurrentLocation // location: ${location.latitude},${location.longitude}")

                        // Sends the coordinates right away through updateDataPegawai, since the
                        // dashboard-info request issued earlier usually went without them.
                        updateDataPegawai()
                    }
                }

            } else {
                createDialog("Izinkan akses lokasi", "Anda perlu mengizinkan akses lokasi terlebih dahulu") {
                    it.dismiss()
                    // GpsUtils is asked to prompt for turning GPS on; the empty callback means
                    // nothing else happens here afterward, so the location is read only on a later
                    // getCurrentLocation call.
                    GpsUtils(requireActivity()).turnGPSOn {

                    }
                }
            }
        } else {
            // Uses RP_LOCATION as the request code, so the result arrives in whichever component
            // handles that code.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                RP_LOCATION
            )
        }
    }

    /**
     * True only when both fine and coarse location are granted; having just one counts as not
     * granted.
     */
    fun checkPermissions(): Boolean {
        return (ActivityCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                ) && ActivityCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either the GPS or the network provider being enabled is enough.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    fun callApiUpdateTokenFirebase() {
        FcmTokenSync.sync(requireContext())
    }

    /**
     * Refreshes dashboard and performance info only when Tools().getDiffTimeLong reports more than
     * 3600 since the stored last-update time; otherwise it only redraws the last-update label from
     * that stored time.
     */
    fun getDashboardInfo() {
        println("xxx getDashboardInfo")
        val data = Tools().getDiffTimeLong(userSession.getLastUpdateDashboardInfo())
        println("xxx getDashboardInfo diffTime: ${data}")
        if (data > 3600) {
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            val applicationId = requireActivity().packageName
            // Also sets currentVersion, which the dashboard-info observer compares with the server
            // minimum when the response arrives.
            currentVersion = pInfo.versionCode
            val version = pInfo.versionName
            val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE}"
            val level = "${Tools().getBatteryPercentage(requireActivity())}%"

            val payload = Payload(
                Method.POST, ArrayList(
                    listOf(
                        PayloadEntry("application_id", applicationId),
                        PayloadEntry("current_apk_version_code", currentVersion.toString()),
                        PayloadEntry("current_apk_version_name", version.toString()),
                        PayloadEntry("device_info", deviceInfo),
                        PayloadEntry("terakhir_pakai_app", Tools().getCurrentTime()),
                        PayloadEntry("battery_percentage", level)
                    )
                )
            )

            val payloadPerformanceInfo = Payload(
                Method.POST, ArrayList(
                    listOf(
                        PayloadEntry("application_id", applicationId)
                    )
                )
            )

            // Coordinates are added only if the location callback has already run; when they are,
            // isLocationUpdated stops updateDataPegawai from sending them again.
            if (this::currentLatLng.isInitialized) {
                payload.payloads.add(PayloadEntry("latitude", currentLatLng.latitude.toString()))
                payload.payloads.add(PayloadEntry("longitude", currentLatLng.longitude.toString()))
                isLocationUpdated = true
            }

            viewModelReusable.getDashboardInfo(payload)
            viewModelReusable.getPerformanceInfo(payloadPerformanceInfo)
            // The timestamp is stored as soon as the requests are sent, not when they succeed, so
            // a failed request still starts the next waiting period.
            userSession.setLastUpdateDashboardInfo()
        }

        binding.tvLastUpdate.text = "Last update: ${Tools().getDateTimeFromLong(userSession.getLastUpdateDashboardInfo())}"
    }

    /**
     * Sends device, version and location data at most once per fragment: it is skipped in debug
     * mode and after coordinates have gone out in any payload.
     */
    fun updateDataPegawai() {
        println("xxx updateDataPegawai isLocationUpdated: ${isLocationUpdated}")
        if (!preferenceProvider.isDebugMode) {
            if (!isLocationUpdated) {
                try {
                    val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
                    val applicationId = requireActivity().packageName
                    currentVersion = pInfo.versionCode
                    val version = pInfo.versionName
                    val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE}"

                    val payload = Payload(
                        Method.POST, ArrayList(
                            listOf(
                                PayloadEntry("application_id", applicationId),
                                PayloadEntry("current_apk_version_code", currentVersion.toString()),
                                PayloadEntry("current_apk_version_name", version.toString()),
                                PayloadEntry("device_info", deviceInfo),
                                PayloadEntry("terakhir_pakai_app", Tools().getCurrentTime())
                            )
                        )
                    )

                    if (this::currentLatLng.isInitialized) {
                        payload.payloads.add(PayloadEntry("latitude", currentLatLng.latitude.toString()))
                        payload.payloads.add(PayloadEntry("longitude", currentLatLng.longitude.toString()))
                        // The flag is set only when coordinates are included, so a call without a
                        // location leaves later calls free to send again.
                        isLocationUpdated = true
                    }

                    viewModelReusable.updateDataPegawai(payload)
                } catch (e: IllegalStateException) {
                    println("UPDATE PEGAWAI FAILED e: ${e.localizedMessage}")
                }
            }
        }
    }

    /**
     * Shows a non-cancelable update dialog with three buttons; none of them clears isNeedUpdate,
     * so menu clicks keep reopening it.
     */
    fun alertAppVersion() {
        val message =
            "Anda wajib update aplikasi versi terbaru terlebih dahulu sebelum dapat menggunakan aplikasi. \nSilahkan download aplikasi terbaru di link berikut : ${currentAppVersion.downloadLink}"
        MaterialDialog(requireActivity())
            .title(text = "Update Aplikasi")
            .message(text = message)
            .positiveButton(text = "Update sekarang") {
                val url = currentAppVersion.downloadLink
                try {
                    // Opens the download link in whatever app handles ACTION_VIEW; if none exists,
                    // the exception message is shown in a "Gagal" dialog.
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    })
                } catch (e: ActivityNotFoundException) {
                    val errorMessage = e.localizedMessage ?: ""
                    createDialog("Gagal", errorMessage)
                    e.printStackTrace()
                }

                it.dismiss()
            }
            .cancelable(false)
            .negativeButton(text = "Copy link") {
                // The clipboard service is cast as nullable, so if it is missing the copy is
                // skipped but the toast still appears.
                val clipboard: ClipboardManager? =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("text", currentAppVersion.downloadLink)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    currentAppVersion.downloadLink + " dicopy",
                    Toast.LENGTH_SHORT
                ).show()
                it.dismiss()
            }
            .cancelable(false)
            .neutralButton(text = "Kembali") {
                it.dismiss()
            }
            .cancelable(false)
            .show()
    }

    /**
     * Chooses the collector-specific suspension text when the role name is "kolektor" in any
     * letter case, and the general text for every other role.
     */
    fun alertSuspend() {
        val message = if (RoleManager.ROLE_NAME.lowercase(Locale.getDefault()) == "kolektor") {
            "Anda tidak dapat beraktivitas saat ini karena akun anda ditangguhkan karena anda belum melakukan closing. Silahkan hubungi bagian admin untuk menggunakan akun anda kembali"
        } else {
            "Anda tidak dapat beraktivitas saat ini karena akun anda ditangguhkan. Silahkan hubungi bagian admin untuk menggunakan akun anda kembali"
        }
        MaterialDialog(requireActivity())
            .title(text = "Akun Anda Ditangguhkan")
            .message(text = message)
            .positiveButton(text = "Ok") {
                it.dismiss()
            }
            .cancelable(false)
            .show()
    }

    private fun setRecycleViewMenu() {
        adapter = MenuAdapter(requireContext(), menus)
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMenu.adapter = adapter
        // The three-column grid replaces the linear layout manager assigned above, since it is
        // assigned last.
        binding.rvMenu.layoutManager = GridLayoutManager(context, 3)

        val verticalSpaceHeight = 0
        val spanCount = 3
        binding.rvMenu.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                requireActivity(),
                verticalSpaceHeight,
                true
            )
        )

        binding.rvMenu.addOnItemTouchListener(
            RecyclerViewTouchListener(
                requireContext(),
                binding.rvMenu,
                object : RecyclerViewClickListener {
                    // Clicks are matched by exact menu title; a title not listed in the branches
                    // below does nothing.
                    override fun onClick(view: View, position: Int) {
                        val isDebugMode = preferenceProvider.isDebugMode

                        println("cekk onClick isNeedUpdate: $isNeedUpdate | suspend: $suspend")
                        // Navigation is allowed when no update is required and the user is not
                        // suspended, or at any time in debug mode.
                        if ((!isNeedUpdate && suspend == 0) || isDebugMode) {

                            when (menus[position].title) {
                                "Dashboard" -> navigate.laporanDashboard(requireActivity())
                                "Pantau Pegawai" -> navigate.pantauPegawai(requireActivity())
                                "Peta Pelanggan" -> navigate.goto(
                                    requireActivity(),
                                    navigate.pelangganSaya(requireActivity())
                                )
                                "Target Kolektor" -> navigate.goto(
                                    requireActivity(),
                                    navigate.agregatIuran(requireActivity())
                                )
                                "Tagihan Pelanggan" -> navigate.tagihanPelanggan(requireActivity())
                                "Bayar Iuran" -> navigate.goto(
                                    requireActivity(),
                                    navigate.tagihan(requireActivity(), "iuran")
                                )
                                "Setoran Iuran" -> navigate.goto(
                                    requireActivity(),
                                    navigate.closing(requireActivity(), "tagihan")
                                )
                                "Iuran Offline" -> navigate.goto(
                                    requireActivity(),
                                    navigate.listTagihanOffline(requireActivity())
                                )
                                "Iuran Tagihan" -> navigate.goto(
                                    requireActivity(),
                                    navigate.tagihan(requireActivity(), "iuran")
                                )
                                "Setoran SPK" -> navigate.goto(
                                    requireActivity(),
                                    navigate.closing(requireActivity(), "spk")
                                )
                                "SPK" -> navigate.goto(requireActivity(), navigate.spkMain(requireActivity()))
                                "Admin Billing" -> navigate.adminBillingMain(requireActivity())
                                "Validasi Voucher" -> navigate.validasiVoucherMain(requireActivity())
                                "Material" -> navigate.goto(requireActivity(), navigate.inventory(requireActivity()))
                                "Permintaan" -> navigate.goto(
                                    requireActivity(),
                                    navigate.permintaanMain(requireActivity())
                                )
                                "Riwayat Permintaan" -> navigate.goto(requireActivity(), navigate.riwayatPermintaan(requireActivity()))
                                "Laporan SPK" -> navigate.permintaanMasuk(requireActivity())
                                "Verifikasi Permintaan" -> navigate.adminPermintaanMain(
                                    requireActivity(),
                                    "admin-cs",
                                    "Verifikasi Permintaan"
                                )
                                "Kelola SPK" -> navigate.adminPermintaanMain(
                                    requireActivity(),
                                    "admin-teknik",
                                    "Kelola SPK"
                                )
                                "Perusahaan" -> navigate.editPerusahaan(requireActivity())
                                "Pelunasan Offline" -> navigate.listPelunasanOffline(requireActivity())
                                "Tagihan Kasir" -> navigate.goto(requireActivity(), navigate.tagihanKasir(requireActivity()))
                            }
                        } else {
                            // A suspended user can still open the two closing screens. Every other
                            // title shows the update dialog, or the suspension notice when no
                            // update is needed.
                            if (suspend == 1) {
                                when (menus[position].title) {
                                    "Setoran Iuran" -> navigate.goto(
                                        requireActivity(),
                                        navigate.closing(requireActivity(), "tagihan")
                                    )
                                    "Setoran SPK" -> navigate.goto(
                                        requireActivity(),
                                        navigate.closing(requireActivity(), "spk")
                                    )
                                    else -> {
                                        if (isNeedUpdate) alertAppVersion() else alertSuspend()
                                    }
                                }
                            } else {
                                // Here suspend is not 1, so the only reason to block is a required
                                // update.
                                alertAppVersion()
                            }
                        }
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )

        // Fills the grid at once from getMenus, before any dashboard info has arrived.
        createMenu()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createMenu() {
        menus.clear()
        menus.addAll(viewModel.getMenus())
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    fun getListTagihanUnduhan() {
        val lastDateDataTagihan = userSession.getLastDateDataTagihan()
        val todayDate = Tools().getDateToday()
        println("lols writeTagihanOffline lastDateDataTagihan: $lastDateDataTagihan | todayDate: $todayDate")
        if (todayDate != lastDateDataTagihan) {
            // Requests page 1 with limit "0".
            val payload = Payload(
                Method.POST, arrayListOf(
                    PayloadEntry(
                        "page",
                        "1"
                    ),
                    PayloadEntry(
                        "limit",
                        "0"
                    )
                )
            )

            vmTagihan.getListTagihanUnduhan(payload)
        }
    }

    fun writeTagihanAktifOffline(selectedTagihanList: List<TagihanList>) {
        println("lols writeTagihanOffline requesting READ_EXTERNAL_STORAGE permissions 1")
        // Writes the bills on IO, then on the main thread stores today's date even if the write
        // failed, so a failed day is not retried until the date changes; the dialog reports the
        // result, e.g. 40 bills saved gives "Data tagihan 40 pelanggan Berhasil disimpan offline."
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val result = Offline.writeTagihanOffline(
                requireActivity(),
                selectedTagihanList.toMutableList()
            )
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                userSession.setLastDateDataTagihan()
                closeLoadingDialog()
                finishLoading()
                val status = if (!result) "Gagal" else "Berhasil"
                createDialog(
                    status,
                    "Data tagihan ${selectedTagihanList.size} pelanggan $status disimpan offline."
                ) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Passes the permission request to the host activity only when it is a MainDashboardActivity;
     * any other host asks for nothing.
     */
    fun askPermissions() {
        if (activity is MainDashboardActivity) {
            (activity as MainDashboardActivity?)?.askPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is a lateinit field, so disconnect is only called when something has assigned
        // it.
        if (this::googleApiClient.isInitialized) {
            googleApiClient.disconnect()
        }
    }

    companion object {
        val tags = "dashboard"
        fun newInstance() = DashboardFragment()
        /**
         * Request code passed with every location permission request made here.
         */
        val RP_LOCATION = 300
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        val RC_TURN_ON_GPS = 101
    }
}
