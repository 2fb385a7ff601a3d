/*
 * Binds the fragment_closing_list_permintaan layout, whose only exposed view is its FrameLayout
 * root, and looks up no child views. bind therefore cannot report a missing child, and its only
 * checks are the null test and the cast.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welladex.mki.R;

public final class FragmentClosingListPermintaanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentClosingListPermintaanBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosingListPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosingListPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_closing_list_permintaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosingListPermintaanBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this test a null root would be stored silently;
    // instead a NullPointerException with the message rootView is thrown.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentClosingListPermintaanBinding((FrameLayout) rootView);
  }
}
