/*
 * Gives typed, non-null access to the views of the activity_target_detail layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind, which resolves ten
 * required children by id in a fixed order. bind throws on the first child that is absent, and
 * only then creates an instance through the private constructor. The fields are final and set
 * once, so the binding reflects the hierarchy as it was at bind time.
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

public final class ActivityTargetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBulan;

  @NonNull
  public final LinearLayout llPegawai;

  @NonNull
  public final LinearLayout llTahun;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvFilterBulan;

  @NonNull
  public final AppCompatTextView tvFilterPegawaiNama;

  @NonNull
  public final AppCompatTextView tvFilterStatusLunas;

  @NonNull
  public final AppCompatTextView tvFilterTahun;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  /**
   * Unlike the other text fields, this one is a plain TextView, so its XML element may be any
   * TextView subclass, while the AppCompatTextView fields need that class or a subclass.
   */
  @NonNull
  public final TextView tvLoading;

  /**
   * Called only from bind once all ten children are found; several arguments share a type, so
   * their order must match the parameter list exactly.
   */
  private ActivityTargetDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBulan,
      @NonNull LinearLayout llPegawai, @NonNull LinearLayout llTahun,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView tvFilterBulan,
      @NonNull AppCompatTextView tvFilterPegawaiNama,
      @NonNull AppCompatTextView tvFilterStatusLunas, @NonNull AppCompatTextView tvFilterTahun,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.llBulan = llBulan;
    this.llPegawai = llPegawai;
    this.llTahun = llTahun;
    this.recycleView = recycleView;
    this.tvFilterBulan = tvFilterBulan;
    this.tvFilterPegawaiNama = tvFilterPegawaiNama;
    this.tvFilterStatusLunas = tvFilterStatusLunas;
    this.tvFilterTahun = tvFilterTahun;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same inflate-then-add pattern: LayoutInflater gets false so it returns the layout root, which
   * is added to parent by hand when requested. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_target_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup leaves the block with id set to the id that failed, skipping the
    // constructor; when several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ll_bulan;
      LinearLayout llBulan = ViewBindings.findChildViewById(rootView, id);
      if (llBulan == null) {
        break missingId;
      }

      id = R.id.ll_pegawai;
      LinearLayout llPegawai = ViewBindings.findChildViewById(rootView, id);
      if (llPegawai == null) {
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

      id = R.id.tv_filter_bulan;
      AppCompatTextView tvFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBulan == null) {
        break missingId;
      }

      id = R.id.tv_filter_pegawai_nama;
      AppCompatTextView tvFilterPegawaiNama = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPegawaiNama == null) {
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

      // The cast to LinearLayout happens only after all ten lookups, so a wrong root type surfaces
      // as ClassCastException instead of the missing-view message.
      return new ActivityTargetDetailBinding((LinearLayout) rootView, llBulan, llPegawai, llTahun,
          recycleView, tvFilterBulan, tvFilterPegawaiNama, tvFilterStatusLunas, tvFilterTahun,
          tvInfoPencarian, tvLoading);
    }
    // Builds a readable name such as <package>:id/tv_loading for the exception message, so the
    // missing view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
