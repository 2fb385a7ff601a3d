/*
 * Wraps the activity_riwayat_permintaan_pelanggan layout, with the ConstraintLayout root as its
 * only bound view; inflate builds the tree and bind checks it for null and casts it.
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

public final class ActivityRiwayatPermintaanPelangganBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRiwayatPermintaanPelangganBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiwayatPermintaanPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiwayatPermintaanPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent in place of the layout root. The
    // later addView runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_riwayat_permintaan_pelanggan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiwayatPermintaanPelangganBinding bind(@NonNull View rootView) {
    // bind performs no id lookups, so this check alone rejects a null root, naming the argument in
    // the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Assumes the layout root is a ConstraintLayout; otherwise a ClassCastException is thrown.
    return new ActivityRiwayatPermintaanPelangganBinding((ConstraintLayout) rootView);
  }
}
