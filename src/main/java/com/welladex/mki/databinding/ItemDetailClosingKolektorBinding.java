/*
 * Gives typed access to the six text views of the item_detail_closing_kolektor layout, which has a
 * RelativeLayout root. inflate creates the view tree and defers to bind. bind resolves every id in
 * a fixed order and fails fast on the first one that is absent. A holder therefore exists only
 * when the whole layout matches, and its fields never change after construction.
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

public final class ItemDetailClosingKolektorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlamatPelanggan;

  @NonNull
  public final AppCompatTextView tvDeskripsi;

  @NonNull
  public final AppCompatTextView tvJumlahTagihan;

  @NonNull
  public final AppCompatTextView tvKodePembayaran;

  @NonNull
  public final AppCompatTextView tvNamaPelanggan;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ItemDetailClosingKolektorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvAlamatPelanggan, @NonNull AppCompatTextView tvDeskripsi,
      @NonNull AppCompatTextView tvJumlahTagihan, @NonNull AppCompatTextView tvKodePembayaran,
      @NonNull AppCompatTextView tvNamaPelanggan, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.tvAlamatPelanggan = tvAlamatPelanggan;
    this.tvDeskripsi = tvDeskripsi;
    this.tvJumlahTagihan = tvJumlahTagihan;
    this.tvKodePembayaran = tvKodePembayaran;
    this.tvNamaPelanggan = tvNamaPelanggan;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailClosingKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater creates no layout params for the root. The root's
    // own width and height attributes are not applied until some container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailClosingKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding the view is left to the explicit addView below.
    // That way bind always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.item_detail_closing_kolektor, parent, false);
    if (attachToParent) {
      // parent is only dereferenced on this branch; with attachToParent false a null parent is
      // accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailClosingKolektorBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first absent id. If both tvDeskripsi and tvTotal were missing, only
      // tvDeskripsi would be named, because it is checked first.
      id = R.id.tvAlamatPelanggan;
      AppCompatTextView tvAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      AppCompatTextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvJumlahTagihan;
      AppCompatTextView tvJumlahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTagihan == null) {
        break missingId;
      }

      id = R.id.tvKodePembayaran;
      AppCompatTextView tvKodePembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvKodePembayaran == null) {
        break missingId;
      }

      id = R.id.tvNamaPelanggan;
      AppCompatTextView tvNamaPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPelanggan == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      // Each found view is assigned to the declared type. A view with a matching id but an
      // unrelated class throws ClassCastException at this assignment rather than returning null.
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // All six children were found, so the root is narrowed to RelativeLayout. A different root
      // class throws ClassCastException here.
      return new ItemDetailClosingKolektorBinding((RelativeLayout) rootView, tvAlamatPelanggan,
          tvDeskripsi, tvJumlahTagihan, tvKodePembayaran, tvNamaPelanggan, tvTotal);
    }
    // id holds the failing lookup, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
