/*
 * Wraps activity_riwayat_barang, exposing only its ConstraintLayout root; bind does no id lookups,
 * just a null check and a cast. inflate inflates the layout, adds it to parent when asked, and
 * passes the root to bind, so getRoot returns exactly the inflated view.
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

public final class ActivityRiwayatBarangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRiwayatBarangBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiwayatBarangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiwayatBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_riwayat_barang, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiwayatBarangBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check stops a binding with a null root from being
    // built and names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRiwayatBarangBinding((ConstraintLayout) rootView);
  }
}
