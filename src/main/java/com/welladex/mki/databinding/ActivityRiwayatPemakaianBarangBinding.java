/*
 * Wraps the activity_riwayat_pemakaian_barang layout, whose only bound view is its
 * ConstraintLayout root: inflate builds the tree and bind checks the root and casts it.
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

public final class ActivityRiwayatPemakaianBarangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRiwayatPemakaianBarangBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiwayatPemakaianBarangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiwayatPemakaianBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so that the layout root, not parent, is returned.
    // A requested attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_riwayat_pemakaian_barang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiwayatPemakaianBarangBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is what rejects a null argument,
    // naming it in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityRiwayatPemakaianBarangBinding((ConstraintLayout) rootView);
  }
}
