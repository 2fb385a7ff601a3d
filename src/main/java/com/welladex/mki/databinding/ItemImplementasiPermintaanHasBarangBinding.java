/*
 * Wraps the item_implementasi_permintaan_has_barang layout, a LinearLayout root holding two
 * TextViews, so callers reach each view through a final field instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves every field once and either returns a complete
 * instance or throws; after that the references never change.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemImplementasiPermintaanHasBarangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBarangNama;

  @NonNull
  public final TextView tvJumlahDipakai;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ItemImplementasiPermintaanHasBarangBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvBarangNama,
      @NonNull TextView tvJumlahDipakai) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvBarangNama = tvBarangNama;
    this.tvJumlahDipakai = tvJumlahDipakai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImplementasiPermintaanHasBarangBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImplementasiPermintaanHasBarangBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind must receive; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_implementasi_permintaan_has_barang, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImplementasiPermintaanHasBarangBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // llContent is the root itself, not a child, so it needs no lookup; a root that is not a
      // LinearLayout throws ClassCastException here before any child is checked.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvBarangNama;
      TextView tvBarangNama = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangNama == null) {
        break missingId;
      }

      id = R.id.tvJumlahDipakai;
      TextView tvJumlahDipakai = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahDipakai == null) {
        break missingId;
      }

      return new ItemImplementasiPermintaanHasBarangBinding((LinearLayout) rootView, llContent,
          tvBarangNama, tvJumlahDipakai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
