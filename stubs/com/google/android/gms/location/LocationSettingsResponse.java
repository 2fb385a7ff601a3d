// Replaces com.google.android.gms.location.LocationSettingsResponse (play-services-location): the answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
