/*
 * Binds the R.layout.item_barang layout, a LinearLayout root holding an image view and two text
 * views, to typed fields. Either inflate overload builds the tree and passes it to bind. bind
 * returns a binding only when all three ids resolve, and otherwise throws with the name of the
 * first one missing.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemBarangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvBarangJumlah;

  @NonNull
  public final TextView tvBarangNama;

  private ItemBarangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvBarangJumlah, @NonNull TextView tvBarangNama) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvBarangJumlah = tvBarangJumlah;
    this.tvBarangNama = tvBarangNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarangBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root. Any attach
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_barang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarangBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The block exists so that each null result can jump to the shared throw with id naming the
    // view that failed.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvBarangJumlah;
      TextView tvBarangJumlah = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangJumlah == null) {
        break missingId;
      }

      id = R.id.tvBarangNama;
      TextView tvBarangNama = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangNama == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though every lookup passed.
      return new ItemBarangBinding((LinearLayout) rootView, ivDelete, tvBarangJumlah, tvBarangNama);
    }
    // The resource name is resolved only on failure, so successful binds never pay for the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
