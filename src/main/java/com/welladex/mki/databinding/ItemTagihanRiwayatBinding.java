/*
 * Wraps the item_tagihan_riwayat layout in an object holding its eight text views, all typed as
 * AppCompatTextView. The inflate overloads create the view tree and pass its root to bind. bind
 * can also be called on a view inflated elsewhere. bind finds the children in declaration order
 * and builds the instance through the private constructor, so callers never see a partly bound
 * object.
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
 * Binds the views of R.layout.item_tagihan_riwayat. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemTagihanRiwayatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final AppCompatTextView tvDeskripsi;

  @NonNull
  public final AppCompatTextView tvKodeTagihan;

  @NonNull
  public final AppCompatTextView tvPenerimaPembayaran;

  @NonNull
  public final AppCompatTextView tvPercepatanBayar;

  @NonNull
  public final AppCompatTextView tvTanggalBayar;

  @NonNull
  public final AppCompatTextView tvTanggalJatuhTempo;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Private, so instances only come from bind, after every view has been found.
   */
  private ItemTagihanRiwayatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBulanTahun, @NonNull AppCompatTextView tvDeskripsi,
      @NonNull AppCompatTextView tvKodeTagihan, @NonNull AppCompatTextView tvPenerimaPembayaran,
      @NonNull AppCompatTextView tvPercepatanBayar, @NonNull AppCompatTextView tvTanggalBayar,
      @NonNull AppCompatTextView tvTanggalJatuhTempo, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.tvBulanTahun = tvBulanTahun;
    this.tvDeskripsi = tvDeskripsi;
    this.tvKodeTagihan = tvKodeTagihan;
    this.tvPenerimaPembayaran = tvPenerimaPembayaran;
    this.tvPercepatanBayar = tvPercepatanBayar;
    this.tvTanggalBayar = tvTanggalBayar;
    this.tvTanggalJatuhTempo = tvTanggalJatuhTempo;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagihanRiwayatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagihanRiwayatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params here.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tagihan_riwayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagihanRiwayatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the id that failed. For example,
    // if tvBulanTahun through tvPercepatanBayar are found but tvTanggalBayar is not, the exception
    // names tvTanggalBayar and no later id is checked.
    missingId: {
      id = R.id.tvBulanTahun;
      // The generic result is cast to AppCompatTextView on assignment, so a view with this id of
      // another type throws ClassCastException rather than returning null.
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      AppCompatTextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvKodeTagihan;
      AppCompatTextView tvKodeTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvKodeTagihan == null) {
        break missingId;
      }

      id = R.id.tvPenerimaPembayaran;
      AppCompatTextView tvPenerimaPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvPenerimaPembayaran == null) {
        break missingId;
      }

      id = R.id.tvPercepatanBayar;
      AppCompatTextView tvPercepatanBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvPercepatanBayar == null) {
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

      // Reached only when all eight lookups are non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemTagihanRiwayatBinding((LinearLayout) rootView, tvBulanTahun, tvDeskripsi,
          tvKodeTagihan, tvPenerimaPembayaran, tvPercepatanBayar, tvTanggalBayar,
          tvTanggalJatuhTempo, tvTotal);
    }
    // Only reached through a break, so id always holds the first missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
