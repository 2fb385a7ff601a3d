/*
 * Wraps the activity_tagihan_kasir_main layout, whose root is a ConstraintLayout, and holds no
 * child references: both inflate methods pass through bind, which only checks the root for null
 * and casts it.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welladex.mki.R;

public final class ActivityTagihanKasirMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTagihanKasirMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagihanKasirMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagihanKasirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tagihan_kasir_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagihanKasirMainBinding bind(@NonNull View rootView) {
    // There are no child lookups, so nothing else touches rootView before the cast, and casting
    // null does not throw. Without this check, a null root would yield an instance whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTagihanKasirMainBinding((ConstraintLayout) rootView);
  }
}
