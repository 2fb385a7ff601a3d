/*
 * Lets the user pick a point on a Google Map, shows its street address, and returns it to the
 * caller as a JSON-encoded Lokasi. custom() reads any incoming Lokasi from the intent, wires the
 * buttons, builds the location request and asks for the map. onMapReady checks permissions, keeps
 * the map and connects a GoogleApiClient, whose onConnected centers either on the passed-in point
 * or on the device's position. Map taps and marker drags update the shared lokasi field through
 * setNewLocation or the drag listener, and the save button returns that field under KEY_LOKASI;
 * onPause stops updates and disconnects the client.
 */
package com.welladex.mki.presentation.reusable.pick_lokasi.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.welladex.mki.R
import com.welladex.mki.common.helper.GpsUtils
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityPilihLokasiBinding
import com.welladex.mki.presentation.reusable.pick_lokasi.data.Lokasi
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException

/**
 * Serves as its own map-ready callback, API client connection callbacks and fused location
 * listener, so every asynchronous result lands back in this instance.
 */
class PilihLokasiActivity : BaseActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private lateinit var binding: ActivityPilihLokasiBinding
    lateinit var googleApiClient: GoogleApiClient
    lateinit var mapFragment: SupportMapFragment
    lateinit var googleMap: GoogleMap
    lateinit var mLocationRequest: LocationRequest
    /**
     * Latest device position. It stays uninitialized until a fix arrives, which is why
     * onLocationChanged and the my-location button check isInitialized.
     */
    lateinit var myLatLng: LatLng
    lateinit var geocoder: Geocoder
    lateinit var currentLatLng: LatLng
    /**
     * The single draggable marker. setNewMapMarker removes it before adding the next one, so at
     * most one marker is on the map.
     */
    lateinit var currentMarker: Marker
    /**
     * The selection being edited. custom() may replace it with the Lokasi passed in, each pick or
     * drag changes it, and the save button serializes it.
     */
    private var lokasi = Lokasi()
    /**
     * Set true when location mode is on at start-up or after a successful resolution result. It
     * decides whether onConnected retries the map after an IllegalStateException.
     */
    var isGpsEnabled = false

    companion object {
        /**
         * Floor for camera zoom when centering: goToLocation always zooms to it, and
         * setNewMapMarker never zooms out below it.
         */
        val ZOOM_DEFAULT = 16f
        /**
         * Request codes that route results back into onActivityResult and
         * onRequestPermissionsResult.
         */
        val CONNECTION_FAILURE_RESOLUTION_REQUEST = 101
        val KEY_LOKASI = "KEY_LOKASI"
        val RP_ACCESS_FINE_LOCATION = 301
        val RP_ACCESS_COARSE_LOCATION = 302
        val RC_AUTOCOMPLETE = 100
    }

    override fun getView(): Int {
        return R.layout.activity_pilih_lokasi
    }

    /**
     * custom() touches binding views, so the binding must be inflated here before custom() runs.
     */
    override fun onCreatex() {
        binding = ActivityPilihLokasiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        custom()
    }

    /**
     * isFirstFix is read before myLatLng is assigned. Only the first fix, and only when no marker
     * exists yet, moves the camera and sets the location. Later fixes just refresh myLatLng so a
     * point the user chose is not overwritten.
     */
    override fun onLocationChanged(location: Location) {
        val isFirstFix = !::myLatLng.isInitialized
        myLatLng = LatLng(location.latitude, location.longitude)
        if (isFirstFix && !::currentMarker.isInitialized) {
            goToLocation(myLatLng)
            setNewLocation(myLatLng)
        }

        println("lol PilihLokasiActivity onLocationChanged location.latitude: ${location.latitude} | location.longitude: ${location.longitude}")
    }

    /**
     * Does nothing unless both fine and coarse permission are granted.
     */
    override fun onConnected(connectionHint: Bundle?) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            try {
                val mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                // With no cached fix, updates are requested. The first fix centers the map unless
                // a marker is already placed.
                if (mLastLocation == null) {
                    requestLocationUpdates()
                    // A Lokasi with an address and non-zero coordinates counts as passed in by the
                    // caller and is shown instead of the device position. A coordinate of exactly
                    // 0.0 counts as unset.
                    if (lokasi.alamat.isNotEmpty()&&lokasi.latitude!=.0&&lokasi.longitude!=.0) {
                        setNewLocation(LatLng(lokasi.latitude,lokasi.longitude))
                        goToLocation(LatLng(lokasi.latitude,lokasi.longitude))
                    }
                } else {
                    // A cached fix exists, but a passed-in point still takes priority over it.
                    myLatLng = LatLng(mLastLocation.latitude, mLastLocation.longitude)
                    if (lokasi.alamat.isNotEmpty()&&lokasi.latitude!=.0&&lokasi.longitude!=.0) {
                        setNewLocation(LatLng(lokasi.latitude,lokasi.longitude))
                        goToLocation(LatLng(lokasi.latitude,lokasi.longitude))
                    } else {
                        myLatLng = LatLng(myLatLng.latitude, myLatLng.longitude)
                        goToLocation(myLatLng)
                        setNewLocation(myLatLng)
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                println("lol onConnected error A ${e.localizedMessage}")

                if (isGpsEnabled) {
                    mapFragment.getMapAsync(this)
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
                createDialog("Error", e.localizedMessage)
                println("lol onConnected error B ${e.localizedMessage}")

            }
        }
    }

    /**
     * Returns silently without both permissions. Otherwise fixes go to onLocationChanged using
     * mLocationRequest: high accuracy, a 10 s interval and a 1 s fastest interval.
     */
    fun requestLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this)
    }

    override fun onConnectionSuspended(cause: Int) {
        println("lol onConnectionSuspended")
        Toast.makeText(this, "Connection Suspended", Toast.LENGTH_LONG).show()
    }

    /**
     * A resolution that succeeds comes back to onActivityResult as
     * CONNECTION_FAILURE_RESOLUTION_REQUEST, which sets isGpsEnabled and requests the map again.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        println("lol onConnectionFailed")
        Toast.makeText(this, "Connection Failed", Toast.LENGTH_LONG).show()
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult((this), CONNECTION_FAILURE_RESOLUTION_REQUEST)
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (e: IntentSender.SendIntentException) {
                // Log the error
                e.printStackTrace()
            }
        } else {
            /*
             * If no resolution is available, log the error code.
             */
            Log.i("lol", "Location services connection failed with code " +
                    connectionResult.errorCode)
        }
    }

    /**
     * Fine permission is checked first, then coarse, one request at a time. Each early return ends
     * setup, and a grant makes onRequestPermissionsResult call getMapAsync, so this method runs
     * again. The map is stored and the client is built only once both are granted.
     */
    override fun onMapReady(map: GoogleMap) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            ActivityCompat.requestPermissions(this, permissions, RP_ACCESS_FINE_LOCATION)
            return
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            ActivityCompat.requestPermissions(this, permissions, RP_ACCESS_COARSE_LOCATION)
            return
        }
        this.googleMap = map
        buildGoogleApiClient()
        // Turn on the My Location layer and the related control on the map.
        //noinspection MissingPermission
        map.isMyLocationEnabled = true
        // Initial close zoom before any point is chosen. Later centering uses ZOOM_DEFAULT (16).
        map.animateCamera(CameraUpdateFactory.zoomTo(18f))
        map.setOnMapClickListener {
            setNewLocation(it)
        }
        val uiSettings: UiSettings = map.getUiSettings()
        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = true
    }

    fun custom() {
        title = "Pilih Lokasi"
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        try {
            // Gson yields null for a missing extra, and the elvis then keeps the default Lokasi.
            lokasi = gson.fromJson(intent.getStringExtra(KEY_LOKASI), Lokasi::class.java) ?: lokasi
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Returns the current lokasi as JSON under KEY_LOKASI with RESULT_OK, even if no point was
        // picked.
        binding.btnSimpan.setOnClickListener {
            val intent = Intent()
            intent.putExtra(KEY_LOKASI, gson.toJson(lokasi))
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.tvLokasi.setOnClickListener { callPlaceAutocompleteActivityIntent() }

        // Recenters only after at least one device position is known. It does not move the marker
        // or change lokasi.
        binding.ivMyLocation.setOnClickListener {
            if (::myLatLng.isInitialized) {
                goToLocation(myLatLng)
            }
        }
        // Create the LocationRequest object
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10 * 1000) // 10 seconds, in milliseconds
            .setFastestInterval(1 * 1000) // 1 second, in milliseconds

        // The layout must hold a SupportMapFragment with id map, otherwise this cast throws.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        mapFragment.getMapAsync(this)

        // When location mode is off, the GpsUtils helper is asked to turn it on and isGpsEnabled
        // stays false until a resolution result arrives.
        if (!isLocationEnabled()) {
            val utils = GpsUtils(this)
            utils.turnGPSOn { }
        } else isGpsEnabled = true
    }

    /**
     * Rounds coordinates to four decimals, places the marker, reverse-geocodes and fills the info
     * panel. For example, 1.23456789 is formatted to "1.2346" and stored as 1.2346. setLocation
     * must run before the address text is set, since it fills lokasi.alamat.
     */
    fun setNewLocation(latLng:LatLng) {
        try {
            lokasi.latitude = latLng.latitude?.let { String.format("%.4f", it).toDouble() } ?: 0.0
            lokasi.longitude = latLng.longitude?.let { String.format("%.4f", it).toDouble() } ?: 0.0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            lokasi.latitude = latLng.latitude?.let { String.format("%.4f", it).replace(",", ".").toDouble() } ?: 0.0
            lokasi.longitude = latLng.longitude?.let { String.format("%.4f", it).replace(",", ".").toDouble() } ?: 0.0
        }
        setNewMapMarker(latLng)
        setLocation(latLng)
        binding.llInfo.visibility = View.VISIBLE
        binding.tvInfoAlamat.text = lokasi.alamat
        binding.tvInfoCoordinate.text = "${lokasi.latitude.toString()} , ${lokasi.longitude.toString()}"
    }

    /**
     * Does nothing before onMapReady has stored the map, so an early fix does not move the camera.
     */
    fun goToLocation(latLng: LatLng) {
       if (::googleMap.isInitialized) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(ZOOM_DEFAULT))
        }
    }

    /**
     * Asks the platform Geocoder for at most one address for the point, on the calling thread. An
     * empty result or an exception leaves lokasi.alamat unchanged. On an exception tvLokasi shows
     * an input prompt instead.
     */
    private fun setLocation(latLng: LatLng) {
        println("lol setLocation")
        geocoder = Geocoder(this)
        try {
            val alamat = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            println("lol setLocation alamatJson: ${gson.toJson(alamat)}")
            if (alamat != null && alamat.size > 0) {
                lokasi.alamat = getAddress(alamat[0])
            }
        } catch (e: IOException) {
            binding.tvLokasi.text = "Masukan lokasi anda disini"
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            binding.tvLokasi.text = "Masukan lokasi anda disini"
            e.printStackTrace()
        }
    }

    /**
     * Normally returns the first formatted address line.
     */
    private fun getAddress(address: Address): String {
        try {
            return address.getAddressLine(0)
        } catch (e: IOException) {
            e.printStackTrace()
            if (address.thoroughfare != null && address.thoroughfare == "") {
                return address.thoroughfare
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            if (address.thoroughfare != null && address.thoroughfare == "") {
                return address.thoroughfare
            }
        }
        // Fall back to "locality, admin area"
        return "${address.locality}, ${address.adminArea}"
    }

    /**
     * On the first call currentMarker is uninitialized, so remove() throws and that exception is
     * caught. The camera keeps a closer user zoom: at 18 it stays 18, at 12 it goes to 16. The
     * drag listener is set anew on each call, replacing the previous one.
     */
    fun setNewMapMarker(latLng: LatLng) {

        // remove the previous marker
        try {
            currentMarker.remove()
        } catch (ex: UninitializedPropertyAccessException) {
            ex.printStackTrace()
        }

        // Keep the user's zoom when it is closer than the default zoom.
        val zoom = if (googleMap.cameraPosition.zoom > ZOOM_DEFAULT) googleMap.cameraPosition.zoom else ZOOM_DEFAULT
        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(zoom)
            .build()

        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition)
        )

        // create marker
        currentMarker = addMarker(latLng)
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {}
            override fun onMarkerDrag(marker: Marker) {}
            // On drag end the coordinates are stored unrounded, and alamat and the info texts
            // are refreshed for the new position.
            override fun onMarkerDragEnd(marker: Marker) {
                lokasi.latitude = marker.position.latitude
                lokasi.longitude = marker.position.longitude
                setLocation(marker.position)
                binding.tvInfoAlamat.text = lokasi.alamat
                binding.tvInfoCoordinate.text = "${lokasi.latitude.toString()} , ${lokasi.longitude.toString()}"
            }
        })
    }

    /**
     * Adds a draggable marker at the given LatLng

     * @param latLng
     */
    fun addMarker(latLng: LatLng): Marker {
        return googleMap.addMarker(MarkerOptions()
            .position(latLng)
            .draggable(true))!!
    }

    /**
     * Builds a GoogleApiClient. Uses the `#addApi` method to request the
     * LocationServices API.
     */
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder((this))
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // connect() returns at once; the outcome arrives later in onConnected or
        // onConnectionFailed.
        googleApiClient.connect()
    }

    /**
     * Only a successful connection-resolution result acts here, by marking location as enabled and
     * re-running map setup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("lol onActivityResult requestCode: $requestCode")
        if (requestCode == RC_AUTOCOMPLETE && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == CONNECTION_FAILURE_RESOLUTION_REQUEST &&
            resultCode == Activity.RESULT_OK) {
            isGpsEnabled = true
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Each request asks for a single permission, so only the first result is checked. Both request
     * codes lead to the same map setup, which then checks the next permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You must granted the permission", Toast.LENGTH_LONG).show()
            return
        }

        // Permission granted: set up the map again
        if (requestCode == RP_ACCESS_COARSE_LOCATION) {
            mapFragment.getMapAsync(this)
        } else if (requestCode == RP_ACCESS_FINE_LOCATION) {
            mapFragment.getMapAsync(this)
        }
    }

    override fun onPause() {
        super.onPause()

        // stop locationupdate
        if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this as LocationListener)
            googleApiClient.disconnect()
        }
    }

    /**
     * Reads the system location mode. A missing setting is treated as location being off.
     */
    fun isLocationEnabled(): Boolean {
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    private fun callPlaceAutocompleteActivityIntent() {
    }
}
