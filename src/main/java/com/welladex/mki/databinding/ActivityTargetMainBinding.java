/*
 * Binds the views of the activity_target_main layout to typed final fields, so callers reach them
 * without doing their own ID lookups. Callers get an instance from either inflate method, which
 * builds the view tree from the layout resource, or from bind when the tree already exists. Both
 * paths end in bind, which is the only caller of the private constructor. bind looks up thirty-two
 * child views by resource ID in a fixed order and stops at the first one that is absent, reporting
 * its resource name in a NullPointerException. After that, an instance only holds references and
 * does no further work.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. Every public field is
 * final and assigned exactly once, in the constructor.
 */
public final class ActivityTargetMainBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts the view it is given to LinearLayout only
   * after all lookups succeed, so a root of another class fails there with ClassCastException, not
   * at a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLihatSemuaPelangganSaya;

  @NonNull
  public final AppCompatButton btnReloadRealisasiPerTahun;

  /**
   * A chart view from the imported charting library. It is looked up like the platform views and
   * gets no extra setup in this class.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivNextYear;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivPreviousYear;

  @NonNull
  public final LinearLayout llBulanTahun;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentGrafik;

  @NonNull
  public final LinearLayout llHariIni;

  @NonNull
  public final LinearLayout llTotalRealisasi;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvFilterPegawai;

  @NonNull
  public final AppCompatTextView tvLihatDetailRealisasi;

  @NonNull
  public final AppCompatTextView tvLihatDetailSisa;

  @NonNull
  public final AppCompatTextView tvLihatDetailTarget;

  /**
   * Despite its tv prefix, this field is held as an AppCompatButton, and bind looks it up with
   * that type.
   */
  @NonNull
  public final AppCompatButton tvLihatProgressKolektor;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingGrafik;

  @NonNull
  public final AppCompatTextView tvProsentaseRealisasi;

  @NonNull
  public final AppCompatTextView tvTahun;

  @NonNull
  public final TextView tvTotalKwitansiRealisasiHariIni;

  @NonNull
  public final TextView tvTotalNominalKwitansiHariIni;

  @NonNull
  public final TextView tvTotalNominalRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalNominalSisa;

  @NonNull
  public final TextView tvTotalNominalTarget;

  @NonNull
  public final TextView tvTotalPelangganBelumDitagih;

  @NonNull
  public final TextView tvTotalPelangganLunas;

  @NonNull
  public final TextView tvTotalPelangganSaya;

  @NonNull
  public final TextView tvTotalRealisasi;

  private ActivityTargetMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLihatSemuaPelangganSaya,
      @NonNull AppCompatButton btnReloadRealisasiPerTahun, @NonNull LineChart chart,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivNextYear,
      @NonNull AppCompatImageView ivPrevious, @NonNull AppCompatImageView ivPreviousYear,
      @NonNull LinearLayout llBulanTahun, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContentGrafik, @NonNull LinearLayout llHariIni,
      @NonNull LinearLayout llTotalRealisasi, @NonNull AppCompatTextView tvBulanTahun,
      @NonNull TextView tvCurrentTime, @NonNull AppCompatTextView tvFilterPegawai,
      @NonNull AppCompatTextView tvLihatDetailRealisasi,
      @NonNull AppCompatTextView tvLihatDetailSisa, @NonNull AppCompatTextView tvLihatDetailTarget,
      @NonNull AppCompatButton tvLihatProgressKolektor, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingGrafik, @NonNull AppCompatTextView tvProsentaseRealisasi,
      @NonNull AppCompatTextView tvTahun, @NonNull TextView tvTotalKwitansiRealisasiHariIni,
      @NonNull TextView tvTotalNominalKwitansiHariIni,
      @NonNull TextView tvTotalNominalRealisasi, @NonNull AppCompatTextView tvTotalNominalSisa,
      @NonNull TextView tvTotalNominalTarget, @NonNull TextView tvTotalPelangganBelumDitagih,
      @NonNull TextView tvTotalPelangganLunas, @NonNull TextView tvTotalPelangganSaya,
      @NonNull TextView tvTotalRealisasi) {
    this.rootView = rootView;
    this.btnLihatSemuaPelangganSaya = btnLihatSemuaPelangganSaya;
    this.btnReloadRealisasiPerTahun = btnReloadRealisasiPerTahun;
    this.chart = chart;
    this.ivNext = ivNext;
    this.ivNextYear = ivNextYear;
    this.ivPrevious = ivPrevious;
    this.ivPreviousYear = ivPreviousYear;
    this.llBulanTahun = llBulanTahun;
    this.llContent = llContent;
    this.llContentGrafik = llContentGrafik;
    this.llHariIni = llHariIni;
    this.llTotalRealisasi = llTotalRealisasi;
    this.tvBulanTahun = tvBulanTahun;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFilterPegawai = tvFilterPegawai;
    this.tvLihatDetailRealisasi = tvLihatDetailRealisasi;
    this.tvLihatDetailSisa = tvLihatDetailSisa;
    this.tvLihatDetailTarget = tvLihatDetailTarget;
    this.tvLihatProgressKolektor = tvLihatProgressKolektor;
    this.tvLoading = tvLoading;
    this.tvLoadingGrafik = tvLoadingGrafik;
    this.tvProsentaseRealisasi = tvProsentaseRealisasi;
    this.tvTahun = tvTahun;
    this.tvTotalKwitansiRealisasiHariIni = tvTotalKwitansiRealisasiHariIni;
    this.tvTotalNominalKwitansiHariIni = tvTotalNominalKwitansiHariIni;
    this.tvTotalNominalRealisasi = tvTotalNominalRealisasi;
    this.tvTotalNominalSisa = tvTotalNominalSisa;
    this.tvTotalNominalTarget = tvTotalNominalTarget;
    this.tvTotalPelangganBelumDitagih = tvTotalPelangganBelumDitagih;
    this.tvTotalPelangganLunas = tvTotalPelangganLunas;
    this.tvTotalPelangganSaya = tvTotalPelangganSaya;
    this.tvTotalRealisasi = tvTotalRealisasi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout parameters that fit it.
    // Attaching is always left to the next step, so attachToParent alone decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.activity_target_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block and skips the return. The code after the block
    // runs only on failure, with id still holding the ID of the absent view.
    missingId: {
      id = R.id.btnLihatSemuaPelangganSaya;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment. A view with this ID but an unrelated class fails with ClassCastException, not
      // with the missing-view error.
      AppCompatButton btnLihatSemuaPelangganSaya = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatSemuaPelangganSaya == null) {
        break missingId;
      }

      id = R.id.btnReloadRealisasiPerTahun;
      AppCompatButton btnReloadRealisasiPerTahun = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadRealisasiPerTahun == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivNextYear;
      AppCompatImageView ivNextYear = ViewBindings.findChildViewById(rootView, id);
      if (ivNextYear == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first gap. If both ivPreviousYear and tvTahun
      // are absent, the break here wins and the exception names ivPreviousYear.
      id = R.id.ivPreviousYear;
      AppCompatImageView ivPreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousYear == null) {
        break missingId;
      }

      // The resource ID is ll_bulan_tahun while the field is llBulanTahun. The lookup goes by the
      // ID alone, so the two spellings need not match.
      id = R.id.ll_bulan_tahun;
      LinearLayout llBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (llBulanTahun == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContentGrafik;
      LinearLayout llContentGrafik = ViewBindings.findChildViewById(rootView, id);
      if (llContentGrafik == null) {
        break missingId;
      }

      id = R.id.ll_hari_ini;
      LinearLayout llHariIni = ViewBindings.findChildViewById(rootView, id);
      if (llHariIni == null) {
        break missingId;
      }

      id = R.id.ll_total_realisasi;
      LinearLayout llTotalRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (llTotalRealisasi == null) {
        break missingId;
      }

      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvFilterPegawai;
      AppCompatTextView tvFilterPegawai = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPegawai == null) {
        break missingId;
      }

      id = R.id.tvLihatDetailRealisasi;
      AppCompatTextView tvLihatDetailRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetailRealisasi == null) {
        break missingId;
      }

      id = R.id.tvLihatDetailSisa;
      AppCompatTextView tvLihatDetailSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetailSisa == null) {
        break missingId;
      }

      id = R.id.tvLihatDetailTarget;
      AppCompatTextView tvLihatDetailTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetailTarget == null) {
        break missingId;
      }

      // The lookup requests AppCompatButton, matching the field type, whatever the name suggests.
      id = R.id.tvLihatProgressKolektor;
      AppCompatButton tvLihatProgressKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatProgressKolektor == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_grafik;
      TextView tvLoadingGrafik = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingGrafik == null) {
        break missingId;
      }

      id = R.id.tvProsentaseRealisasi;
      AppCompatTextView tvProsentaseRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentaseRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTahun;
      AppCompatTextView tvTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvTahun == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiRealisasiHariIni;
      TextView tvTotalKwitansiRealisasiHariIni = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiRealisasiHariIni == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalKwitansiHariIni;
      TextView tvTotalNominalKwitansiHariIni = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalKwitansiHariIni == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalRealisasi;
      TextView tvTotalNominalRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSisa;
      AppCompatTextView tvTotalNominalSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSisa == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalTarget;
      TextView tvTotalNominalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBelumDitagih;
      TextView tvTotalPelangganBelumDitagih = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBelumDitagih == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganLunas;
      TextView tvTotalPelangganLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganLunas == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganSaya;
      TextView tvTotalPelangganSaya = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganSaya == null) {
        break missingId;
      }

      id = R.id.tvTotalRealisasi;
      TextView tvTotalRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRealisasi == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityTargetMainBinding((LinearLayout) rootView, btnLihatSemuaPelangganSaya,
          btnReloadRealisasiPerTahun, chart, ivNext, ivNextYear, ivPrevious, ivPreviousYear,
          llBulanTahun, llContent, llContentGrafik, llHariIni, llTotalRealisasi, tvBulanTahun,
          tvCurrentTime, tvFilterPegawai, tvLihatDetailRealisasi, tvLihatDetailSisa,
          tvLihatDetailTarget, tvLihatProgressKolektor, tvLoading, tvLoadingGrafik,
          tvProsentaseRealisasi, tvTahun, tvTotalKwitansiRealisasiHariIni,
          tvTotalNominalKwitansiHariIni, tvTotalNominalRealisasi, tvTotalNominalSisa,
          tvTotalNominalTarget, tvTotalPelangganBelumDitagih, tvTotalPelangganLunas,
          tvTotalPelangganSaya, tvTotalRealisasi);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a bare number. It throws Resources.NotFoundException if these resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate methods declare no throws clause. Nothing
    // here catches it, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
