/*
 * Holds a typed reference to the description text view of the item_catatan_child layout, whose
 * root is a RelativeLayout. Either inflate overload inflates the layout and passes the root to
 * bind, which finds tv_description by id and builds the holder or throws naming the missing id.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemCatatanChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  private ItemCatatanChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatatanChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatatanChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root view that bind expects; passing parent lets
    // the root take layout params from it.
    View root = inflater.inflate(R.layout.item_catatan_child, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatatanChildBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to R.id.tv_description, which the message then
    // names.
    missingId: {
      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; other root types fail with
      // ClassCastException.
      return new ItemCatatanChildBinding((RelativeLayout) rootView, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
