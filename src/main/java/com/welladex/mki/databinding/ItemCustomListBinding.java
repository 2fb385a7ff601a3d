/*
 * Wraps the item_custom_list layout, whose root view is itself the only TextView. The inflate
 * overloads inflate the layout and pass its root to bind, which does no id lookup and only checks
 * for null before casting.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welladex.mki.R;

public final class ItemCustomListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * rootView and text1 are the same object, since bind passes the root twice.
   */
  private ItemCustomListBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the returned view is the TextView root, not the parent.
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // With no id lookup, this explicit check is the only guard, so a null view fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new ItemCustomListBinding((TextView) rootView, text1);
  }
}
