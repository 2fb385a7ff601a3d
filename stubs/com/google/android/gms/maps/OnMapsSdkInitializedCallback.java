// Replaces com.google.android.gms.maps.OnMapsSdkInitializedCallback (play-services-maps).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
