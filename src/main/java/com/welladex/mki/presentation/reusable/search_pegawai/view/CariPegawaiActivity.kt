/*
 * Shows a searchable list of Pegawai records and a map of the same records as coloured markers,
 * with a floating button that switches between the two. Loading starts with getListPegawaiNoToken,
 * and the listsPegawai observer fills `lists` (the full set) and adapter.lists (the rows on
 * screen). It then calls prepareMap, whose onMapReady callback checks location permissions, plots
 * every record and connects a GoogleApiClient that centres the camera on the last known location.
 * Search text filters `lists` into adapter.lists through searchContent. EXTRA_TIPE decides what a
 * row tap does: in "cari" mode the record goes back to the caller as JSON; otherwise hubungi is
 * called.
 */
package com.welladex.mki.presentation.reusable.search_pegawai.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toString
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityCariPegawaiBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.reusable.search_pegawai.adapter.PegawaiAdapter
import com.welladex.mki.reusable.ReusableViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.MapsInitializer.Renderer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

/**
 * Registers itself as the callback for map readiness, GoogleApiClient connection events, fused
 * location updates and Maps SDK initialisation, so all of those results arrive at methods of this
 * activity.
 */
class CariPegawaiActivity : BaseActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapsSdkInitializedCallback{
    override fun getView(): Int {
        return R.layout.activity_cari_pegawai
    }

