/*
 * Turns the item_tagihan_data layout into an object that holds typed references to its sixteen
 * text views, so callers can fill them without repeated lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each child by id in a fixed order and passes
 * them all to the private constructor. bind can also be called on a view inflated elsewhere. The
 * fields point at the live views, so text set through them changes what the layout shows.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_tagihan_data. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemTagihanDataBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept under its LinearLayout type so getRoot needs no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBulanTagihan;

  /**
   * Looked up as a plain TextView, unlike its neighbours, so any TextView subclass with this id
   * satisfies bind.
   */
  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final AppCompatTextView tvDeskripsi;

  @NonNull
  public final AppCompatTextView tvHargaLayananInternet;

  @NonNull
  public final AppCompatTextView tvHargaLayananTv;

  @NonNull
  public final AppCompatTextView tvKode;

  @NonNull
  public final AppCompatTextView tvKolektorId;

  @NonNull
  public final AppCompatTextView tvLayananId;

  @NonNull
  public final AppCompatTextView tvLunas;

  @NonNull
  public final AppCompatTextView tvPelangganId;

  @NonNull
  public final AppCompatTextView tvPembayaranId;

  @NonNull
  public final AppCompatTextView tvTahunTagihan;

  @NonNull
  public final AppCompatTextView tvTanggalBayar;

  @NonNull
  public final AppCompatTextView tvTanggalJatuhTempo;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvUpdatedAt;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ItemTagihanDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBulanTagihan, @NonNull TextView tvCreatedAt,
      @NonNull AppCompatTextView tvDeskripsi, @NonNull AppCompatTextView tvHargaLayananInternet,
      @NonNull AppCompatTextView tvHargaLayananTv, @NonNull AppCompatTextView tvKode,
      @NonNull AppCompatTextView tvKolektorId, @NonNull AppCompatTextView tvLayananId,
      @NonNull AppCompatTextView tvLunas, @NonNull AppCompatTextView tvPelangganId,
      @NonNull AppCompatTextView tvPembayaranId, @NonNull AppCompatTextView tvTahunTagihan,
      @NonNull AppCompatTextView tvTanggalBayar, @NonNull AppCompatTextView tvTanggalJatuhTempo,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvUpdatedAt) {
    this.rootView = rootView;
    this.tvBulanTagihan = tvBulanTagihan;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDeskripsi = tvDeskripsi;
    this.tvHargaLayananInternet = tvHargaLayananInternet;
    this.tvHargaLayananTv = tvHargaLayananTv;
    this.tvKode = tvKode;
    this.tvKolektorId = tvKolektorId;
    this.tvLayananId = tvLayananId;
    this.tvLunas = tvLunas;
    this.tvPelangganId = tvPelangganId;
    this.tvPembayaranId = tvPembayaranId;
    this.tvTahunTagihan = tvTahunTagihan;
    this.tvTanggalBayar = tvTanggalBayar;
    this.tvTanggalJatuhTempo = tvTanggalJatuhTempo;
    this.tvTotal = tvTotal;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the caller must
   * give the root its params when adding it somewhere.
   */
  @NonNull
  public static ItemTagihanDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagihanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the inflater can derive
    // the root's layout params from it, and attaching is done below with addView. With
    // attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_tagihan_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagihanDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on a null, which skips the
    // return, so only the first missing view in this order is reported. For example, if
    // tvBulanTagihan and tvCreatedAt are found but tvDeskripsi is not, id is R.id.tvDeskripsi when
    // the break runs.
    missingId: {
      id = R.id.tvBulanTagihan;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another type throws ClassCastException and never reaches the null
      // check.
      AppCompatTextView tvBulanTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTagihan == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      AppCompatTextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvHargaLayananInternet;
      AppCompatTextView tvHargaLayananInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaLayananInternet == null) {
        break missingId;
      }

      id = R.id.tvHargaLayananTv;
      AppCompatTextView tvHargaLayananTv = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaLayananTv == null) {
        break missingId;
      }

      id = R.id.tvKode;
      AppCompatTextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tvKolektorId;
      AppCompatTextView tvKolektorId = ViewBindings.findChildViewById(rootView, id);
      if (tvKolektorId == null) {
        break missingId;
      }

      id = R.id.tvLayananId;
      AppCompatTextView tvLayananId = ViewBindings.findChildViewById(rootView, id);
      if (tvLayananId == null) {
        break missingId;
      }

      id = R.id.tvLunas;
      AppCompatTextView tvLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvLunas == null) {
        break missingId;
      }

      id = R.id.tvPelangganId;
      AppCompatTextView tvPelangganId = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganId == null) {
        break missingId;
      }

      id = R.id.tvPembayaranId;
      AppCompatTextView tvPembayaranId = ViewBindings.findChildViewById(rootView, id);
      if (tvPembayaranId == null) {
        break missingId;
      }

      id = R.id.tvTahunTagihan;
      AppCompatTextView tvTahunTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvTahunTagihan == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayar;
      AppCompatTextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      id = R.id.tvTanggalJatuhTempo;
      AppCompatTextView tvTanggalJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalJatuhTempo == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      AppCompatTextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root given to bind is not a LinearLayout, and
      // it only runs after all sixteen lookups have succeeded.
      return new ItemTagihanDataBinding((LinearLayout) rootView, tvBulanTagihan, tvCreatedAt,
          tvDeskripsi, tvHargaLayananInternet, tvHargaLayananTv, tvKode, tvKolektorId, tvLayananId,
          tvLunas, tvPelangganId, tvPembayaranId, tvTahunTagihan, tvTanggalBayar,
          tvTanggalJatuhTempo, tvTotal, tvUpdatedAt);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
