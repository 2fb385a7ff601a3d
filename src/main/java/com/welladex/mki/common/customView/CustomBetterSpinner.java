/*
 * MaterialBetterSpinner variant that keeps the superclass filtering but stops a
 * NullPointerException raised during filtering from leaving the spinner.
 */
package com.welladex.mki.common.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class CustomBetterSpinner extends MaterialBetterSpinner {

    public CustomBetterSpinner(Context context) {
        super(context);
    }

    public CustomBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void performFiltering(CharSequence text, int key) {
        // A NullPointerException from the parent filtering is printed and dropped, so filtering
        // simply has no effect for that text; any other exception still propagates.
        try {
            super.performFiltering(text, key);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