    private lateinit var binding: ActivityCariPegawaiBinding
    /**
     * Created lazily through the injector's factory, so the first access, in onActivityCreated,
     * builds it; it is scoped to this activity.
     */
    private val viewModel: ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector().reusableVM()).get(ReusableViewModel::class.java)
    }
    /**
     * Holds the full result of the last successful load and is never filtered; search always
     * starts from it, while adapter.lists holds the subset being shown.
     */
    private val lists = arrayListOf<Pegawai>()
    lateinit var adapter: PegawaiAdapter
    /**
     * Replaced in onActivityCreated from the intent extra; any value other than "cari" makes row
     * taps call hubungi.
     */
    var tipe: String = "cari"
    lateinit var googleMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    lateinit var mLocationRequest: LocationRequest
    lateinit var googleApiClient: GoogleApiClient
    /**
     * Set only once a last known location exists; goToCurrentLocation checks isInitialized before
     * using it.
     */
    lateinit var currentLatLng: LatLng

    /**
     * The binding must exist before anything else touches it, so it is inflated and set as content
     * here. The Maps SDK is then asked for the latest renderer, and the outcome is reported to
     * onMapsSdkInitialized.
     */
    override fun onCreatex() {
        binding = ActivityCariPegawaiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MapsInitializer.initialize(
            getApplicationContext(), Renderer.LATEST,
            this
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // With no extra, the null result becomes the text "null", which matches neither branch
        // below, so the title is not set and row taps take the non-"cari" path.
        tipe = intent.getStringExtra(EXTRA_TIPE).toString()
        if(tipe == "cari"){
            title = "Cari Pegawai"
        }else if(tipe == "lihat"){
            title = "List Pegawai"
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The screen starts on the list, and the button icon always shows the view it will switch
        // to.
        binding.rlList.visibility = View.VISIBLE
        binding.rlMap.visibility = View.GONE
        binding.fabToggle.setImageResource(R.drawable.ic_map_white_24dp)
        binding.fabToggle.setOnClickListener {
            if(binding.rlList.visibility == View.GONE){
                binding.rlList.visibility = View.VISIBLE
                binding.rlMap.visibility = View.GONE
                binding.fabToggle.setImageResource(R.drawable.ic_map_white_24dp)
            }else{
                binding.rlList.visibility = View.GONE
                binding.rlMap.visibility = View.VISIBLE
                binding.fabToggle.setImageResource(R.drawable.ic_list_white_24dp)
            }
            // Rebuilds the toolbar menu, so onCreateOptionsMenu runs again after each toggle.
            invalidateOptionsMenu()
        }
        setRecycleView()
        // A null resource is ignored. LOADING shows the loading text, ERROR ends loading and
        // passes the resource to Tools().handleError, and SUCCESS replaces the data.
        viewModel.listsPegawai.observe(this) {
            if (it != null) {
                when (it.status) {
                    Status.LOADING ->{
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // A SUCCESS resource is assumed to carry data; a null list would throw
                        // here.
                        val list = it.data!!
                        // Both lists are refilled with the same items, so the adapter starts
                        // unfiltered after each load even if adapter.query still holds an earlier
                        // search.
                        lists.clear()
                        adapter.lists.clear()
                        lists.addAll(list)
                        adapter.lists.addAll(list)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                        binding.tvInfoMeta.text = "Data ${lists.size.toCurrency()} pegawai ditampilkan"
                        // The map is requested only after data arrives, so onMapReady has records
                        // to plot.
                        prepareMap()
                    }
                }
            }
        }


        // Starts the load; results come back through the observer above.
        viewModel.getListPegawaiNoToken()
    }

    /**
     * Places a marker at the record's coordinates, titled with the name and with the last-use text
     * as the snippet ("-" when empty). The record id goes into the marker tag so a marker can be
     * traced back to its record.
     */
    fun addMarker(data: Pegawai): Marker {
        val latLng = LatLng(data.latitude, data.longitude)
        val nama = data.namaLengkap
        val last = data.terakhir_pakai_app.replaceEmpty("-")
        // Marker colour depends on the employee's role
        var markerColor = 0F
        // The checks run in order and the first match wins, so a record with both "admin" and
        // "kasir" gets blue. A record matching none keeps hue 0, which is the red default marker.
        if (data.getRoles_2().contains("kolektor") || data.getRoles_2().contains("kasir")) {
            markerColor = BitmapDescriptorFactory.HUE_BLUE
        } else if (data.getRoles_2().contains("admin")) {
            markerColor = BitmapDescriptorFactory.HUE_YELLOW
        } else if (data.getRoles_2().contains("teknisi")) {
            markerColor = BitmapDescriptorFactory.HUE_GREEN
        } else if (data.getRoles_2().contains("branch-manager")) {
            markerColor = BitmapDescriptorFactory.HUE_AZURE

        }
        // The returned marker is asserted non-null. googleMap must already be set, which holds
        // because the only caller is onMapReady after the assignment.
        val item = googleMap.addMarker(
            MarkerOptions().position(latLng).title(nama).snippet(last)
                .icon(BitmapDescriptorFactory.defaultMarker(markerColor))
        )!!
        item.tag = data.id
        return item
    }

    fun prepareMap() {
        // High-accuracy updates every 10000 ms, and no faster than every 1000 ms.
        // requestLocationUpdates uses this, so prepareMap must run first.
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000)
            .setFastestInterval(1000)

        // The cast fails if the layout has no SupportMapFragment with the id map. getMapAsync
        // answers later through onMapReady.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // Fine location is checked first, then coarse. A missing permission is requested and the
        // method returns without keeping the map; onRequestPermissionsResult asks for the map
        // again on grant, so this method reruns until both are held.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                RP_ACCESS_FINE_LOCATION
            )
            return
        } else if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                RP_ACCESS_COARSE_LOCATION
            )
            return
        }
        // The map is stored before the client connects, so goToCurrentLocation can use it once
        // onConnected fires.
        this.googleMap = map
        buildGoogleApiClient()
        this.googleMap.isMyLocationEnabled = true
        val uiSetting = this.googleMap.uiSettings
        uiSetting.isCompassEnabled = false
        uiSetting.setMyLocationButtonEnabled(true)

        // Markers come from the full `lists`, so the map ignores any search filter.
        for (data in lists) {
            addMarker(data)
        }
    }

    fun goToCurrentLocation() {
        // Both lateinit fields must be set: the map comes from onMapReady and the position from
        // onConnected. The camera is centred first, then the zoom is animated to ZOOM_DEFAULT.
        if (::googleMap.isInitialized && ::currentLatLng.isInitialized) {
            this.googleMap.moveCamera(
                CameraUpdateFactory.newLatLng(currentLatLng)
            )
            this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_DEFAULT))
        }
    }

    private fun setRecycleView(){
        adapter = PegawaiAdapter(this)
        binding.recycleView.setLayoutManager(LinearLayoutManager(this))
        binding.recycleView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = linearLayoutManager
        // The click position indexes adapter.lists, the filtered rows, so it matches the row the
        // user tapped even while a search is active.
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {
                        if(tipe == "cari"){
                            val intent = Intent()
                            // The selected record is serialised with gson under EXTRA_PEGAWAI and
                            // returned with RESULT_OK; the caller must decode the JSON.
                            intent.putExtra(EXTRA_PEGAWAI, gson.toJson(adapter.lists[position]))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }else{
                            val item = adapter.lists[position] as Pegawai
                            // Passes the phone number and name of the tapped row.
                            hubungi(item.nomorTelepon, item.namaLengkap, this@CariPegawaiActivity)
                        }
                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, which works because each request above asks for a single
        // permission. On denial a toast appears and the map stays without markers or location.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Both request codes lead to the same step. Requesting the map again reruns
            // onMapReady, which checks for the other permission next. mapFragment is already set,
            // because prepareMap always runs before these requests.
            if (requestCode == RP_ACCESS_COARSE_LOCATION) {
                mapFragment.getMapAsync(this)
            } else if (requestCode == RP_ACCESS_FINE_LOCATION) {
                mapFragment.getMapAsync(this)
            }
        } else {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Connecting is asynchronous and ends in onConnected or onConnectionFailed. Each full pass
     * through onMapReady builds a new client.
     */
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
    }

    override fun onConnected(p0: Bundle?) {
        // Needs both permissions. With a last known location the camera is centred; with none,
        // updates are requested and arrive at onLocationChanged.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                if (location == null) {
                    requestLocationUpdates()
                } else {
                    currentLatLng = LatLng(location.latitude, location.longitude)
                    goToCurrentLocation()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    override fun onConnectionSuspended(p0: Int) {
        Toast.makeText(this, "Connection Suspended", Toast.LENGTH_LONG).show()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Toast.makeText(this, "Connection Failed", Toast.LENGTH_LONG).show()

        // A resolvable failure starts the resolution flow under
        // CONNECTION_FAILURE_RESOLUTION_REQUEST; otherwise only the error code is logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(
                    this,
                    CONNECTION_FAILURE_RESOLUTION_REQUEST
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        } else {
            Log.i("lol", "Location services connection failed with code " + connectionResult.errorCode)
        }
    }

    override fun onLocationChanged(p0: Location) {
        TODO("not implemented")
    }

    override fun onPause() {
        super.onPause()
        // The client exists only after onMapReady has run with permissions, hence the
        // isInitialized check. Location updates are removed before disconnecting.
        if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
            googleApiClient.disconnect()
        }
    }

    fun requestLocationUpdates() {
        // Without both permissions this does nothing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                googleApiClient, mLocationRequest, this
            )
        }
    }

    override fun startLoading() {
        super.startLoading()
        // Hides the list and the search count so only the loading text shows.
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        // The choice rests on adapter.lists, so a search with no matches shows INFO_EMPTY even
        // when `lists` has records.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }

        // Refreshes the count line and redraws the adapter after every load or search.
        notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu_search, menu)
        val searchItem: MenuItem = menu!!.findItem(R.id.action_search)
        val searchViewAndroidActionBar: SearchView = searchItem.actionView as SearchView
        val searchEditText = searchViewAndroidActionBar.findViewById<EditText>(R.id.search_src_text) as EditText

        // Collapsing the search action restores the full list by searching with an empty query.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchContent("")
                return true
            }
        })


        // Filters on every edit, so results follow each keystroke.
        searchEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                searchContent(p0.toString())
            }
        })

        // The IME search action re-runs the current text, and any editor action hides the
        // keyboard. Returning false leaves the default handling in place.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView, p1: Int, p2: KeyEvent?): Boolean {
                if ((p1 == EditorInfo.IME_ACTION_SEARCH)) {
                    searchContent(view.text.toString())
                }
                hideKeyboard(searchEditText)
                return false
            }
        })

        return true
    }

    /**
     * The query is stored on the adapter. Only an exactly empty string restores the full list; any
     * other text, including spaces, goes through search. finishLoading then updates visibility and
     * counts.
     */
    fun searchContent(query: String) {
        adapter.query = query

        if (query.equals("")) {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
        } else {
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }
        finishLoading()
    }

    fun notifyDataSetChanged(){
        // For example, with 3 of 40 records shown, the text starts with 3, then "dari", then 40
        // formatted by toCurrency. When the counts are equal only the formatted total is shown, so
        // a query matching every record reads the same as no query.
        var text = "${adapter.lists.size} dari ${lists.size.toCurrency()} data pegawai ditampilkan"
        if(adapter.lists.size == lists.size){
            text = "${lists.size.toCurrency()} data pegawai ditampilkan"
        }
        binding.tvInfoPencarian.text = text
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * A linear scan over the full `lists` that keeps the original order. The query is lowercased
     * with the default locale before each comparison, and the result may be empty.
     */
    private fun search(query: String): ArrayList<Pegawai> {
        val result = arrayListOf<Pegawai>()
        for (o in lists) {
            val data = o as Pegawai
            if (data.isContainQuery(query.lowercase(Locale.getDefault()))) {
                result.add(data)
            }
        }
        return result
    }

    /**
     * A match in any one field is enough. The fields are lowercased, as search lowercases the
     * query. An empty name becomes "-", so the query "-" matches it.
     */
    private fun Pegawai.isContainQuery(query: String): Boolean {
        // Every field is tested even after a match is found; only whether any field matched is
        // returned.
        var found = false
        if (namaLengkap.replaceEmpty("-").lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        if (nomorTelepon.replaceEmpty("").lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        // Role names are joined with ", ", so a query such as "admin, kasir" can match across two
        // roles.
        if (roles_name.toString(", ").lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        if (getStatusSuspen().lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        if (current_apk_version_name.replaceEmpty("-").lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        if (terakhir_pakai_app.replaceEmpty("-").lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }
        if(getPosisi().lowercase(Locale.getDefault()).contains(query)) {
            found = true
        }

        return found
    }

    override fun onMapsSdkInitialized(renderer: Renderer) {
        // Logs which renderer the SDK actually chose, which can differ from the LATEST requested
        // in onCreatex.
        when (renderer) {
            Renderer.LATEST -> Log.d("MapsDemo", "The latest version of the renderer is used.")
            Renderer.LEGACY -> Log.d("MapsDemo", "The legacy version of the renderer is used.")
        }
    }

    companion object{
        val EXTRA_TIPE = "EXTRA_TIPE"
        val EXTRA_PEGAWAI = "EXTRA_PEGAWAI"
        val ZOOM_DEFAULT = 12f
        /**
         * Distinct request codes let onRequestPermissionsResult tell which permission was asked
         * for.
         */
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        val CONNECTION_FAILURE_RESOLUTION_REQUEST = 101
        /**
         * Builds the intent to open this screen, with tipe defaulting to "cari". A caller that
         * wants the chosen record must start it for a result and read EXTRA_PEGAWAI.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, tipe: String = "cari"): Intent {
            val intent = Intent(activity, CariPegawaiActivity::class.java)
            intent.putExtra(EXTRA_TIPE, tipe)
            return intent
        }
    }
}
