/*
 * Binds the views of the activity_pantau_permintaan_main layout to typed final fields for the
 * activity that shows this screen. The inflate methods create the view tree and hand its root to
 * bind; a caller holding an inflated root can call bind directly. bind checks eighteen required
 * children one after another and builds the object only when none is missing, so every public
 * field is non-null once an instance exists. Apart from these references the object holds nothing,
 * and getRoot returns the LinearLayout that all of them live under.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityPantauPermintaanMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to LinearLayout, so another root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReloadPermintaanMasuk;

  /**
   * Only looked up here; a RecyclerView shows no items until the caller gives it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView csvKonten;

  @NonNull
  public final AppCompatImageView ivNext;

  /**
   * ivNextJenis and ivPreviousJenis are separate views from ivNext and ivPrevious, each with its
   * own id and its own check in bind, so the layout must define all four.
   */
  @NonNull
  public final AppCompatImageView ivNextJenis;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivPreviousJenis;

  @NonNull
  public final LinearLayout llKontenPermintaanMasuk;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  @NonNull
  public final AppCompatTextView tvProsentasePermintaanMasuk;

  @NonNull
  public final AppCompatTextView tvTahun;

  /**
   * The tvTotal fields are all required; removing any of their ids from the layout makes bind
   * throw with that id's name.
   */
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
   * Private so that the only path to an instance is bind, which has already rejected null lookups;
   * the argument order here must match the order used in the return in bind.
   */
  private ActivityPantauPermintaanMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReloadPermintaanMasuk, @NonNull RecyclerView csvKonten,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivNextJenis,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivPreviousJenis,
      @NonNull LinearLayout llKontenPermintaanMasuk, @NonNull TextView tvLoading,
      @NonNull AppCompatTextView tvBulanTahun, @NonNull AppCompatTextView tvJenisPermintaan,
      @NonNull AppCompatTextView tvProsentasePermintaanMasuk, @NonNull AppCompatTextView tvTahun,
      @NonNull AppCompatTextView tvTotalBelumDikerjakan,
      @NonNull AppCompatTextView tvTotalImplementasiBerhasil,
      @NonNull AppCompatTextView tvTotalImplementasiGagal,
      @NonNull AppCompatTextView tvTotalMenungguAdminTeknik,
      @NonNull AppCompatTextView tvTotalMenungguCS, @NonNull AppCompatTextView tvTotalSemua) {
    this.rootView = rootView;
    this.btnReloadPermintaanMasuk = btnReloadPermintaanMasuk;
    this.csvKonten = csvKonten;
    this.ivNext = ivNext;
    this.ivNextJenis = ivNextJenis;
    this.ivPrevious = ivPrevious;
    this.ivPreviousJenis = ivPreviousJenis;
    this.llKontenPermintaanMasuk = llKontenPermintaanMasuk;
    this.tvLoading = tvLoading;
    this.tvBulanTahun = tvBulanTahun;
    this.tvJenisPermintaan = tvJenisPermintaan;
    this.tvProsentasePermintaanMasuk = tvProsentasePermintaanMasuk;
    this.tvTahun = tvTahun;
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
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is left detached and without container
   * layout params.
   */
  @NonNull
  public static ActivityPantauPermintaanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPantauPermintaanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_pantau_permintaan_main, parent, false);
    if (attachToParent) {
      // Adding the root before bind means a failed bind still leaves the inflated tree inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is resolved in declaration order; if two are missing, only the earlier one
   * in this sequence is named in the error.
   */
  @NonNull
  public static ActivityPantauPermintaanMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was looked
      // for and not found.
      id = R.id.btnReloadPermintaanMasuk;
      AppCompatButton btnReloadPermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadPermintaanMasuk == null) {
        break missingId;
      }

      id = R.id.csvKonten;
      // The lookup result is cast to the declared type; a view of another class under this id
      // throws ClassCastException instead of breaking out.
      RecyclerView csvKonten = ViewBindings.findChildViewById(rootView, id);
      if (csvKonten == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivNextJenis;
      AppCompatImageView ivNextJenis = ViewBindings.findChildViewById(rootView, id);
      if (ivNextJenis == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivPreviousJenis;
      AppCompatImageView ivPreviousJenis = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousJenis == null) {
        break missingId;
      }

      id = R.id.ll_konten_permintaan_masuk;
      LinearLayout llKontenPermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (llKontenPermintaanMasuk == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tvJenisPermintaan;
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.tvProsentasePermintaanMasuk;
      AppCompatTextView tvProsentasePermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentasePermintaanMasuk == null) {
        break missingId;
      }

      id = R.id.tvTahun;
      AppCompatTextView tvTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvTahun == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast to LinearLayout is the last
      // check and can still throw for a root of another type.
      return new ActivityPantauPermintaanMainBinding((LinearLayout) rootView,
          btnReloadPermintaanMasuk, csvKonten, ivNext, ivNextJenis, ivPrevious, ivPreviousJenis,
          llKontenPermintaanMasuk, tvLoading, tvBulanTahun, tvJenisPermintaan,
          tvProsentasePermintaanMasuk, tvTahun, tvTotalBelumDikerjakan, tvTotalImplementasiBerhasil,
          tvTotalImplementasiGagal, tvTotalMenungguAdminTeknik, tvTotalMenungguCS, tvTotalSemua);
    }
    // Turns the numeric id into its package:type/entry name; a missing tvTotalSemua, for example,
    // yields a name ending in :id/tvTotalSemua, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
