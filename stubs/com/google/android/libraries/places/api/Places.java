// Replaces com.google.android.libraries.places.api.Places (Places SDK): initialisation of the place search.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * Returns nothing here; the library returns a PlacesClient.
     */
    public static synchronized void createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
    }
}
