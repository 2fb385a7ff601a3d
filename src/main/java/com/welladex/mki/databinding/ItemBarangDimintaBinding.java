/*
 * Holds typed references to the views of the item_barang_diminta layout, whose root is a
 * LinearLayout containing an editable AppCompatEditText and a TextView. A caller either inflates
 * the layout through one of the inflate overloads, which both end in bind, or passes an already
 * inflated view straight to bind. bind looks each child up by id in a fixed order and builds the
 * holder only when every lookup succeeds.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemBarangDimintaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etBarangJumlah;

  @NonNull
  public final TextView tvBarangNama;

  private ItemBarangDimintaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etBarangJumlah, @NonNull TextView tvBarangNama) {
    this.rootView = rootView;
    this.etBarangJumlah = etBarangJumlah;
    this.tvBarangNama = tvBarangNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarangDimintaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root takes no layout params from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarangDimintaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout root and not the parent;
    // the parent is still passed so the root's layout params can come from it.
    View root = inflater.inflate(R.layout.item_barang_diminta, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarangDimintaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break lands below with the missing view's id; if
    // etBarangJumlah is found and tvBarangNama is not, the message names tvBarangNama.
    missingId: {
      id = R.id.etBarangJumlah;
      AppCompatEditText etBarangJumlah = ViewBindings.findChildViewById(rootView, id);
      if (etBarangJumlah == null) {
        break missingId;
      }

      id = R.id.tvBarangNama;
      TextView tvBarangNama = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangNama == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemBarangDimintaBinding((LinearLayout) rootView, etBarangJumlah, tvBarangNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
