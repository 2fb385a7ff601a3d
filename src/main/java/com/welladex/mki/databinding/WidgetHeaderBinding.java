/*
 * Inflates or wraps the widget_header layout and exposes its root LinearLayout, a button and a
 * text view as typed fields. Both inflate overloads end in bind, which looks up the two children
 * by ID and either builds an instance through the private constructor or throws, so an instance
 * exists only when every child was found.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class WidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUbah;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WidgetHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnUbah,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnUbah = btnUbah;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, rather than
    // parent; a non-null parent still supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and reaches the error path with id still holding the ID that
    // failed; if btnUbah is found but tvTitle is not, the message names tvTitle's ID.
    missingId: {
      id = R.id.btnUbah;
      AppCompatButton btnUbah = ViewBindings.findChildViewById(rootView, id);
      if (btnUbah == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetHeaderBinding((LinearLayout) rootView, btnUbah, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
