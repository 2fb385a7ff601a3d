/*
 * Binds the activity_barang_bawaan_by_tanggal layout, whose root is a ConstraintLayout with no
 * exposed children. inflate produces the tree and bind wraps it after a single null check, so
 * getRoot is the only way to reach the views.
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

public final class ActivityBarangBawaanByTanggalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBarangBawaanByTanggalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarangBawaanByTanggalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarangBawaanByTanggalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes the layout parameters; the attach is
    // done explicitly below when requested.
    View root = inflater.inflate(R.layout.activity_barang_bawaan_by_tanggal, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with a null parent and attachToParent true this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarangBawaanByTanggalBinding bind(@NonNull View rootView) {
    // The only guard here: a null root throws with the message rootView, since there are no child
    // IDs to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast to ConstraintLayout; if the layout root changes type, this throws
    // ClassCastException.
    return new ActivityBarangBawaanByTanggalBinding((ConstraintLayout) rootView);
  }
}
