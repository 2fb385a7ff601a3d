/*
 * Binds the activity_admin_permintaan_main layout, whose ConstraintLayout root has no exposed
 * child views. inflate creates the tree and hands it to bind, which only checks for null and wraps
 * it, so callers reach the views through getRoot.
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

public final class ActivityAdminPermintaanMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAdminPermintaanMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminPermintaanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminPermintaanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can compute layout parameters; attaching is deferred
    // to the explicit addView.
    View root = inflater.inflate(R.layout.activity_admin_permintaan_main, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminPermintaanMainBinding bind(@NonNull View rootView) {
    // No child lookup is needed, so the only failure checked is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a ConstraintLayout; any other type throws
    // ClassCastException.
    return new ActivityAdminPermintaanMainBinding((ConstraintLayout) rootView);
  }
}
