/*
 * Wraps the activity_closing_iuran_riwayat_list layout and exposes only its ConstraintLayout root,
 * so bind needs no id lookups and cannot fail on a missing child.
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

public final class ActivityClosingIuranRiwayatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityClosingIuranRiwayatListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosingIuranRiwayatListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosingIuranRiwayatListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_closing_iuran_riwayat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosingIuranRiwayatListBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the argument. A root of the wrong
    // type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityClosingIuranRiwayatListBinding((ConstraintLayout) rootView);
  }
}
