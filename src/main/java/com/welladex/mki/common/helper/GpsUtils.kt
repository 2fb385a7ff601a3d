/*
 * GPS is checked in two stages: a direct LocationManager query first, then a Play services
 * settings check that can raise the system dialog. The callback covers only the immediate
 * outcomes; once the dialog is shown, the answer goes nowhere but onActivityResult.
 */
package com.welladex.mki.common.helper

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority

/**
 * Asks the user to switch GPS on through the Google Play services location settings dialog. The
 * answer comes back to the activity's onActivityResult with GPS_REQUEST.
 */
class GpsUtils(private val activity: Activity) {

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val settingsClient = LocationServices.getSettingsClient(activity)
    /**
     * Built once per instance and reused by every turnGPSOn call. The 10 second interval only
     * describes the request being checked; no location updates are started here.
     */
    private val locationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10 * 1000L).build())
        .setAlwaysShow(true)
        .build()

    /**
     * onGpsListener(true) is called at once when GPS is already on or the settings are met;
     * otherwise the dialog is shown and its result goes to onActivityResult.
     */
    fun turnGPSOn(onGpsListener: (Boolean) -> Unit) {
        // GPS is already on, so this reports true without contacting Play services.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener(true)
            return
        }
        // Listeners registered with the activity are dropped when it stops, so a result arriving
        // after that calls neither branch.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener(activity) {
                onGpsListener(true)
            }
            .addOnFailureListener(activity) { e ->
                when ((e as? ApiException)?.statusCode) {
                    // This path never calls onGpsListener; the result must be read with
                    // GPS_REQUEST in onActivityResult.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            (e as ResolvableApiException).startResolutionForResult(activity, GPS_REQUEST)
                        } catch (sie: IntentSender.SendIntentException) {
                            // If the dialog cannot be started, onGpsListener is not called at all.
                            sie.printStackTrace()
                        }
                    }
                    else -> {
                        // Any other status, or a failure that is not an ApiException (statusCode
                        // null), reports false.
                        e.printStackTrace()
                        onGpsListener(false)
                    }
                }
            }
    }

    companion object {
        const val GPS_REQUEST = 1001
    }
}
