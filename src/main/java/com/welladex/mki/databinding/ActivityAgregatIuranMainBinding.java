/*
 * Collects the views of one inflated screen layout into typed final fields, so callers can use
 * them without looking each one up by id. Control runs from either inflate overload, which builds
 * the view tree, into bind, which finds each required view under the root and hands the full set
 * to the private constructor. bind checks the views in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that view's resource. A finished
 * instance never changes: every field is final, and the root stays reachable through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * All fields are final and set once, so a view added to the layout needs four matching edits: a
 * field, a constructor parameter with its assignment, a lookup in bind, and an argument in bind's
 * return statement.
 */
public final class ActivityAgregatIuranMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as LinearLayout, so the layout's
   * root element has to stay a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLihatSemuaPelangganSaya;

  /**
   * BarChart comes from the charting library, so the element with this id must be that class or a
   * subclass of it, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final LinearLayout llBulanTahun;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPelangganAmanah;

  @NonNull
  public final LinearLayout llPelangganPutus;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final AppCompatTextView tvBulanTahunHarian;

  /**
   * Declared as plain TextView, unlike most text fields here, so only TextView methods can be
   * called on it without a cast.
   */
  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvFilterPegawai;

  /**
   * The field's type is AppCompatButton whatever its prefix suggests, so it has button behaviour,
   * and the layout element must be a button of that class.
   */
  @NonNull
  public final AppCompatButton tvLihatProgressKolektor;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvProsentaseRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiBayarKasir;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiBayarKasirNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiBayarKolektor;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiBayarKolektorNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiToday;

  @NonNull
  public final AppCompatTextView tvTotalKwitansiTodayNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKasir;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKasirNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKolektor;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKolektorNonTarget;

  /**
   * The Nominal group mixes TextView and AppCompatTextView fields, and each field's type has to
   * match the class its layout element inflates to.
   */
  @NonNull
  public final TextView tvTotalNominalBelumSetor;

  @NonNull
  public final AppCompatTextView tvTotalNominalKwitansiToday;

  @NonNull
  public final AppCompatTextView tvTotalNominalKwitansiTodayNonTarget;

  @NonNull
  public final TextView tvTotalNominalRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalNominalRealisasiNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalNominalSisaTarget;

  @NonNull
  public final TextView tvTotalNominalSudahSetor;

  @NonNull
  public final TextView tvTotalNominalTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganAmanah;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKasir;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKasirNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKolektor;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKolektorNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganPutus;

  @NonNull
  public final AppCompatTextView tvTotalPelangganRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalPelangganRealisasiNonTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganSisaTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganTarget;

  /**
   * Private, so the only way in is bind, which has already null-checked every argument. Most
   * parameters share the type AppCompatTextView, so swapping two of them in bind's call would
   * still compile but would send text to the wrong view. The argument order there must follow this
   * parameter order exactly.
   */
  private ActivityAgregatIuranMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLihatSemuaPelangganSaya, @NonNull BarChart chart,
      @NonNull LinearLayout llBulanTahun, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPelangganAmanah, @NonNull LinearLayout llPelangganPutus,
      @NonNull AppCompatTextView tvBulanTahun, @NonNull AppCompatTextView tvBulanTahunHarian,
      @NonNull TextView tvCurrentTime, @NonNull AppCompatTextView tvFilterPegawai,
      @NonNull AppCompatButton tvLihatProgressKolektor, @NonNull TextView tvLoading,
      @NonNull AppCompatTextView tvProsentaseRealisasi,
      @NonNull AppCompatTextView tvTotalKwitansiBayarKasir,
      @NonNull AppCompatTextView tvTotalKwitansiBayarKasirNonTarget,
      @NonNull AppCompatTextView tvTotalKwitansiBayarKolektor,
      @NonNull AppCompatTextView tvTotalKwitansiBayarKolektorNonTarget,
      @NonNull AppCompatTextView tvTotalKwitansiToday,
      @NonNull AppCompatTextView tvTotalKwitansiTodayNonTarget,
      @NonNull AppCompatTextView tvTotalNominalBayarKasir,
      @NonNull AppCompatTextView tvTotalNominalBayarKasirNonTarget,
      @NonNull AppCompatTextView tvTotalNominalBayarKolektor,
      @NonNull AppCompatTextView tvTotalNominalBayarKolektorNonTarget,
      @NonNull TextView tvTotalNominalBelumSetor,
      @NonNull AppCompatTextView tvTotalNominalKwitansiToday,
      @NonNull AppCompatTextView tvTotalNominalKwitansiTodayNonTarget,
      @NonNull TextView tvTotalNominalRealisasi,
      @NonNull AppCompatTextView tvTotalNominalRealisasiNonTarget,
      @NonNull AppCompatTextView tvTotalNominalSisaTarget,
      @NonNull TextView tvTotalNominalSudahSetor, @NonNull TextView tvTotalNominalTarget,
      @NonNull AppCompatTextView tvTotalPelangganAmanah,
      @NonNull AppCompatTextView tvTotalPelangganBayarKasir,
      @NonNull AppCompatTextView tvTotalPelangganBayarKasirNonTarget,
      @NonNull AppCompatTextView tvTotalPelangganBayarKolektor,
      @NonNull AppCompatTextView tvTotalPelangganBayarKolektorNonTarget,
      @NonNull AppCompatTextView tvTotalPelangganPutus,
      @NonNull AppCompatTextView tvTotalPelangganRealisasi,
      @NonNull AppCompatTextView tvTotalPelangganRealisasiNonTarget,
      @NonNull AppCompatTextView tvTotalPelangganSisaTarget,
      @NonNull AppCompatTextView tvTotalPelangganTarget) {
    // The fields hold references to the live views in the inflated tree, so any change made
    // through them shows up on screen directly.
    this.rootView = rootView;
    this.btnLihatSemuaPelangganSaya = btnLihatSemuaPelangganSaya;
    this.chart = chart;
    this.llBulanTahun = llBulanTahun;
    this.llContent = llContent;
    this.llPelangganAmanah = llPelangganAmanah;
    this.llPelangganPutus = llPelangganPutus;
    this.tvBulanTahun = tvBulanTahun;
    this.tvBulanTahunHarian = tvBulanTahunHarian;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFilterPegawai = tvFilterPegawai;
    this.tvLihatProgressKolektor = tvLihatProgressKolektor;
    this.tvLoading = tvLoading;
    this.tvProsentaseRealisasi = tvProsentaseRealisasi;
    this.tvTotalKwitansiBayarKasir = tvTotalKwitansiBayarKasir;
    this.tvTotalKwitansiBayarKasirNonTarget = tvTotalKwitansiBayarKasirNonTarget;
    this.tvTotalKwitansiBayarKolektor = tvTotalKwitansiBayarKolektor;
    this.tvTotalKwitansiBayarKolektorNonTarget = tvTotalKwitansiBayarKolektorNonTarget;
    this.tvTotalKwitansiToday = tvTotalKwitansiToday;
    this.tvTotalKwitansiTodayNonTarget = tvTotalKwitansiTodayNonTarget;
    this.tvTotalNominalBayarKasir = tvTotalNominalBayarKasir;
    this.tvTotalNominalBayarKasirNonTarget = tvTotalNominalBayarKasirNonTarget;
    this.tvTotalNominalBayarKolektor = tvTotalNominalBayarKolektor;
    this.tvTotalNominalBayarKolektorNonTarget = tvTotalNominalBayarKolektorNonTarget;
    this.tvTotalNominalBelumSetor = tvTotalNominalBelumSetor;
    this.tvTotalNominalKwitansiToday = tvTotalNominalKwitansiToday;
    this.tvTotalNominalKwitansiTodayNonTarget = tvTotalNominalKwitansiTodayNonTarget;
    this.tvTotalNominalRealisasi = tvTotalNominalRealisasi;
    this.tvTotalNominalRealisasiNonTarget = tvTotalNominalRealisasiNonTarget;
    this.tvTotalNominalSisaTarget = tvTotalNominalSisaTarget;
    this.tvTotalNominalSudahSetor = tvTotalNominalSudahSetor;
    this.tvTotalNominalTarget = tvTotalNominalTarget;
    this.tvTotalPelangganAmanah = tvTotalPelangganAmanah;
    this.tvTotalPelangganBayarKasir = tvTotalPelangganBayarKasir;
    this.tvTotalPelangganBayarKasirNonTarget = tvTotalPelangganBayarKasirNonTarget;
    this.tvTotalPelangganBayarKolektor = tvTotalPelangganBayarKolektor;
    this.tvTotalPelangganBayarKolektorNonTarget = tvTotalPelangganBayarKolektorNonTarget;
    this.tvTotalPelangganPutus = tvTotalPelangganPutus;
    this.tvTotalPelangganRealisasi = tvTotalPelangganRealisasi;
    this.tvTotalPelangganRealisasiNonTarget = tvTotalPelangganRealisasiNonTarget;
    this.tvTotalPelangganSisaTarget = tvTotalPelangganSisaTarget;
    this.tvTotalPelangganTarget = tvTotalPelangganTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgregatIuranMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container,
    // and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgregatIuranMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflate with true returns the parent rather than the new
    // root, and bind needs the root itself. A non-null parent is used only to produce the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_agregat_iuran_main, parent, false);
    // If attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is already attached, so a missing view throws while the half-bound
    // root is still left inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAgregatIuranMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // which view was missing.
    int id;
    // Every break jumps past the return statement to the error path after the block. The block
    // itself always ends in a return, so reaching the code after it means some lookup failed.
    missingId: {
      // Lookups stop at the first failure, so later ids are never checked. For example, if both
      // chart and llContent were absent, only chart would be reported.
      id = R.id.btnLihatSemuaPelangganSaya;
      // The generic result type is inferred from the variable, so a view of an unrelated class at
      // this id throws a ClassCastException here rather than the missing-view error.
      AppCompatButton btnLihatSemuaPelangganSaya = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatSemuaPelangganSaya == null) {
        break missingId;
      }

      // A missing chart is reported the same way as any text view; it gets no special handling.
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The four LinearLayout containers are looked up by id like the others; their children are
      // checked separately and do not depend on finding the container first.
      id = R.id.llBulanTahun;
      LinearLayout llBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (llBulanTahun == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llPelangganAmanah;
      LinearLayout llPelangganAmanah = ViewBindings.findChildViewById(rootView, id);
      if (llPelangganAmanah == null) {
        break missingId;
      }

      id = R.id.llPelangganPutus;
      LinearLayout llPelangganPutus = ViewBindings.findChildViewById(rootView, id);
      if (llPelangganPutus == null) {
        break missingId;
      }

      // tvBulanTahun and tvBulanTahunHarian are separate ids, and both must be present for bind to
      // succeed.
      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tvBulanTahunHarian;
      AppCompatTextView tvBulanTahunHarian = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahunHarian == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvFilterPegawai;
      AppCompatTextView tvFilterPegawai = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPegawai == null) {
        break missingId;
      }

      // The value found here is stored as AppCompatButton, so this id must belong to a button
      // element in the layout.
      id = R.id.tvLihatProgressKolektor;
      AppCompatButton tvLihatProgressKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatProgressKolektor == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvProsentaseRealisasi;
      AppCompatTextView tvProsentaseRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentaseRealisasi == null) {
        break missingId;
      }

      // Each plain field and its NonTarget counterpart are separate ids checked one after the
      // other, and lacking either one fails the whole bind.
      id = R.id.tvTotalKwitansiBayarKasir;
      AppCompatTextView tvTotalKwitansiBayarKasir = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiBayarKasir == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiBayarKasirNonTarget;
      AppCompatTextView tvTotalKwitansiBayarKasirNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiBayarKasirNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiBayarKolektor;
      AppCompatTextView tvTotalKwitansiBayarKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiBayarKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiBayarKolektorNonTarget;
      AppCompatTextView tvTotalKwitansiBayarKolektorNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiBayarKolektorNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiToday;
      AppCompatTextView tvTotalKwitansiToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiToday == null) {
        break missingId;
      }

      id = R.id.tvTotalKwitansiTodayNonTarget;
      AppCompatTextView tvTotalKwitansiTodayNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalKwitansiTodayNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKasir;
      AppCompatTextView tvTotalNominalBayarKasir = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKasir == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKasirNonTarget;
      AppCompatTextView tvTotalNominalBayarKasirNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKasirNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKolektor;
      AppCompatTextView tvTotalNominalBayarKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKolektorNonTarget;
      AppCompatTextView tvTotalNominalBayarKolektorNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKolektorNonTarget == null) {
        break missingId;
      }

      // Found as a plain TextView. Declaring the variable as AppCompatTextView would compile but
      // would fail at runtime if the element is a plain TextView.
      id = R.id.tvTotalNominalBelumSetor;
      TextView tvTotalNominalBelumSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBelumSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalKwitansiToday;
      AppCompatTextView tvTotalNominalKwitansiToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalKwitansiToday == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalKwitansiTodayNonTarget;
      AppCompatTextView tvTotalNominalKwitansiTodayNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalKwitansiTodayNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalRealisasi;
      TextView tvTotalNominalRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalRealisasiNonTarget;
      AppCompatTextView tvTotalNominalRealisasiNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalRealisasiNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSisaTarget;
      AppCompatTextView tvTotalNominalSisaTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSisaTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSudahSetor;
      TextView tvTotalNominalSudahSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSudahSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalTarget;
      TextView tvTotalNominalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalTarget == null) {
        break missingId;
      }

      // The Pelanggan lookups follow the same order as the field declarations, so the first
      // missing one in that order is the one reported.
      id = R.id.tvTotalPelangganAmanah;
      AppCompatTextView tvTotalPelangganAmanah = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganAmanah == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKasir;
      AppCompatTextView tvTotalPelangganBayarKasir = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKasir == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKasirNonTarget;
      AppCompatTextView tvTotalPelangganBayarKasirNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKasirNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKolektor;
      AppCompatTextView tvTotalPelangganBayarKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKolektorNonTarget;
      AppCompatTextView tvTotalPelangganBayarKolektorNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKolektorNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganPutus;
      AppCompatTextView tvTotalPelangganPutus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganPutus == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganRealisasi;
      AppCompatTextView tvTotalPelangganRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganRealisasiNonTarget;
      AppCompatTextView tvTotalPelangganRealisasiNonTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganRealisasiNonTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganSisaTarget;
      AppCompatTextView tvTotalPelangganSisaTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganSisaTarget == null) {
        break missingId;
      }

      // The last of the 41 lookups, reached only when all the earlier ones have succeeded.
      id = R.id.tvTotalPelangganTarget;
      AppCompatTextView tvTotalPelangganTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganTarget == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout. A root of another type throws a
      // ClassCastException here, even after all 41 child views have been found.
      return new ActivityAgregatIuranMainBinding((LinearLayout) rootView,
          btnLihatSemuaPelangganSaya, chart, llBulanTahun, llContent, llPelangganAmanah,
          llPelangganPutus, tvBulanTahun, tvBulanTahunHarian, tvCurrentTime, tvFilterPegawai,
          tvLihatProgressKolektor, tvLoading, tvProsentaseRealisasi, tvTotalKwitansiBayarKasir,
          tvTotalKwitansiBayarKasirNonTarget, tvTotalKwitansiBayarKolektor,
          tvTotalKwitansiBayarKolektorNonTarget, tvTotalKwitansiToday,
          tvTotalKwitansiTodayNonTarget, tvTotalNominalBayarKasir,
          tvTotalNominalBayarKasirNonTarget, tvTotalNominalBayarKolektor,
          tvTotalNominalBayarKolektorNonTarget, tvTotalNominalBelumSetor,
          tvTotalNominalKwitansiToday, tvTotalNominalKwitansiTodayNonTarget,
          tvTotalNominalRealisasi, tvTotalNominalRealisasiNonTarget, tvTotalNominalSisaTarget,
          tvTotalNominalSudahSetor, tvTotalNominalTarget, tvTotalPelangganAmanah,
          tvTotalPelangganBayarKasir, tvTotalPelangganBayarKasirNonTarget,
          tvTotalPelangganBayarKolektor, tvTotalPelangganBayarKolektorNonTarget,
          tvTotalPelangganPutus, tvTotalPelangganRealisasi, tvTotalPelangganRealisasiNonTarget,
          tvTotalPelangganSisaTarget, tvTotalPelangganTarget);
    }
    // getResourceName returns the package:type/entry form, so a failure at R.id.chart gives the
    // text com.welladex.mki:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // Continuing that example, the message reads "Missing required view with ID:
    // com.welladex.mki:id/chart".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
