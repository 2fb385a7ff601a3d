// Replaces com.google.android.gms.vision.Frame (play-services-vision): an image handed to a detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap image) {
            frame.bitmap = image;
            return this;
        }

        /**
         * No image check; the library throws IllegalStateException without one.
         */
        public Frame build() {
            return frame;
        }
    }
}
