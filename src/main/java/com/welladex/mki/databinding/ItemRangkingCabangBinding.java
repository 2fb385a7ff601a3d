/*
 * Gives typed access to the six views of the item_rangking_cabang layout, one of them an
 * AutofitTextView from the me.grantland widget library. inflate builds the tree from the layout
 * and calls bind. bind resolves the ids in a fixed order and constructs the binding only if all of
 * them are present. The fields are final and only set in the private constructor, so a binding
 * always matches the root it was made from.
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

import me.grantland.widget.AutofitTextView;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_rangking_cabang. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemRangkingCabangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNamaCabang;

  @NonNull
  public final AppCompatTextView tvNamaPimpinan;

  @NonNull
  public final AppCompatTextView tvPertumbuhan;

  @NonNull
  public final AppCompatTextView tvRanking;

  /**
   * Typed as AutofitTextView, so the view under this id must be that class or a subclass. A plain
   * TextView there makes bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final AutofitTextView tvRealisasiKolektor;

  @NonNull
  public final AppCompatTextView tvTotalPelanggan;

  /**
   * Callable only from bind, which guarantees every argument was found.
   */
  private ItemRangkingCabangBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNamaCabang, @NonNull AppCompatTextView tvNamaPimpinan,
      @NonNull AppCompatTextView tvPertumbuhan, @NonNull AppCompatTextView tvRanking,
      @NonNull AutofitTextView tvRealisasiKolektor, @NonNull AppCompatTextView tvTotalPelanggan) {
    this.rootView = rootView;
    this.tvNamaCabang = tvNamaCabang;
    this.tvNamaPimpinan = tvNamaPimpinan;
    this.tvPertumbuhan = tvPertumbuhan;
    this.tvRanking = tvRanking;
    this.tvRealisasiKolektor = tvRealisasiKolektor;
    this.tvTotalPelanggan = tvTotalPelanggan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangkingCabangBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root must be placed in a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRangkingCabangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below is skipped unless attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_rangking_cabang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRangkingCabangBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the failing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.tvNamaCabang;
      AppCompatTextView tvNamaCabang = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaCabang == null) {
        break missingId;
      }

      id = R.id.tvNamaPimpinan;
      AppCompatTextView tvNamaPimpinan = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPimpinan == null) {
        break missingId;
      }

      id = R.id.tvPertumbuhan;
      AppCompatTextView tvPertumbuhan = ViewBindings.findChildViewById(rootView, id);
      if (tvPertumbuhan == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      AppCompatTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvRealisasiKolektor;
      // Like the other lookups, this searches only below the root. The inferred type means a wrong
      // widget class fails at this assignment.
      AutofitTextView tvRealisasiKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvRealisasiKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalPelanggan;
      AppCompatTextView tvTotalPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelanggan == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ItemRangkingCabangBinding((LinearLayout) rootView, tvNamaCabang, tvNamaPimpinan,
          tvPertumbuhan, tvRanking, tvRealisasiKolektor, tvTotalPelanggan);
    }
    // If tvRanking is absent, the first three lookups succeeded and id is R.id.tvRanking.
    // getResourceName gives its package:id/tvRanking form, and tvRealisasiKolektor and
    // tvTotalPelanggan are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
