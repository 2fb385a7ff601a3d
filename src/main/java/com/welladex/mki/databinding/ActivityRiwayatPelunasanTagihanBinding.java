/*
 * Holds typed references to the views of the activity_riwayat_pelunasan_tagihan layout, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up eleven required child views by id and builds an instance only when all of
 * them are found; otherwise it throws, naming the first id it could not find. Every view field is
 * final and set once in the private constructor, and getRoot returns the top LinearLayout for the
 * caller to place on screen.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityRiwayatPelunasanTagihanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final LinearLayout llTahun;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvFilterPelangganNama;

  @NonNull
  public final AppCompatTextView tvFilterStatusLunas;

  @NonNull
  public final AppCompatTextView tvFilterTahun;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRataanPercepatan;

  @NonNull
  public final TextView tvTotalTagihanNunggak;

  @NonNull
  public final TextView tvTotalTagihanTertib;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityRiwayatPelunasanTagihanBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvInfo, @NonNull LinearLayout llTahun, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvFilterPelangganNama,
      @NonNull AppCompatTextView tvFilterStatusLunas, @NonNull AppCompatTextView tvFilterTahun,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull TextView tvLoading,
      @NonNull TextView tvRataanPercepatan, @NonNull TextView tvTotalTagihanNunggak,
      @NonNull TextView tvTotalTagihanTertib) {
    this.rootView = rootView;
    this.cvInfo = cvInfo;
    this.llTahun = llTahun;
    this.recycleView = recycleView;
    this.tvFilterPelangganNama = tvFilterPelangganNama;
    this.tvFilterStatusLunas = tvFilterStatusLunas;
    this.tvFilterTahun = tvFilterTahun;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvLoading = tvLoading;
    this.tvRataanPercepatan = tvRataanPercepatan;
    this.tvTotalTagihanNunggak = tvTotalTagihanNunggak;
    this.tvTotalTagihanTertib = tvTotalTagihanTertib;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiwayatPelunasanTagihanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiwayatPelunasanTagihanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the returned View is this layout's own
    // root rather than the parent, and bind receives the right view. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_riwayat_pelunasan_tagihan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiwayatPelunasanTagihanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing view.
    // For example, if cv_info and ll_tahun exist but recycleView does not, id holds
    // R.id.recycleView at the break and the later views are never searched.
    missingId: {
      id = R.id.cv_info;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which is what triggers the break.
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.ll_tahun;
      LinearLayout llTahun = ViewBindings.findChildViewById(rootView, id);
      if (llTahun == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_filter_pelanggan_nama;
      AppCompatTextView tvFilterPelangganNama = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPelangganNama == null) {
        break missingId;
      }

      id = R.id.tv_filter_status_lunas;
      AppCompatTextView tvFilterStatusLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStatusLunas == null) {
        break missingId;
      }

      id = R.id.tv_filter_tahun;
      AppCompatTextView tvFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTahun == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvRataanPercepatan;
      TextView tvRataanPercepatan = ViewBindings.findChildViewById(rootView, id);
      if (tvRataanPercepatan == null) {
        break missingId;
      }

      id = R.id.tvTotalTagihanNunggak;
      TextView tvTotalTagihanNunggak = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTagihanNunggak == null) {
        break missingId;
      }

      id = R.id.tvTotalTagihanTertib;
      TextView tvTotalTagihanTertib = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTagihanTertib == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRiwayatPelunasanTagihanBinding((LinearLayout) rootView, cvInfo, llTahun,
          recycleView, tvFilterPelangganNama, tvFilterStatusLunas, tvFilterTahun, tvInfoPencarian,
          tvLoading, tvRataanPercepatan, tvTotalTagihanNunggak, tvTotalTagihanTertib);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
