/*
 * Shows the user's customers who have billing coordinates, both as clustered pins on a Google map
 * and as a searchable list, and opens a customer's billing detail when one is tapped.
 * onActivityCreated wires the pane toggle and list, observes the view model and starts the load.
 * On success the result is copied into lists (the full set) and adapter.lists (the displayed,
 * filterable set), then setMap asks for the map asynchronously. onMapReady stores googleMap,
 * builds a ClusterManager, adds one cluster item per customer and centers on the last known
 * location. Anything that touches googleMap or clusterManager depends on onMapReady having run
 * first, because both are lateinit and assigned only there.
 */
package com.welladex.mki.presentation.tagihan.view.peta_pelanggan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.helper.GpsUtils
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.explodeToArray
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPelangganSayaBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.dashboard.view.DashboardFragment
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.presentation.reusable.search_pelanggan.adapter.PelangganAdapter
import com.welladex.mki.presentation.tagihan.data.cluster_map.MarkerClusterItem
import com.welladex.mki.presentation.tagihan.data.cluster_map.MarkerClusterRender
import com.welladex.mki.presentation.tagihan.dialog.RecycleViewDialog
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager

import java.util.Locale

/**
 * Hosts two panes, rlMap and rlList, with only one visible at a time, and the toolbar search
 * exists only while the list pane is showing.
 */
class PetaPelangganActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Request codes and the zoom level; RP_LOCATION and RP_ACCESS_FINE_LOCATION are the codes
     * onRequestPermissionsResult reacts to.
     */
    companion object {

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            // Explicit intent with no extras, so the screen needs no input from the caller.
            return Intent(activity, PetaPelangganActivity::class.java)
        }

        val RC_AUTOCOMPLETE = 100
        val CONNECTION_FAILURE_RESOLUTION_REQUEST = 101
        val RP_LOCATION = 300
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        /**
         * Zoom level applied by goToSpesificLocation after the camera moves to the device
         * position.
         */
        val ZOOM_DEFAULT = 12.0f
    }

    /**
     * Created lazily on first access, which is the observe call in onActivityCreated, using the
     * factory supplied by the injector.
     */
    private val viewModel: SearchPelangganViewModel by lazy {
        ViewModelProviders.of(this, getInjector().searchPelangganVM())
                .get(SearchPelangganViewModel::class.java)
    }

    private lateinit var binding: ActivityPelangganSayaBinding

    /**
     * Assigned in setRecycleView; its lists holds the currently displayed, possibly filtered
     * customers.
     */
    lateinit var adapter: PelangganAdapter

    /**
     * Assigned in onActivityCreated, before getCurrentLocation can read lastLocation from it.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Assigned in setMap; onRequestPermissionsResult calls getMapAsync on it again after a grant.
     */
    lateinit var mapFragment: SupportMapFragment
    lateinit var geocoder: Geocoder
    lateinit var googleApiClient: GoogleApiClient
    lateinit var mLocationRequest: LocationRequest
    /**
     * Assigned only in onMapReady once fine location permission is held; goToSpesificLocation
     * checks isInitialized before using it.
     */
    lateinit var googleMap: GoogleMap
    lateinit var currentLatLng: LatLng
    /**
     * Recreated on every onMapReady, so each successful load ends up with a fresh manager filled
     * from the current lists.
     */
    lateinit var clusterManager: ClusterManager<MarkerClusterItem>
    /**
     * Overwritten on every addMarker call with the last decoded icon and its 100x100 scaled copy.
     */
    lateinit var bitmap: Bitmap
    lateinit var smallBitmap: Bitmap

    /**
     * Emptied at the start of generateMarker.
     */
    var markers = arrayListOf<Marker>()
    var markerOptions = arrayListOf<MarkerOptions>()

    /**
     * Full unfiltered result of the last successful load; search, generateMarker, addMarker and
     * the count text all read from it, and positions passed to addMarker index into it.
     */
    var lists: ArrayList<Pelanggan> = arrayListOf()

    /**
     * binding is created here, and every other method reads views through binding, so they rely on
     * this having run.
     */
    override fun onCreatex() {
        binding = ActivityPelangganSayaBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Peta Pelanggan"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Starts on the map pane; the FAB icon always shows the pane the next tap switches to.
        binding.rlList.visibility = View.GONE
        binding.rlMap.visibility = View.VISIBLE

        binding.fabToggle.setImageResource(R.drawable.ic_list_white_24dp)

        binding.fabToggle.setOnClickListener {
            if (binding.rlList.getVisibility() == View.GONE) {
                binding.rlList.visibility = View.VISIBLE
                binding.rlMap.visibility = View.GONE
                binding.fabToggle.setImageResource(R.drawable.ic_map_white_24dp)
            } else {
                binding.rlList.visibility = View.GONE
                binding.rlMap.visibility = View.VISIBLE
                binding.fabToggle.setImageResource(R.drawable.ic_list_white_24dp)
            }

            // Rebuilds the toolbar, because onCreateOptionsMenu inflates the search menu only
            // while the list pane is visible.
            invalidateOptionsMenu()
        }

        binding.btnLihatPelangganBelumTertitik.setOnClickListener {
            navigate.goto(activity =  this@PetaPelangganActivity, intent =  PelangganBelumTertitikActivity.getCallingIntent(this@PetaPelangganActivity))
        }

        // The adapter must exist before the observer fires, because both the SUCCESS branch and
        // finishLoading use it.
        setRecycleView()

        // A null resource is ignored; otherwise the status chooses between the loading state, an
        // error dialog and filling the data.
        viewModel.petaPelangganWrapper.observe(this, Observer { resource ->
            resource ?: return@Observer

            when (resource.status) {
                Status.LOADING -> startLoading()
                // Every error shows the same no-customers-yet dialog before Tools handles the
                // resource.
                Status.ERROR -> {
                    finishLoading()
                    createDialog("Info", "Belum ada pelanggan tertitik.")
                    Tools().handleError(this, resource, false)
                }
                Status.SUCCESS -> {
                    // data is asserted non-null, so a SUCCESS resource without data throws here.
                    val pelangganList = resource.data!!.pelangganList
                    val meta = resource.data!!.meta

                    // The data is copied into two separate lists so that filtering adapter.lists
                    // later never loses the full set kept in lists.
                    lists.clear()
                    lists.addAll(pelangganList)

                    adapter.lists.clear()
                    adapter.lists.addAll(pelangganList)
                    adapter.notifyDataSetChanged()

                    // Both totals go through toCurrency before being placed in the "X dari Y
                    // pelanggan sudah tertitik" sentence.
                    binding.tvInfoMeta.text = "${meta.total_pelanggan_aktif_sudah_tertitik.toCurrency()} dari ${meta.total_pelanggan_aktif_saya.toCurrency()} pelanggan sudah tertitik"

                    // The map is requested only after lists is filled, so generateMarker in
                    // onMapReady sees the loaded customers.
                    setMap()

                    finishLoading()
                }
            }
        })

        // Starts the load; results arrive only through the observer above.
        viewModel.getDataPelangganTertitik()

    }

    /**
     * Stores a high-accuracy LocationRequest with a 10 s interval and 1 s fastest interval, then
     * finds the map fragment by R.id.map and asks for the map, which calls onMapReady. The cast
     * throws if that fragment is not a SupportMapFragment.
     */
    fun setMap(){
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(1000)

        mapFragment = (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        mapFragment.getMapAsync(this)
    }

    /**
     * Three outcomes: without both permissions it requests them with RP_LOCATION; with permissions
     * but every location provider off it offers to turn GPS on; otherwise it moves the camera to
     * the last known position.
     */
    fun getCurrentLocation(){
        if(checkPermissions()){
            if(isLocationEnabled()){
                println("xxx getCurrentLocation isLocationEnabled")
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), DashboardFragment.RP_LOCATION)
                    return
                }

                // The listener is registered with this activity; a null last location, for example
                // when the device has no cached fix, leaves the camera where it is.
                fusedLocationProviderClient.lastLocation.addOnCompleteListener(this) { task ->
                    val location = task.result
                    if (location != null) {
                        currentLatLng = LatLng(location.latitude, location.longitude)
                        goToSpesificLocation(currentLatLng)
                        println("xxx getCurrentLocation // location: ${location.latitude},${location.longitude}")
                    }else{
                        println("xxx getCurrentLocation isLocationEnabled but location == null")
                    }
                }
            }else{
                // The dialog is dismissed before GpsUtils is asked to turn GPS on; the completion
                // callback passed to it does nothing.
                createDialog("Izinkan akses lokasi", "Anda perlu mengizinkan akses lokasi terlebih dahulu", {
                    it.dismiss()
                    GpsUtils(this).turnGPSOn { }
                })
            }
        }else{
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), RP_LOCATION)
            println("xxx getCurrentLocation requesting permissions")
        }
    }

    /**
     * True only when both fine and coarse location are granted; one grant alone is not enough.
     */
    fun checkPermissions():Boolean{
        return (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
         && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
         )
    }

    /**
     * True when either the GPS or the network provider is on.
     */
    fun isLocationEnabled():Boolean{
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    /**
     * A cluster tap copies the cluster's items, pans the camera to the cluster center and, once
     * the animation finishes, lists them in a dialog whose rows open billing detail. If the
     * animation is cancelled, onCancel does nothing and no dialog appears.
     */
    private fun setClusterManagerClickListener(){
        clusterManager.setOnClusterClickListener(ClusterManager.OnClusterClickListener<MarkerClusterItem> { cluster ->
            val listMarkerClusterItem  = arrayListOf<MarkerClusterItem>()

            for(i in cluster.items) {
                listMarkerClusterItem.add(i)
            }

            googleMap.animateCamera(CameraUpdateFactory.newLatLng(cluster.position), object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    val recycleViewDialog = RecycleViewDialog(this@PetaPelangganActivity, listMarkerClusterItem)
                    recycleViewDialog.showDialog()

                    val recycleView = recycleViewDialog.recycleView
                    recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this@PetaPelangganActivity, binding.recycleView, object : RecyclerViewClickListener {
                        override fun onClick(view: View, position: Int) {
                            // position indexes the same listMarkerClusterItem that was passed to
                            // the dialog; the customer id is asserted non-null.
                            val id = listMarkerClusterItem[position].pelanggan.id
                            navigate.goto(activity = this@PetaPelangganActivity, intent =  TagihanBulananDetailActivity.getCallingIntent(this@PetaPelangganActivity, "aktif", id!!))
                        }
                        override fun onLongClick(view: View, position: Int) {}
                    }))
                }
                override fun onCancel() {}
            })

            // Returning true consumes the tap, so the cluster manager's default handling of a
            // cluster click does not run.
            true
        })
    }


    /**
     * Does nothing until onMapReady has stored googleMap; it jumps to the point instantly, then
     * animates the zoom to ZOOM_DEFAULT.
     */
    fun goToSpesificLocation(latLng: LatLng){
        if (::googleMap.isInitialized) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            googleMap.animateCamera(CameraUpdateFactory.zoomTo (ZOOM_DEFAULT))
        }
    }

    /**
     * Adds one MarkerClusterItem per customer in lists to clusterManager; onMapReady calls
     * cluster() afterwards to draw them. With an empty list the range 0..-1 has no elements, so
     * nothing is added. If clusterManager is not yet assigned, the exception is caught and printed
     * and no items are added.
     */
    fun generateMarker(){
        try {
            markers.clear()
            markerOptions.clear()

            for(i: Int in 0..(lists.size-1)){

                val pelanggan = lists[i]
                val item = MarkerClusterItem(pelanggan)
                clusterManager.addItem(item)
            }
        }catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a single customer by index into lists; an index outside 0 until lists.size throws.
     */
    fun addItemMarkerCluster(position: Int) {
        val pelanggan = lists[position]
        val item = MarkerClusterItem(pelanggan)
        clusterManager.addItem(item)
    }

    /**
     * Puts a plain, unclustered marker straight on googleMap for lists[position] and tags it with
     * that position, so the marker can be mapped back to its customer.
     */
    fun addMarker(position: Int): Marker {
        val pelanggan = lists[position]

        val lat = pelanggan.latitudePenagihan.defaultValue("0.0")
        val lng = pelanggan.longitudePenagihan.defaultValue("0.0")
        val latLng = LatLng(lat.toDouble(), lng.toDouble())

        bitmap = BitmapFactory.decodeResource(resources, getDrawableMarker(pelanggan))
        // The icon is scaled to 100x100 px, and false turns off filtering while scaling.
        smallBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false)

        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(getDrawableMarker(pelanggan))

        // The title has two "|"-separated parts: the customer number and the name.
        val title = "${pelanggan.noPelanggan} | ${pelanggan.nama}"
        val snipper = getSnipperMarker(pelanggan)
        val marker = googleMap.addMarker(MarkerOptions().position(latLng).title(title).snippet(snipper).icon(BitmapDescriptorFactory.fromBitmap(smallBitmap)))

        marker?.tag = position
        // addMarker returns a nullable Marker, so a null result throws here.
        return marker!!
    }

    /**
     * MarkerClusterRender decides how items and clusters are drawn; onMapReady installs it before
     * any items are added.
     */
    private fun setRenderer(){
        val renderer = MarkerClusterRender(this, googleMap, clusterManager)
        clusterManager.renderer = renderer
    }

    /**
     * Picks one of 16 marker drawables from three inputs: the package type a, d, b or i (compared
     * after lowercasing), whether isLunas == 1, and whether isPelangganBaru() is true, with false
     * or null counted as an old customer. Example: jenis_paket "D", isLunas 0 and isPelangganBaru
     * true give marker_d_nunggak_baru. Any other package type gives ic_delete, and a null paket or
     * jenis_paket throws.
     */
    fun getDrawableMarker(pelanggan: Pelanggan):Int {
        val pelangganBaru = pelanggan.isPelangganBaru()
        if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("a")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    R.drawable.marker_a_lunas_baru
                }else{
                    R.drawable.marker_a_lunas_lama
                }
            }else{
                return if(pelangganBaru == true){
                    R.drawable.marker_a_nunggak_baru
                }else{
                    R.drawable.marker_a_nunggak_lama
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("d")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    R.drawable.marker_d_lunas_baru
                }else{
                    R.drawable.marker_d_lunas_lama
                }
            }else{
                return if(pelangganBaru == true){
                    R.drawable.marker_d_nunggak_baru
                }else{
                    R.drawable.marker_d_nunggak_lama
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("b")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    R.drawable.marker_b_lunas_baru
                }else{
                    R.drawable.marker_b_lunas_lama
                }
            }else{
                return if(pelangganBaru == true){
                    R.drawable.marker_b_nunggak_baru
                }else{
                    R.drawable.marker_b_nunggak_lama
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("i")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    R.drawable.marker_i_lunas_baru
                }else{
                    R.drawable.marker_i_lunas_lama
                }
            }else{
                return if(pelangganBaru == true){
                    R.drawable.marker_i_nunggak_baru
                }else{
                    R.drawable.marker_i_nunggak_lama
                }
            }
        }else{
            return R.drawable.ic_delete
        }
    }

    /**
     * Follows the same decision tree as getDrawableMarker but returns a label instead of a
     * drawable. Example: "b", isLunas 1 and isPelangganBaru false give "Bundling - Lunas -
     * Pelanggan Lama". Any isLunas other than 1, including null, counts as Belum Lunas, and an
     * unknown package type returns an empty string.
     */
    fun getSnipperMarker(pelanggan: Pelanggan):String {
        val pelangganBaru = pelanggan.isPelangganBaru()
        if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("a")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    "Analog - Lunas - Pelanggan Baru"
                }else{
                    "Analog - Lunas - Pelanggan Lama"
                }
            }else{
                return if(pelangganBaru == true){
                    "Analog - Belum Lunas - Pelanggan Baru"
                }else{
                    "Analog - Belum Lunas - Pelanggan Lama"
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("d")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    "Digital - Lunas - Pelanggan Baru"
                }else{
                    "Digital - Lunas - Pelanggan Lama"
                }
            }else{
                return if(pelangganBaru == true){
                    "Digital - Belum Lunas - Pelanggan Baru"
                }else{
                    "Digital - Belum Lunas - Pelanggan Lama"
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("b")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    "Bundling - Lunas - Pelanggan Baru"
                }else{
                    "Bundling - Lunas - Pelanggan Lama"
                }
            }else{
                return if(pelangganBaru == true){
                    "Bundling - Belum Lunas - Pelanggan Baru"
                }else{
                    "Bundling - Belum Lunas - Pelanggan Lama"
                }
            }
        }else if(pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("i")){
            if(pelanggan.isLunas == 1){
                return if(pelangganBaru == true){
                    "Internet - Lunas - Pelanggan Baru"
                }else{
                    "Internet - Lunas - Pelanggan Lama"
                }
            }else{
                return if(pelangganBaru == true){
                    "Internet - Belum Lunas - Pelanggan Baru"
                }else{
                    "Internet - Belum Lunas - Pelanggan Lama"
                }
            }
        }else{
            return ""
        }
    }

    /**
     * Only the first grant result is checked, so if fine is granted and coarse is denied, the
     * request counts as granted. An empty result, as happens when the request is cancelled, gets
     * the toast. For RP_LOCATION or RP_ACCESS_FINE_LOCATION the map is requested again, so
     * onMapReady reruns with the permission now held; other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
            return
        }

        if (requestCode == RP_LOCATION) {
            mapFragment.getMapAsync(this)
            return
        }

        if (requestCode == RP_ACCESS_FINE_LOCATION) {
            mapFragment.getMapAsync(this)
            return
        }

    }

    /**
     * Needs fine location permission. Without it, onMapReady requests the permission and returns
     * before storing the map, so googleMap stays unassigned until a grant triggers getMapAsync
     * again.
     */
    override fun onMapReady(map: GoogleMap) {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION), RP_LOCATION)
            return
        }

        googleMap = map

        // The order matters: renderer, then items, then the click listener, then cluster() to
        // draw, and only then the camera and marker listeners are handed to the manager.
        clusterManager = ClusterManager(this, googleMap)

        setRenderer()

        // the third "|"-separated part of the marker title is the customer id
        googleMap.setOnInfoWindowClickListener {
            val title =  it.title
            val id = title!!.explodeToArray("|")[2].toInt()
            navigate.goto(activity = this@PetaPelangganActivity, intent = TagihanBulananDetailActivity.getCallingIntent(this@PetaPelangganActivity, "aktif", id))
        }

        // Turning on the my-location layer needs location permission, which the early return above
        // guarantees.
        googleMap.isMyLocationEnabled = true
        val mUiSettings = googleMap.getUiSettings()

        // The compass is hidden and the built-in my-location button is kept.
        mUiSettings.isCompassEnabled = false
        mUiSettings.setMyLocationButtonEnabled(true)

        generateMarker()
        setClusterManagerClickListener()

        clusterManager.cluster()

        // Delegating camera-idle and marker-click events to clusterManager lets it recluster on
        // zoom and route taps to the cluster click listener.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)

        // Called last, because goToSpesificLocation needs googleMap, which was assigned above.
        getCurrentLocation()
    }

    /**
     * A row tap reads adapter.lists, the filtered list, so the position matches the row the user
     * sees; the customer id is asserted non-null.
     */
    private fun setRecycleView() {
        adapter = PelangganAdapter(this)

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager

        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                val model = adapter.lists[position]
                navigate.goto(activity = this@PetaPelangganActivity, intent =  TagihanBulananDetailActivity.getCallingIntent(this@PetaPelangganActivity, "aktif", model.id!!))
            }

            override fun onLongClick(view: View, position: Int) {}
        }))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The search menu is inflated only while the list pane is visible, and the method always
     * returns true, so the toolbar has no search item on the map pane. Every text change filters
     * live; collapsing the search view resets the filter with an empty query.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (binding.rlList.getVisibility() == View.VISIBLE) {
            menuInflater.inflate(R.menu.toolbar_menu_search, menu)

            val searchItem = menu!!.findItem(R.id.action_search)

            val searchView = searchItem!!.getActionView() as SearchView
            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as EditText

            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchContent("")
                    return true
                }
            })

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    searchContent(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The IME search action filters again, and every editor action hides the
                    // keyboard; returning false leaves default handling in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent(view.text.toString())
                    }
                    searchEditText.hideKeyboard()
                    return false
                }
            })
        }

        return true
    }

    /**
     * Acts only while the list pane is visible. An empty query restores the full lists, and any
     * other query replaces adapter.lists with the matches; finishLoading then updates the
     * visibility, counts and adapter.
     */
    fun searchContent(query:String) {
        println("searchContent query: ${query}")
        if (binding.rlList.getVisibility() == View.VISIBLE) {
            adapter.query = query
            if (query == "") {
                adapter.lists.clear()
                adapter.lists.addAll(lists)
            }else{
                adapter.lists.clear()
                adapter.lists.addAll(search(query))
            }
            finishLoading()
        }
    }

    /**
     * The query is lowercased once with the default locale, and customers are scanned in order, so
     * matches keep their original order.
     */
    private fun search(query: String): ArrayList<Pelanggan> {
        val newLists = arrayListOf<Pelanggan>()
        for (data in lists) {
            if (isContainQuery(data, query.lowercase(Locale.getDefault()))) {
                newLists.add(data)
            }
        }

        return newLists
    }

    /**
     * Case-insensitive substring match against the name, customer number, package name,
     * registration date and address, returning on the first hit. Example: query "001" matches
     * noPelanggan "A0012". A null paket or paket name throws.
     */
    private fun isContainQuery(it: Pelanggan, query: String): Boolean {
        if (it.nama.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (it.noPelanggan.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (it.paket!!.nama!!.lowercase(Locale.getDefault()).contains(query)) return true
        if (it.tanggalDaftar.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true
        if (it.alamat.defaultValue().lowercase(Locale.getDefault()).contains(query)) return true

        return false
    }

    /**
     * Hides the list, the search count and the meta line, and shows the loading text and dialog
     * until finishLoading.
     */
    override fun startLoading() {
        super.startLoading()

        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE

        showLoadingDialog("Memproses data...", true)

        binding.tvInfoMeta.visibility = View.GONE
    }

    /**
     * Shows the list when adapter.lists has entries and the empty message otherwise, then
     * refreshes the count text and shows the meta line again.
     */
    override fun finishLoading() {
        super.finishLoading()
        closeLoadingDialog()

        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }

        notifyDataSetChanged()

        binding.tvInfoMeta.visibility = View.VISIBLE

    }

    /**
     * Example: 5 shown out of 120 gives "5 dari 120 data pelanggan ditampilkan", and equal sizes
     * such as 120 and 120 give "120 data pelanggan ditampilkan". Only the total goes through
     * toCurrency, and two empty lists give the equal-size form with 0.
     */
    fun notifyDataSetChanged(){
        var info = "${adapter.lists.size} dari ${lists.size.toCurrency()} data pelanggan ditampilkan"
        if (adapter.lists.size == lists.size) {
            info = "${lists.size.toCurrency()} data pelanggan ditampilkan"
        }

        binding.tvInfoPencarian.text = info
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /**
     * Supplies the layout resource ID to BaseActivity; the content view itself is set from the
     * binding in onCreatex.
     */
    override fun getView(): Int {
        return R.layout.activity_pelanggan_saya
    }

}
