/*
 * Binds an item_pelanggan_short row: a root LinearLayout holding five AppCompatTextViews. inflate
 * builds the view tree and bind resolves each child by ID in declaration order. bind returns a
 * binding only if all five are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_pelanggan_short. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPelangganShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvKolektor;

  @NonNull
  public final AppCompatTextView tvLunas;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNomorPelanggan;

  @NonNull
  public final AppCompatTextView tvTanggalBayar;

  /**
   * Private and called only from bind, after every argument has been checked for null.
   */
  private ItemPelangganShortBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvKolektor, @NonNull AppCompatTextView tvLunas,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNomorPelanggan,
      @NonNull AppCompatTextView tvTanggalBayar) {
    this.rootView = rootView;
    this.tvKolektor = tvKolektor;
    this.tvLunas = tvLunas;
    this.tvNama = tvNama;
    this.tvNomorPelanggan = tvNomorPelanggan;
    this.tvTanggalBayar = tvTanggalBayar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelangganShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelangganShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation so the single explicit addView below is the only attach, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pelanggan_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelangganShortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All five children must be AppCompatTextView. A plain TextView under any of these IDs
      // throws ClassCastException at its assignment.
      id = R.id.tvKolektor;
      AppCompatTextView tvKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvKolektor == null) {
        break missingId;
      }

      id = R.id.tvLunas;
      AppCompatTextView tvLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvLunas == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorPelanggan;
      AppCompatTextView tvNomorPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorPelanggan == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayar;
      AppCompatTextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires a LinearLayout root.
      return new ItemPelangganShortBinding((LinearLayout) rootView, tvKolektor, tvLunas, tvNama,
          tvNomorPelanggan, tvTanggalBayar);
    }
    // id is the ID of the first failed lookup. With tvKolektor and tvLunas present but tvNama
    // absent, the message names tvNama.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
