/*
 * Binds the item_implementasi_permintaan layout: a LinearLayout root holding a RecyclerView, one
 * plain TextView and four AppCompatTextViews. inflate builds the tree and routes it to bind. bind
 * resolves all six ids in a fixed order, stopping at the first absent one. A returned holder
 * therefore has every field non-null, and the list view is exposed for callers to attach their own
 * adapter and layout manager.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemImplementasiPermintaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested list inside each item; this holder only finds it and configures nothing on it.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvAlasan;

  @NonNull
  public final AppCompatTextView tvCreatedAt;

  /**
   * Declared as plain TextView, so any TextView subclass with this id is accepted, unlike the
   * AppCompatTextView fields.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvKategori;

  @NonNull
  public final AppCompatTextView tvTanggalPengambilan;

  private ItemImplementasiPermintaanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView tvAlasan,
      @NonNull AppCompatTextView tvCreatedAt, @NonNull TextView tvInfo,
      @NonNull AppCompatTextView tvKategori, @NonNull AppCompatTextView tvTanggalPengambilan) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvAlasan = tvAlasan;
    this.tvCreatedAt = tvCreatedAt;
    this.tvInfo = tvInfo;
    this.tvKategori = tvKategori;
    this.tvTanggalPengambilan = tvTanggalPengambilan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImplementasiPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImplementasiPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root, which bind requires; attaching
    // is done below only on request.
    View root = inflater.inflate(R.layout.item_implementasi_permintaan, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImplementasiPermintaanBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // First lookup; if the list is absent no text view is searched for and the message names
      // recycleView.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvAlasan;
      AppCompatTextView tvAlasan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlasan == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      AppCompatTextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      // A view with id tvInfo of a non-TextView class throws ClassCastException at this
      // assignment, not the missing-view exception.
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvKategori;
      AppCompatTextView tvKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvKategori == null) {
        break missingId;
      }

      // Last lookup; success here means all six children exist in the tree.
      id = R.id.tvTanggalPengambilan;
      AppCompatTextView tvTanggalPengambilan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPengambilan == null) {
        break missingId;
      }

      // Narrowing the root to LinearLayout is the final check; a different root class throws
      // ClassCastException.
      return new ItemImplementasiPermintaanBinding((LinearLayout) rootView, recycleView, tvAlasan,
          tvCreatedAt, tvInfo, tvKategori, tvTanggalPengambilan);
    }
    // id names whichever lookup broke out, for example R.id.tvKategori when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
