/*
 * Wraps the activity_riwayat_permintaan_barang layout, exposing only its ConstraintLayout root:
 * inflate creates the tree and bind validates and casts it.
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

public final class ActivityRiwayatPermintaanBarangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRiwayatPermintaanBarangBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiwayatPermintaanBarangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiwayatPermintaanBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is this layout's root. Attaching, when
    // asked for, follows as a separate step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_riwayat_permintaan_barang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiwayatPermintaanBarangBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so a null root is caught here with a message naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
    return new ActivityRiwayatPermintaanBarangBinding((ConstraintLayout) rootView);
  }
}
