/*
 * Wraps the activity_search_load_pegawai layout, exposing just its ConstraintLayout root: inflate
 * builds the view tree, and bind checks that root for null and casts it.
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

public final class ActivitySearchLoadPegawaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySearchLoadPegawaiBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLoadPegawaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLoadPegawaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is what gets returned and bound. A requested
    // attach happens next and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_search_load_pegawai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLoadPegawaiBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this check alone rejects a null root, with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails this cast with ClassCastException.
    return new ActivitySearchLoadPegawaiBinding((ConstraintLayout) rootView);
  }
}
