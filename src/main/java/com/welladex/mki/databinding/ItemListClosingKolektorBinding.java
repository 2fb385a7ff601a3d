/*
 * Inflates R.layout.item_list_closing_kolektor and binds five text views. Both inflate overloads
 * go through bind. bind resolves the ids in declaration order, returns a binding only when all are
 * present, and otherwise throws with the resource name of the first one missing.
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
 * Binds the views of R.layout.item_list_closing_kolektor. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemListClosingKolektorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five text fields are AppCompatTextView; a layout element of another type under one of
   * these ids would fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final AppCompatTextView tvBulan;

  @NonNull
  public final AppCompatTextView tvJumlahPembayaran;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvTanggal;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * The text view parameters share one type, so the call in bind must keep this exact order; a
   * swap would compile and bind the wrong views.
   */
  private ItemListClosingKolektorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBulan, @NonNull AppCompatTextView tvJumlahPembayaran,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvTanggal,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.tvBulan = tvBulan;
    this.tvJumlahPembayaran = tvJumlahPembayaran;
    this.tvNama = tvNama;
    this.tvTanggal = tvTanggal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListClosingKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not converted into LayoutParams; the
    // three-argument form with a parent avoids that without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListClosingKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root, which bind needs;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_list_closing_kolektor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListClosingKolektorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search, so after a break
    // it names the view that was not found.
    int id;
    // A labeled block: break missingId skips the return and falls through to the throw below.
    missingId: {
      id = R.id.tvBulan;
      AppCompatTextView tvBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulan == null) {
        break missingId;
      }

      id = R.id.tvJumlahPembayaran;
      AppCompatTextView tvJumlahPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahPembayaran == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed.
      return new ItemListClosingKolektorBinding((LinearLayout) rootView, tvBulan,
          tvJumlahPembayaran, tvNama, tvTanggal, tvTotal);
    }
    // For example, if tvTanggal is absent, tvBulan, tvJumlahPembayaran and tvNama were found,
    // tvTotal is never looked up, and the message ends in ":id/tvTanggal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
