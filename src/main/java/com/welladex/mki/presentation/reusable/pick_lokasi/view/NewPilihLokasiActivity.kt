/*
 * Lets the user pick a point on a map and returns it to the caller as JSON under KEY_LOKASI. A
 * Lokasi passed in under the same key seeds the pick. Once the map loads and location permission
 * is held, the camera moves to that point or, without one, to the device's last known position.
 * Camera stops, map taps, autocomplete results and marker drags write new coordinates into lokasi.
 * setLocation then reverse-geocodes them on a worker thread and keeps only the newest reply as the
 * address. The save button sends lokasi back with RESULT_OK and closes the screen.
 */
package com.welladex.mki.presentation.reusable.pick_lokasi.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.helper.GpsUtils
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityNewPilihLokasiBinding
import com.welladex.mki.presentation.dashboard.view.DashboardFragment
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.welladex.mki.presentation.tagihan.view.peta_pelanggan.PetaPelangganActivity
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import java.io.IOException
import kotlin.UninitializedPropertyAccessException

/**
 * Serves as its own map-ready and camera-idle callback, so after any camera stop the picked
 * coordinates become the centre of the map.
 */
class NewPilihLokasiActivity: BaseActivity(),
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener
{

    private lateinit var binding: ActivityNewPilihLokasiBinding

    // Draggable marker created by setNewMapMarker. It stays uninitialized until the first call,
    // which is why the removal there catches UninitializedPropertyAccessException.
    lateinit var currentMarker: Marker
    lateinit var mapFragment: SupportMapFragment
    lateinit var googleApiClient: GoogleApiClient
    // Set only from the coordinates of the incoming Lokasi, and onMapReady places the marker here.
    lateinit var myLatLng: LatLng
    // Device's last known position, stored once getCurrentLocation receives a non-null location.
    // The my-location button does nothing until then.
    lateinit var currentLatLng: LatLng
    lateinit var mLocationRequest: LocationRequest
    lateinit var geocoder: Geocoder
    // Number of the newest reverse-geocode request. A reply is applied only if its own number
    // still equals this value, so older replies that finish late are dropped.
    private var geocodeRequest = 0
    // The point being picked and the one returned on save. A coordinate of 0.0 is treated as not
    // yet chosen.
    private var lokasi = Lokasi()
    // Assigned only in onMapReady, after the fine-location check passes. goToLocation and
    // onActivityResult test isInitialized, while setNewMapMarker assumes it is already set.
    lateinit var googleMap: GoogleMap
    // Set to true when the CONNECTION_FAILURE_RESOLUTION_REQUEST result comes back OK.
    var isGpsEnabled = false

    override fun getView(): Int {
        return R.layout.activity_new_pilih_lokasi
    }

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    // Inflates the view binding. Every later use of binding, including the listeners set in
    // onActivityCreated, depends on this having run first.
    override fun onCreatex() {
        binding = ActivityNewPilihLokasiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // Fires after user pans and after programmatic moves such as goToLocation. It records the
    // centre as the picked point, replacing coordinates set by a tap or a drag.
    override fun onCameraIdle() {
        val cameraPosition = googleMap.cameraPosition
        val target = cameraPosition.target

        setNewLocation(target)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Pilih Lokasi"

        // Skips setup when Places is already initialized, for example when this screen is opened a
        // second time.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, Var.google_map_key)
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        try {
            // If the parse yields null, lokasi keeps its default and myLatLng stays uninitialized.
            val lokasiIntent: Lokasi? = gson.fromJson(intent.getStringExtra(KEY_LOKASI), Lokasi::class.java)
            if (lokasiIntent != null) {
                lokasi = lokasiIntent
                myLatLng = LatLng(lokasi.latitude, lokasi.longitude)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // Sends lokasi back as it stands. alamat may still hold the previous address if the newest
        // reverse geocode has not answered yet.
        binding.btnSimpan.setOnClickListener {
            val intent = Intent()
            intent.putExtra(KEY_LOKASI, gson.toJson(lokasi))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.tvLokasi.setOnClickListener {
            callPlaceAutocompleteActivityIntent()
        }
        // Ignored until getCurrentLocation has stored a last known position.
        binding.ivMyLocation.setOnClickListener {
            if (this::currentLatLng.isInitialized) {
                goToLocation(currentLatLng)
            }
        }

        mLocationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(
                10000
            ).setFastestInterval(1000);

        // getMapAsync calls back onMapReady. The same call is repeated after a permission grant or
        // a CONNECTION_FAILURE_RESOLUTION_REQUEST result, which re-runs the whole map setup.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

    }

    override fun onMapReady(map: GoogleMap) {
        // Without fine location, the map is not stored and setup stops here. A grant comes back
        // through onRequestPermissionsResult, which requests the map again so this method runs
        // once more.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), RP_LOCATION)
            return
        }
        this.googleMap = map
        this.googleMap.isMyLocationEnabled = true
        // Starts at zoom 18. goToLocation later zooms to ZOOM_DEFAULT (16), while setNewMapMarker
        // and autocomplete keep any zoom above 16.
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(18f))

        // A tap updates the picked coordinates and address without moving the camera or the
        // marker.
        this.googleMap.setOnMapClickListener {
            setNewLocation(it)
        }

        this.googleMap.setOnCameraIdleListener(this)

        val uiSettings = this.googleMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = true

        // Runs before the preset check, so the last known position is fetched either way. Its
        // callback moves the camera only when lokasi has no coordinates.
        getCurrentLocation()

        // A 0.0 in either coordinate counts as no preset. For example, latitude 0.0 with longitude
        // 106.8 is skipped, which leaves the camera to the device position.
        if (lokasi.latitude == 0.0) return
        if (lokasi.longitude == 0.0) return

        // The preset is stored through setNewLocation, which rounds it and starts a reverse
        // geocode. Then the camera and the marker move to it.
        setNewLocation(LatLng(lokasi.latitude, lokasi.longitude))
        goToLocation(LatLng(lokasi.latitude, lokasi.longitude))
        setNewMapMarker(myLatLng!!)
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                println("xxx getCurrentLocation isLocationEnabled")

                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), DashboardFragment.RP_LOCATION
                    )
                    return
                }
                // lastLocation can be null, for example when no fix has been recorded yet. In that
                // case nothing is stored and the my-location button stays inactive.
                fusedLocationProviderClient.lastLocation.addOnCompleteListener(this) { task ->
                    val location: Location? = task.result
                    if (location == null) {
                        println("xxx getCurrentLocation isLocationEnabled but location == null")
                    } else {
                        currentLatLng = LatLng(location.latitude, location.longitude)
                        // Moves the camera only when no point is picked, so a preset from the
                        // intent is not replaced. The move then fires onCameraIdle, which makes
                        // this position the picked one.
                        if (lokasi.latitude == 0.0 || lokasi.longitude == 0.0) {
                            goToLocation(currentLatLng)
                        }
                        println("xxx getCurrentLocation // location: ${location.latitude},${location.longitude}")
                    }
                }

            } else {
                createDialog(
                    "Izinkan akses lokasi",
                    "Anda perlu mengizinkan akses lokasi terlebih dahulu",
                    {
                    it.dismiss()

                    GpsUtils(this).turnGPSOn {
                    }
                })
            }
        } else {
            // The grant reaches onRequestPermissionsResult with PetaPelangganActivity.RP_LOCATION.
            // Only a code equal to this class's RP_LOCATION triggers getMapAsync there.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), PetaPelangganActivity.RP_LOCATION
            )
            println("xxx getCurrentLocation requesting permissions")
        }
    }

    // True only when both fine and coarse location are granted. Either one alone gives false.
    fun checkPermissions(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }

    // True if either the GPS or the network provider is enabled.
    fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            getSystemService(Activity.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    // Rounds each coordinate to four decimals, about 11 m of latitude, before storing. For
    // example, 106.845678 becomes 106.8457. It then starts the address lookup and shows the panel.
    fun setNewLocation(latLng: LatLng) {
        try {
            lokasi.latitude = String.format("%.4f", latLng.latitude).toDouble()
            lokasi.longitude = String.format("%.4f", latLng.longitude).toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            lokasi.latitude = String.format("%.4f", latLng.latitude).replace(",",".").toDouble()
            lokasi.longitude = String.format("%.4f", latLng.longitude).replace(",",".").toDouble()
        }
        setLocation(latLng)

        binding.llInfo.visibility = View.VISIBLE
        // Shows the previous point's address until setLocation's background lookup replaces it.
        binding.tvInfoAlamat.text = lokasi.alamat
        binding.tvInfoCoordinate.text = "${lokasi.latitude} , ${lokasi.longitude}"
    }

    // Does nothing before onMapReady has stored the map. The move then triggers onCameraIdle,
    // which records the new centre as the picked point.
    fun goToLocation(latLng: LatLng) {
        if (this::googleMap.isInitialized) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_DEFAULT))
        }
    }

    // Opens the full-screen Places search with id, name, coordinates and address fields. The
    // chosen place returns to onActivityResult under RC_AUTOCOMPLETE. Any exception is printed,
    // and the search does not open.
    private fun callPlaceAutocompleteActivityIntent() {
        try {
            Places.createClient(this)
            val autocompleteIntent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS
                )
            )
                .build(this)
            startActivityForResult(autocompleteIntent, RC_AUTOCOMPLETE);
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Looks up at most one address on a new thread with a fresh Geocoder. The request number is
    // taken before the thread starts, and the check on the UI thread discards stale replies. For
    // example, with requests 1 and 2 in flight, a late answer to 1 is dropped.
    private fun setLocation(latLng: LatLng) {
        println("lol setLocation")
        geocoder = Geocoder(this)
        val request = ++geocodeRequest
        Thread {
            try {
                val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)

                println("lol setLocation alamatJson: ${gson.toJson(addresses)}")

                // A null or empty result leaves the previous address in place.
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    val alamat = getAddress(address)
                    runOnUiThread {
                        if (request == geocodeRequest) {
                            lokasi.alamat = alamat
                            binding.tvInfoAlamat.text = alamat
                        }
                    }
                }
            } catch (e: IOException) {
                // A failed lookup resets the search field's text. tvInfoAlamat keeps its old
                // value.
                runOnUiThread { binding.tvLokasi.text = "Masukan lokasi anda disini" }

                e.printStackTrace()
            } catch (e: IllegalStateException) {
                runOnUiThread { binding.tvLokasi.text = "Masukan lokasi anda disini" }

                e.printStackTrace()
            }
        }.start()
    }

    // Normally returns the first full address line. When a caught exception interrupts that, the
    // method can end by building "locality, adminArea", in which a missing part prints as null.
    private fun getAddress(address: Address): String {
        try {
            return address.getAddressLine(0)
        } catch (e: IOException) {
            e.printStackTrace()
            if (address.thoroughfare != null && address.thoroughfare.equals("")) {
                return address.thoroughfare
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            if (address.thoroughfare != null && address.thoroughfare.equals("")) {
                return address.thoroughfare
            }
        }
        return "${address.locality}, ${address.adminArea}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("pilih_lokasi onActivityResult requestCode: $requestCode | resultCode: $resultCode")

        // This block only logs the autocomplete outcome, whatever the result code.
        if (requestCode == RC_AUTOCOMPLETE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    println("pilih_lokasi Place: ${place.name}, ${place.id}")
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    println("pilih_lokasi Error: ${status.statusMessage}")
                }
                Activity.RESULT_CANCELED -> {
                    // The user canceled the operation.
                    println("pilih_lokasi User canceled the autocomplete")
                }
            }
        }

        // Results are acted on only for RESULT_OK, so a cancelled or failed search changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_AUTOCOMPLETE) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        println("pilih_lokasi Place: ${place.name}, ${place.id}")
                    }
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        println("pilih_lokasi Error: ${status.statusMessage}")
                    }
                    Activity.RESULT_CANCELED -> {
                        // The user canceled the operation.
                        println("pilih_lokasi User canceled the autocomplete")
                    }
                }
                // Keeps the current zoom when it is above ZOOM_DEFAULT, else uses 16. At zoom 18
                // the camera stays at 18; at zoom 12 it goes to 16.
                var zoom = ZOOM_DEFAULT
                if (this::googleMap.isInitialized) {
                    if (googleMap.cameraPosition.zoom > ZOOM_DEFAULT) {
                        zoom = googleMap.cameraPosition.zoom
                    }
                    // Without a ready map the chosen place is ignored. Otherwise the camera
                    // animates to it and setNewLocation stores it; the camera idle after the
                    // animation records the centre again.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val position = CameraPosition.Builder()
                        .target(place.latLng)
                        .zoom(zoom).build()
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
                    setNewLocation(place.latLng!!)
                }
            } else if (requestCode == CONNECTION_FAILURE_RESOLUTION_REQUEST) {
                isGpsEnabled = true
                mapFragment.getMapAsync(this)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is fine location for this class's requests. A
        // denial only shows a toast.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
        } else {
            // Only RP_LOCATION (300) reloads the map. Other granted codes are ignored here.
            when (requestCode) {
                RP_LOCATION -> {
                    mapFragment.getMapAsync(this)
                }
            }
        }
    }

    // Called from onMapReady with the preset point and requires googleMap to be set. It replaces
    // any old marker with a draggable one and recentres at a zoom of at least 16. The marker moves
    // only by dragging.
    fun setNewMapMarker(latLng: LatLng) {
        try {
            // The first call has no marker yet, so the uninitialized-property exception is caught
            // and ignored.
            currentMarker.remove()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }

        var zoom = ZOOM_DEFAULT
        if (googleMap.cameraPosition.zoom > ZOOM_DEFAULT) {
            zoom = googleMap.cameraPosition.zoom
        }
        val position =
            CameraPosition.Builder().target(latLng).zoom(zoom).build()
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))

        currentMarker = addMarker(latLng)
        // Each call installs a new drag listener, replacing the previous one.
        googleMap.setOnMarkerDragListener(object: GoogleMap.OnMarkerDragListener{
            // Drag end stores the raw, unrounded coordinates and refreshes the address and the
            // info panel for them. A later camera idle overwrites them with the map centre.
            override fun onMarkerDragEnd(marker: Marker) {
                lokasi.latitude = marker.position.latitude
                lokasi.longitude = marker.position.longitude
                setLocation(marker.position)
                binding.tvInfoCoordinate.text = "${lokasi.latitude} , ${lokasi.longitude}"
            }

            override fun onMarkerDrag(marker: Marker) {
            }

            override fun onMarkerDragStart(marker: Marker) {
            }

        })
    }

    // Adds a draggable marker at latLng. The non-null assertion throws if the map returns no
    // marker.
    fun addMarker(latLng: LatLng): Marker {
        return googleMap.addMarker(MarkerOptions()
            .position(latLng)
            .draggable(true))!!
    }

    companion object {
        /**
         * Key for both the incoming Lokasi JSON and the JSON returned on save.
         */
        val KEY_LOKASI = "KEY_LOKASI"
        /**
         * Request code for the Places search, matched in onActivityResult.
         */
        val RC_AUTOCOMPLETE = 100
        val CONNECTION_FAILURE_RESOLUTION_REQUEST = 101
        /**
         * Only this code reloads the map in onRequestPermissionsResult.
         */
        val RP_LOCATION = 300
        /**
         * Zoom level goToLocation moves to, and the floor kept when setNewMapMarker and
         * autocomplete recentre.
         */
        val ZOOM_DEFAULT = 16f

        /**
         * Builds the launch intent with jsonLokasi under KEY_LOKASI for onActivityCreated to
         * parse. The picked Lokasi is returned under the same key on save.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity, jsonLokasi: String = "") =
            Intent(activity, NewPilihLokasiActivity::class.java).apply {
                putExtra(KEY_LOKASI, jsonLokasi)
            }
    }
}
