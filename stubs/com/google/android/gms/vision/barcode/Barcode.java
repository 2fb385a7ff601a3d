// Replaces com.google.android.gms.vision.barcode.Barcode (play-services-vision): one code read from an image.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String rawValue;
    public String displayValue;

    public Barcode(String value) {
        rawValue = value;
        displayValue = value;
    }
}
