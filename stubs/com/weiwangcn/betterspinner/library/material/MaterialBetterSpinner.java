// Replaces com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner (betterspinner library-material): a read-only field that drops down its whole adapter on a tap and shows the picked item.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * Unlike the library class, which builds on MaterialEditText's field with a floating label and a
 * drop-down arrow, this stub is a plain AutoCompleteTextView with neither.
 */
public class MaterialBetterSpinner extends AutoCompleteTextView {
    public MaterialBetterSpinner(Context context) {
        this(context, null);
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setKeyListener(null);
        setCursorVisible(false);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && getAdapter() != null) {
            if (isPopupShowing()) dismissDropDown();
            else showAll();
        }
        return handled;
    }

    private void showAll() {
        performFiltering("", 0);
        showDropDown();
    }
}
