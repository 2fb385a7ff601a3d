/*
 * Gives typed access to the activity_list_closing_kolektor layout, whose root must be a
 * ConstraintLayout. It holds no child references, so inflate and bind only create the view tree or
 * wrap an existing one, and getRoot returns that root.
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

public final class ActivityListClosingKolektorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityListClosingKolektorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListClosingKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListClosingKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a given parent only supplies layout params and
    // attaching is done below. Passing true for attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_list_closing_kolektor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListClosingKolektorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityListClosingKolektorBinding((ConstraintLayout) rootView);
  }
}
