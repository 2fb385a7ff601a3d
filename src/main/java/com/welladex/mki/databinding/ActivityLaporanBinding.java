/*
 * Holds typed references to fifty views of the activity_laporan layout plus its ScrollView root,
 * so callers use fields instead of repeated findViewById lookups. Both inflate overloads inflate
 * that layout and hand its root to bind, and bind can also be called on a view tree inflated
 * elsewhere. bind looks up every child in a fixed order and throws on the first one it cannot
 * find, so a returned binding never holds a null field. All fields are final and set once in the
 * private constructor, and getRoot exposes the top-level ScrollView for setContentView or for
 * adding to a parent.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.widget.barchart_widget.BarchartWidget;
import com.welladex.mki.reusable.widget.data_widget.DataWidget;
import com.github.mikephil.charting.charts.PieChart;
import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;

import me.grantland.widget.AutofitTextView;

public final class ActivityLaporanBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to ScrollView only after all
   * fifty child lookups succeed, so a root of another class fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved from R.id.btnFilter. Like every child field, it is non-null whenever a binding
   * exists, because bind throws instead of constructing a binding with a missing view.
   */
  @NonNull
  public final AppCompatButton btnFilter;

  /**
   * The Bulan, Tahun and Tanggal buttons use camel-case ids such as R.id.btnFilterBulan. The
   * LinearLayout and TextView fields with matching names use underscore ids such as
   * R.id.ll_filter_bulan, so searching the layout by field name alone will not find them.
   */
  @NonNull
  public final AppCompatButton btnFilterBulan;

  @NonNull
  public final AppCompatButton btnFilterTahun;

  @NonNull
  public final AppCompatButton btnFilterTanggal;

  /**
   * One of six DataWidget fields resolved from R.id.dataPelanggan1 through R.id.dataPelanggan6.
   * Each numeric suffix matches its id suffix one to one; for example dataPelanggan4 always comes
   * from R.id.dataPelanggan4.
   */
  @NonNull
  public final DataWidget dataPelanggan1;

  @NonNull
  public final DataWidget dataPelanggan2;

  @NonNull
  public final DataWidget dataPelanggan3;

  @NonNull
  public final DataWidget dataPelanggan4;

  @NonNull
  public final DataWidget dataPelanggan5;

  @NonNull
  public final DataWidget dataPelanggan6;

  /**
   * One of six DataWidget fields resolved from R.id.dataTransaksi1 through R.id.dataTransaksi6,
   * with the same one-to-one suffix mapping as the dataPelanggan fields.
   */
  @NonNull
  public final DataWidget dataTransaksi1;

  @NonNull
  public final DataWidget dataTransaksi2;

  @NonNull
  public final DataWidget dataTransaksi3;

  @NonNull
  public final DataWidget dataTransaksi4;

  @NonNull
  public final DataWidget dataTransaksi5;

  @NonNull
  public final DataWidget dataTransaksi6;

  /**
   * Resolved from an underscore id (ll_filter_bulan, ll_filter_tahun, ll_filter_tanggal,
   * ll_indikator_pertumbuhan). The field name and the id in bind differ in spelling, so renaming
   * one requires changing the other to keep the lookup working.
   */
  @NonNull
  public final LinearLayout llFilterBulan;

  @NonNull
  public final LinearLayout llFilterTahun;

  @NonNull
  public final LinearLayout llFilterTanggal;

  @NonNull
  public final LinearLayout llIndikatorPertumbuhan;

  /**
   * The three PieChart fields come from the charting library. The binding only stores them, so the
   * caller must supply any entries, colours or descriptions after bind returns.
   */
  @NonNull
  public final PieChart pieChartA1;

  @NonNull
  public final PieChart pieChartA2;

  @NonNull
  public final PieChart pieChartProgressNominalKolektor;

  /**
   * The four SpinKitView fields are stored without any state change. bind does not start, stop or
   * hide them, so the caller controls their visibility.
   */
  @NonNull
  public final SpinKitView spinNominalLainnya;

  @NonNull
  public final SpinKitView spinNominalMerger;

  @NonNull
  public final SpinKitView spinTotalRevenue;

  @NonNull
  public final SpinKitView spinTotalRevenueSpk;

  /**
   * Resolved from R.id.switchy and typed as the library SwitchButton. If the layout declares a
   * different class under that id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton switchy;

  /**
   * The tv_filter_* fields are plain TextView, while the other text fields are AppCompatTextView
   * or AutofitTextView. Each declared type must match or be a supertype of the class in the
   * layout, or the typed lookup in bind fails.
   */
  @NonNull
  public final TextView tvFilterBulan;

  @NonNull
  public final TextView tvFilterTahun;

  @NonNull
  public final TextView tvFilterTanggal;

  @NonNull
  public final AppCompatTextView tvLihatRangkingCabang;

  /**
   * AutofitTextView fields keep the library's auto-fitting text behaviour. The binding does
   * nothing to them beyond holding the reference.
   */
  @NonNull
  public final AutofitTextView tvNominalLainnya;

  @NonNull
  public final AutofitTextView tvNominalMerger;

  @NonNull
  public final AppCompatTextView tvPertumbuhan;

  @NonNull
  public final AppCompatTextView tvProsentaseNominalKolektor;

  @NonNull
  public final AutofitTextView tvRealisasiKolektor;

  @NonNull
  public final AutofitTextView tvRevenue;

  @NonNull
  public final AutofitTextView tvTargetKolektor;

  @NonNull
  public final AppCompatTextView tvTotalAktifKembali;

  @NonNull
  public final AppCompatTextView tvTotalPemasangan;

  @NonNull
  public final AppCompatTextView tvTotalPemutusan;

  @NonNull
  public final AutofitTextView tvTotalRevenueSpk;

  /**
   * The seven BarchartWidget fields, widgetAktifKembali through widgetUbahPaket, are looked up
   * last in bind. A missing one is therefore reported only after all earlier views have been
   * found.
   */
  @NonNull
  public final BarchartWidget widgetAktifKembali;

  @NonNull
  public final BarchartWidget widgetMigrasi;

  @NonNull
  public final BarchartWidget widgetMutasi;

  @NonNull
  public final BarchartWidget widgetPemasangan;

  @NonNull
  public final BarchartWidget widgetPemutusan;

  @NonNull
  public final BarchartWidget widgetPengaduan;

  @NonNull
  public final BarchartWidget widgetUbahPaket;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate overloads that
   * delegate to it. The constructor does no null checks of its own and relies on bind having
   * verified every argument.
   */
  private ActivityLaporanBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnFilter,
      @NonNull AppCompatButton btnFilterBulan, @NonNull AppCompatButton btnFilterTahun,
      @NonNull AppCompatButton btnFilterTanggal, @NonNull DataWidget dataPelanggan1,
      @NonNull DataWidget dataPelanggan2, @NonNull DataWidget dataPelanggan3,
      @NonNull DataWidget dataPelanggan4, @NonNull DataWidget dataPelanggan5,
      @NonNull DataWidget dataPelanggan6, @NonNull DataWidget dataTransaksi1,
      @NonNull DataWidget dataTransaksi2, @NonNull DataWidget dataTransaksi3,
      @NonNull DataWidget dataTransaksi4, @NonNull DataWidget dataTransaksi5,
      @NonNull DataWidget dataTransaksi6, @NonNull LinearLayout llFilterBulan,
      @NonNull LinearLayout llFilterTahun, @NonNull LinearLayout llFilterTanggal,
      @NonNull LinearLayout llIndikatorPertumbuhan, @NonNull PieChart pieChartA1,
      @NonNull PieChart pieChartA2, @NonNull PieChart pieChartProgressNominalKolektor,
      @NonNull SpinKitView spinNominalLainnya, @NonNull SpinKitView spinNominalMerger,
      @NonNull SpinKitView spinTotalRevenue, @NonNull SpinKitView spinTotalRevenueSpk,
      @NonNull SwitchButton switchy, @NonNull TextView tvFilterBulan,
      @NonNull TextView tvFilterTahun, @NonNull TextView tvFilterTanggal,
      @NonNull AppCompatTextView tvLihatRangkingCabang,
      @NonNull AutofitTextView tvNominalLainnya, @NonNull AutofitTextView tvNominalMerger,
      @NonNull AppCompatTextView tvPertumbuhan,
      @NonNull AppCompatTextView tvProsentaseNominalKolektor,
      @NonNull AutofitTextView tvRealisasiKolektor, @NonNull AutofitTextView tvRevenue,
      @NonNull AutofitTextView tvTargetKolektor, @NonNull AppCompatTextView tvTotalAktifKembali,
      @NonNull AppCompatTextView tvTotalPemasangan, @NonNull AppCompatTextView tvTotalPemutusan,
      @NonNull AutofitTextView tvTotalRevenueSpk, @NonNull BarchartWidget widgetAktifKembali,
      @NonNull BarchartWidget widgetMigrasi, @NonNull BarchartWidget widgetMutasi,
      @NonNull BarchartWidget widgetPemasangan, @NonNull BarchartWidget widgetPemutusan,
      @NonNull BarchartWidget widgetPengaduan, @NonNull BarchartWidget widgetUbahPaket) {
    // Plain field assignments with no side effects. Their order has no effect, but each parameter
    // must reach the field of the same name, because parameters of one type, such as the six
    // DataWidget values, could be swapped without any compile error.
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnFilterBulan = btnFilterBulan;
    this.btnFilterTahun = btnFilterTahun;
    this.btnFilterTanggal = btnFilterTanggal;
    this.dataPelanggan1 = dataPelanggan1;
    this.dataPelanggan2 = dataPelanggan2;
    this.dataPelanggan3 = dataPelanggan3;
    this.dataPelanggan4 = dataPelanggan4;
    this.dataPelanggan5 = dataPelanggan5;
    this.dataPelanggan6 = dataPelanggan6;
    this.dataTransaksi1 = dataTransaksi1;
    this.dataTransaksi2 = dataTransaksi2;
    this.dataTransaksi3 = dataTransaksi3;
    this.dataTransaksi4 = dataTransaksi4;
    this.dataTransaksi5 = dataTransaksi5;
    this.dataTransaksi6 = dataTransaksi6;
    this.llFilterBulan = llFilterBulan;
    this.llFilterTahun = llFilterTahun;
    this.llFilterTanggal = llFilterTanggal;
    this.llIndikatorPertumbuhan = llIndikatorPertumbuhan;
    this.pieChartA1 = pieChartA1;
    this.pieChartA2 = pieChartA2;
    this.pieChartProgressNominalKolektor = pieChartProgressNominalKolektor;
    this.spinNominalLainnya = spinNominalLainnya;
    this.spinNominalMerger = spinNominalMerger;
    this.spinTotalRevenue = spinTotalRevenue;
    this.spinTotalRevenueSpk = spinTotalRevenueSpk;
    this.switchy = switchy;
    this.tvFilterBulan = tvFilterBulan;
    this.tvFilterTahun = tvFilterTahun;
    this.tvFilterTanggal = tvFilterTanggal;
    this.tvLihatRangkingCabang = tvLihatRangkingCabang;
    this.tvNominalLainnya = tvNominalLainnya;
    this.tvNominalMerger = tvNominalMerger;
    this.tvPertumbuhan = tvPertumbuhan;
    this.tvProsentaseNominalKolektor = tvProsentaseNominalKolektor;
    this.tvRealisasiKolektor = tvRealisasiKolektor;
    this.tvRevenue = tvRevenue;
    this.tvTargetKolektor = tvTargetKolektor;
    this.tvTotalAktifKembali = tvTotalAktifKembali;
    this.tvTotalPemasangan = tvTotalPemasangan;
    this.tvTotalPemutusan = tvTotalPemutusan;
    this.tvTotalRevenueSpk = tvTotalRevenueSpk;
    this.widgetAktifKembali = widgetAktifKembali;
    this.widgetMigrasi = widgetMigrasi;
    this.widgetMutasi = widgetMutasi;
    this.widgetPemasangan = widgetPemasangan;
    this.widgetPemutusan = widgetPemutusan;
    this.widgetPengaduan = widgetPengaduan;
    this.widgetUbahPaket = widgetUbahPaket;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same ScrollView instance on every call,
   * typed as ScrollView rather than View so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent to generate them,
   * LayoutInflater does not apply the layout_* attributes of the XML root as LayoutParams.
   */
  @NonNull
  public static ActivityLaporanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent supply LayoutParams during inflation while still returning the binding. If
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityLaporanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false even when attaching is requested. Inflating with true
    // would make LayoutInflater return the parent instead of the layout root, and bind needs the
    // root ScrollView.
    View root = inflater.inflate(R.layout.activity_laporan, parent, false);
    // Attachment happens after inflation and before the lookups, so the root is already in the
    // parent's hierarchy when bind runs; the lookups search only beneath the root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate. When attachToParent was true, the root has
    // already been added to the parent by then.
    return bind(root);
  }

  /**
   * Never returns null. It either returns a binding with all fifty child fields set, or throws
   * NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static ActivityLaporanBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress. On a break it still holds the id that
    // failed, which is how the error message names the missing view.
    int id;
    // Labeled block used as a single exit for every missing view. Each failed check breaks out to
    // the shared error path below instead of repeating the throw fifty times.
    missingId: {
      // id is assigned before each lookup, not inlined into the call, so that a break leaves it
      // pointing at the view that was not found.
      id = R.id.btnFilter;
      // The generic lookup returns whatever view has this id, cast to the declared type. A view of
      // an unrelated class under the same id throws ClassCastException here rather than reaching
      // the null check.
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search, so later ids are never checked. For example, if
      // tv_filter_tahun were absent, only that id would be reported even if widgetMutasi were also
      // missing.
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnFilterBulan;
      AppCompatButton btnFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBulan == null) {
        break missingId;
      }

      id = R.id.btnFilterTahun;
      AppCompatButton btnFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTahun == null) {
        break missingId;
      }

      id = R.id.btnFilterTanggal;
      AppCompatButton btnFilterTanggal = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTanggal == null) {
        break missingId;
      }

      id = R.id.dataPelanggan1;
      DataWidget dataPelanggan1 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan1 == null) {
        break missingId;
      }

      id = R.id.dataPelanggan2;
      DataWidget dataPelanggan2 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan2 == null) {
        break missingId;
      }

      id = R.id.dataPelanggan3;
      DataWidget dataPelanggan3 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan3 == null) {
        break missingId;
      }

      id = R.id.dataPelanggan4;
      DataWidget dataPelanggan4 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan4 == null) {
        break missingId;
      }

      id = R.id.dataPelanggan5;
      DataWidget dataPelanggan5 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan5 == null) {
        break missingId;
      }

      id = R.id.dataPelanggan6;
      DataWidget dataPelanggan6 = ViewBindings.findChildViewById(rootView, id);
      if (dataPelanggan6 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi1;
      DataWidget dataTransaksi1 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi1 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi2;
      DataWidget dataTransaksi2 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi2 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi3;
      DataWidget dataTransaksi3 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi3 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi4;
      DataWidget dataTransaksi4 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi4 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi5;
      DataWidget dataTransaksi5 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi5 == null) {
        break missingId;
      }

      id = R.id.dataTransaksi6;
      DataWidget dataTransaksi6 = ViewBindings.findChildViewById(rootView, id);
      if (dataTransaksi6 == null) {
        break missingId;
      }

      id = R.id.ll_filter_bulan;
      LinearLayout llFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBulan == null) {
        break missingId;
      }

      id = R.id.ll_filter_tahun;
      LinearLayout llFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTahun == null) {
        break missingId;
      }

      id = R.id.ll_filter_tanggal;
      LinearLayout llFilterTanggal = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTanggal == null) {
        break missingId;
      }

      id = R.id.ll_indikator_pertumbuhan;
      LinearLayout llIndikatorPertumbuhan = ViewBindings.findChildViewById(rootView, id);
      if (llIndikatorPertumbuhan == null) {
        break missingId;
      }

      // The pie chart ids are camel case, like the buttons, unlike the ll_ and tv_filter_ entries
      // above. bind uses each layout id exactly as written.
      id = R.id.pieChartA1;
      PieChart pieChartA1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChartA1 == null) {
        break missingId;
      }

      id = R.id.pieChartA2;
      PieChart pieChartA2 = ViewBindings.findChildViewById(rootView, id);
      if (pieChartA2 == null) {
        break missingId;
      }

      id = R.id.pieChartProgressNominalKolektor;
      PieChart pieChartProgressNominalKolektor = ViewBindings.findChildViewById(rootView, id);
      if (pieChartProgressNominalKolektor == null) {
        break missingId;
      }

      id = R.id.spinNominalLainnya;
      SpinKitView spinNominalLainnya = ViewBindings.findChildViewById(rootView, id);
      if (spinNominalLainnya == null) {
        break missingId;
      }

      id = R.id.spinNominalMerger;
      SpinKitView spinNominalMerger = ViewBindings.findChildViewById(rootView, id);
      if (spinNominalMerger == null) {
        break missingId;
      }

      id = R.id.spinTotalRevenue;
      SpinKitView spinTotalRevenue = ViewBindings.findChildViewById(rootView, id);
      if (spinTotalRevenue == null) {
        break missingId;
      }

      id = R.id.spinTotalRevenueSpk;
      SpinKitView spinTotalRevenueSpk = ViewBindings.findChildViewById(rootView, id);
      if (spinTotalRevenueSpk == null) {
        break missingId;
      }

      // Checked after the four SpinKitView lookups. The order here follows the alphabetical order
      // of the ids and is the order in which missing views would be discovered.
      id = R.id.switchy;
      SwitchButton switchy = ViewBindings.findChildViewById(rootView, id);
      if (switchy == null) {
        break missingId;
      }

      id = R.id.tv_filter_bulan;
      TextView tvFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBulan == null) {
        break missingId;
      }

      id = R.id.tv_filter_tahun;
      TextView tvFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTahun == null) {
        break missingId;
      }

      id = R.id.tv_filter_tanggal;
      TextView tvFilterTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTanggal == null) {
        break missingId;
      }

      id = R.id.tvLihatRangkingCabang;
      AppCompatTextView tvLihatRangkingCabang = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatRangkingCabang == null) {
        break missingId;
      }

      id = R.id.tvNominalLainnya;
      AutofitTextView tvNominalLainnya = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalLainnya == null) {
        break missingId;
      }

      id = R.id.tvNominalMerger;
      AutofitTextView tvNominalMerger = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalMerger == null) {
        break missingId;
      }

      id = R.id.tvPertumbuhan;
      AppCompatTextView tvPertumbuhan = ViewBindings.findChildViewById(rootView, id);
      if (tvPertumbuhan == null) {
        break missingId;
      }

      id = R.id.tvProsentaseNominalKolektor;
      AppCompatTextView tvProsentaseNominalKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentaseNominalKolektor == null) {
        break missingId;
      }

      id = R.id.tvRealisasiKolektor;
      AutofitTextView tvRealisasiKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvRealisasiKolektor == null) {
        break missingId;
      }

      id = R.id.tvRevenue;
      AutofitTextView tvRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenue == null) {
        break missingId;
      }

      id = R.id.tvTargetKolektor;
      AutofitTextView tvTargetKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalAktifKembali;
      AppCompatTextView tvTotalAktifKembali = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAktifKembali == null) {
        break missingId;
      }

      id = R.id.tvTotalPemasangan;
      AppCompatTextView tvTotalPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPemasangan == null) {
        break missingId;
      }

      id = R.id.tvTotalPemutusan;
      AppCompatTextView tvTotalPemutusan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPemutusan == null) {
        break missingId;
      }

      id = R.id.tvTotalRevenueSpk;
      AutofitTextView tvTotalRevenueSpk = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRevenueSpk == null) {
        break missingId;
      }

      id = R.id.widgetAktifKembali;
      BarchartWidget widgetAktifKembali = ViewBindings.findChildViewById(rootView, id);
      if (widgetAktifKembali == null) {
        break missingId;
      }

      id = R.id.widgetMigrasi;
      BarchartWidget widgetMigrasi = ViewBindings.findChildViewById(rootView, id);
      if (widgetMigrasi == null) {
        break missingId;
      }

      id = R.id.widgetMutasi;
      BarchartWidget widgetMutasi = ViewBindings.findChildViewById(rootView, id);
      if (widgetMutasi == null) {
        break missingId;
      }

      id = R.id.widgetPemasangan;
      BarchartWidget widgetPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPemasangan == null) {
        break missingId;
      }

      id = R.id.widgetPemutusan;
      BarchartWidget widgetPemutusan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPemutusan == null) {
        break missingId;
      }

      id = R.id.widgetPengaduan;
      BarchartWidget widgetPengaduan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPengaduan == null) {
        break missingId;
      }

      id = R.id.widgetUbahPaket;
      BarchartWidget widgetUbahPaket = ViewBindings.findChildViewById(rootView, id);
      if (widgetUbahPaket == null) {
        break missingId;
      }

      // Reached only when all fifty lookups succeeded. The ScrollView cast happens only here, so
      // it runs after every child check, and the argument order must match the constructor's
      // parameter list exactly.
      return new ActivityLaporanBinding((ScrollView) rootView, btnFilter, btnFilterBulan,
          btnFilterTahun, btnFilterTanggal, dataPelanggan1, dataPelanggan2, dataPelanggan3,
          dataPelanggan4, dataPelanggan5, dataPelanggan6, dataTransaksi1, dataTransaksi2,
          dataTransaksi3, dataTransaksi4, dataTransaksi5, dataTransaksi6, llFilterBulan,
          llFilterTahun, llFilterTanggal, llIndikatorPertumbuhan, pieChartA1, pieChartA2,
          pieChartProgressNominalKolektor, spinNominalLainnya, spinNominalMerger, spinTotalRevenue,
          spinTotalRevenueSpk, switchy, tvFilterBulan, tvFilterTahun, tvFilterTanggal,
          tvLihatRangkingCabang, tvNominalLainnya, tvNominalMerger, tvPertumbuhan,
          tvProsentaseNominalKolektor, tvRealisasiKolektor, tvRevenue, tvTargetKolektor,
          tvTotalAktifKembali, tvTotalPemasangan, tvTotalPemutusan, tvTotalRevenueSpk,
          widgetAktifKembali, widgetMigrasi, widgetMutasi, widgetPemasangan, widgetPemutusan,
          widgetPengaduan, widgetUbahPaket);
    }
    // Reached only through a break, with id holding the failed lookup's resource id.
    // getResourceName turns that number into its qualified package:type/entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // filled binding. The message is the fixed prefix followed by the resource name, for example
    // ending in id/widgetPengaduan when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
