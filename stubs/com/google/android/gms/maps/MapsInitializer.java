// Replaces com.google.android.gms.maps.MapsInitializer (play-services-maps): reports the renderer in use (this stand-in draws no tiles).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    public enum Renderer {
        LEGACY, LATEST
    }

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        Renderer renderer = preferredRenderer == null ? Renderer.LATEST : preferredRenderer;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(renderer));
        // Always 0; the library may return a Google Play services error code.
        return 0;
    }
}
