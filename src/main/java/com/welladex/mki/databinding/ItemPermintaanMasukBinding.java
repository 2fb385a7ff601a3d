/*
 * Gives typed access to the eight text views of the item_permintaan_masuk layout. The inflate
 * overloads create the tree from the layout resource and delegate to bind. bind walks a fixed list
 * of ids and either builds the binding or throws for the first id it cannot find. No state exists
 * beyond the root and the view references set once in the constructor, and nothing in the class
 * changes them afterwards.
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
 * Binds the views of R.layout.item_permintaan_masuk. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPermintaanMasukBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  @NonNull
  public final AppCompatTextView tvProsentasePermintaanMasuk;

  @NonNull
  public final AppCompatTextView tvTotalBelumDikerjakan;

  @NonNull
  public final AppCompatTextView tvTotalImplementasiBerhasil;

  @NonNull
  public final AppCompatTextView tvTotalImplementasiGagal;

  @NonNull
  public final AppCompatTextView tvTotalMenungguAdminTeknik;

  @NonNull
  public final AppCompatTextView tvTotalMenungguCS;

  @NonNull
  public final AppCompatTextView tvTotalSemua;

  /**
   * Only bind calls this, with arguments that have already been checked for null, which is what
   * keeps the NonNull annotations on the fields true.
   */
  private ItemPermintaanMasukBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvJenisPermintaan,
      @NonNull AppCompatTextView tvProsentasePermintaanMasuk,
      @NonNull AppCompatTextView tvTotalBelumDikerjakan,
      @NonNull AppCompatTextView tvTotalImplementasiBerhasil,
      @NonNull AppCompatTextView tvTotalImplementasiGagal,
      @NonNull AppCompatTextView tvTotalMenungguAdminTeknik,
      @NonNull AppCompatTextView tvTotalMenungguCS, @NonNull AppCompatTextView tvTotalSemua) {
    this.rootView = rootView;
    this.tvJenisPermintaan = tvJenisPermintaan;
    this.tvProsentasePermintaanMasuk = tvProsentasePermintaanMasuk;
    this.tvTotalBelumDikerjakan = tvTotalBelumDikerjakan;
    this.tvTotalImplementasiBerhasil = tvTotalImplementasiBerhasil;
    this.tvTotalImplementasiGagal = tvTotalImplementasiGagal;
    this.tvTotalMenungguAdminTeknik = tvTotalMenungguAdminTeknik;
    this.tvTotalMenungguCS = tvTotalMenungguCS;
    this.tvTotalSemua = tvTotalSemua;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static ItemPermintaanMasukBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment. The caller must add
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermintaanMasukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added separately
    // with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_permintaan_masuk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermintaanMasukBinding bind(@NonNull View rootView) {
    // Shared by every lookup step: it is overwritten before each find, so at the break it names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.tvJenisPermintaan;
      // Returns null when no descendant of the root has this id, and that null is what triggers
      // the break. A match of the wrong view class instead fails at this assignment with a
      // ClassCastException.
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.tvProsentasePermintaanMasuk;
      AppCompatTextView tvProsentasePermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentasePermintaanMasuk == null) {
        break missingId;
      }

      id = R.id.tvTotalBelumDikerjakan;
      AppCompatTextView tvTotalBelumDikerjakan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBelumDikerjakan == null) {
        break missingId;
      }

      id = R.id.tvTotalImplementasiBerhasil;
      AppCompatTextView tvTotalImplementasiBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalImplementasiBerhasil == null) {
        break missingId;
      }

      id = R.id.tvTotalImplementasiGagal;
      AppCompatTextView tvTotalImplementasiGagal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalImplementasiGagal == null) {
        break missingId;
      }

      id = R.id.tvTotalMenungguAdminTeknik;
      AppCompatTextView tvTotalMenungguAdminTeknik = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMenungguAdminTeknik == null) {
        break missingId;
      }

      id = R.id.tvTotalMenungguCS;
      AppCompatTextView tvTotalMenungguCS = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMenungguCS == null) {
        break missingId;
      }

      id = R.id.tvTotalSemua;
      AppCompatTextView tvTotalSemua = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSemua == null) {
        break missingId;
      }

      // Runs only when none of the eight checks broke out of the block. The cast to LinearLayout
      // is where a root of another type fails.
      return new ItemPermintaanMasukBinding((LinearLayout) rootView, tvJenisPermintaan,
          tvProsentasePermintaanMasuk, tvTotalBelumDikerjakan, tvTotalImplementasiBerhasil,
          tvTotalImplementasiGagal, tvTotalMenungguAdminTeknik, tvTotalMenungguCS, tvTotalSemua);
    }
    // Worked case: if the first four lookups succeed and tvTotalImplementasiGagal is missing, the
    // block exits at the fifth check with id set to R.id.tvTotalImplementasiGagal. getResourceName
    // resolves it to a package:id/tvTotalImplementasiGagal style name. The NullPointerException
    // message then ends with that name, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
