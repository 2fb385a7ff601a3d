/*
 * Binds the activity_base layout into typed fields; its LinearLayout root contains a Toolbar and a
 * FrameLayout. inflate builds the tree and bind looks up parent_view and then toolbar. bind
 * returns the binding only when both exist, and otherwise throws with the missing ID's resource
 * name.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout found under R.id.parent_view; it is a distinct view from the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout parentView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, because the view is attached by hand
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // parent_view is checked before toolbar, so if both are absent the error names parent_view.
      id = R.id.parent_view;
      FrameLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout unchecked; any other root type throws ClassCastException.
      return new ActivityBaseBinding((LinearLayout) rootView, parentView, toolbar);
    }
    // Reached only via break, so id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
