/*
 * Binds the item_fullscreen_foto layout with the same shape as ItemFotoBinding. It has a
 * RelativeLayout root, an ImageButton ibFoto and an ImageView ivFoto, and uses the same
 * inflate-then-bind path. Only the layout resource differs, and both bindings look up the same id
 * names. bind either returns a holder with both views or throws naming the missing one.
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

public final class ItemFullscreenFotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id name as in ItemFotoBinding; each lookup only searches the tree passed to
   * bind, so the two layouts never interfere.
   */
  @NonNull
  public final ImageButton ibFoto;

  @NonNull
  public final ImageView ivFoto;

  private ItemFullscreenFotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibFoto,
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
  public static ItemFullscreenFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_fullscreen_foto, the one difference from ItemFotoBinding.inflate.
    View root = inflater.inflate(R.layout.item_fullscreen_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenFotoBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // If the id exists but its view is not an ImageButton, this assignment throws
      // ClassCastException instead of taking the missing-view path.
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

      // Both views were found; the root must still be a RelativeLayout for this cast to succeed.
      return new ItemFullscreenFotoBinding((RelativeLayout) rootView, ibFoto, ivFoto);
    }
    // Only reached by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
