// Replaces com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision): there is no camera scene here, so the run sets the codes the camera sees (setCodesInView); detect() reads them and keeps the frames it was given.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeDetector {
    private static final List<String> inView = new ArrayList<>();
    private static final List<Frame> frames = new ArrayList<>();

    /** The codes in front of the camera from now on (none: nothing is read). */
    public static synchronized void setCodesInView(String... values) {
        inView.clear();
        inView.addAll(Arrays.asList(values));
    }

    /** The frames detect() was given, oldest first. */
    public static synchronized List<Frame> getFrames() {
        return new ArrayList<>(frames);
    }

    private BarcodeDetector() {
    }

    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        synchronized (BarcodeDetector.class) {
            frames.add(frame);
            for (int i = 0; i < inView.size(); i++) found.append(i, new Barcode(inView.get(i)));
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The format mask is ignored and every code in view is reported; the library detects only
         * the requested formats.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
