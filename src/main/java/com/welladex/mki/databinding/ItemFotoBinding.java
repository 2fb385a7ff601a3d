/*
 * Binds the item_foto layout, a RelativeLayout root holding an ImageButton and an ImageView.
 * inflate produces the tree and hands it to bind, which finds ibFoto then ivFoto and builds the
 * holder only if both exist. Otherwise it throws a NullPointerException naming the first id it
 * failed to find.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemFotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an ImageButton or subclass; the lookup assigns straight to this type.
   */
  @NonNull
  public final ImageButton ibFoto;

  @NonNull
  public final ImageView ivFoto;

  private ItemFotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibFoto,
      @NonNull ImageView ivFoto) {
    this.rootView = rootView;
    this.ibFoto = ibFoto;
    this.ivFoto = ivFoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; it does not become the inflated root.
    View root = inflater.inflate(R.layout.item_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFotoBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names ibFoto.
      id = R.id.ibFoto;
      ImageButton ibFoto = ViewBindings.findChildViewById(rootView, id);
      if (ibFoto == null) {
        break missingId;
      }

      id = R.id.ivFoto;
      ImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemFotoBinding((RelativeLayout) rootView, ibFoto, ivFoto);
    }
    // id is R.id.ibFoto or R.id.ivFoto, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
