/*
 * Binds the activity_closing_iuran_detail layout, rooted in a RelativeLayout, to thirteen views
 * found by id, among them a button, a RecyclerView and a SmartRefreshLayout. inflate creates the
 * tree and hands its root to bind. bind finds each view in a fixed order, from btn_terima_setoran
 * to tv_total. The first absent view aborts the bind with an exception naming it, so a returned
 * binding has every field set.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityClosingIuranDetailBinding implements ViewBinding {
  /**
   * The RelativeLayout that getRoot returns. Unlike every public field, it is not found by id; it
   * is the view bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTerimaSetoran;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Looked up as a child with the id refreshLayout, so it is a separate view from rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final AppCompatTextView tvBulan;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvJumlahPembayaran;

  @NonNull
  public final AppCompatTextView tvPegawaiNama;

  @NonNull
  public final AppCompatTextView tvTanggal;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Callable only from bind. The fourteen parameters are stored as given, without checks.
   */
  private ActivityClosingIuranDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTerimaSetoran, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlDate,
      @NonNull AppCompatTextView tvBulan, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvJumlahPembayaran,
      @NonNull AppCompatTextView tvPegawaiNama, @NonNull AppCompatTextView tvTanggal,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.btnTerimaSetoran = btnTerimaSetoran;
    this.llTop = llTop;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlDate = rlDate;
    this.tvBulan = tvBulan;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvJumlahPembayaran = tvJumlahPembayaran;
    this.tvPegawaiNama = tvPegawaiNama;
    this.tvTanggal = tvTanggal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosingIuranDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosingIuranDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false. Attaching happens
    // only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_closing_iuran_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosingIuranDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so that, on a break, it still holds the id of the view that
      // was not found.
      id = R.id.btn_terima_setoran;
      AppCompatButton btnTerimaSetoran = ViewBindings.findChildViewById(rootView, id);
      if (btnTerimaSetoran == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // As with every lookup here, the generic result is cast to the declared type. A view with
      // this id of a different class throws ClassCastException rather than the missing-view
      // exception.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tv_bulan;
      AppCompatTextView tvBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulan == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tv_jumlah_pembayaran;
      AppCompatTextView tvJumlahPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahPembayaran == null) {
        break missingId;
      }

      id = R.id.tv_pegawai_nama;
      AppCompatTextView tvPegawaiNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPegawaiNama == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to RelativeLayout here,
      // so a root of another type fails with ClassCastException after every lookup has passed.
      return new ActivityClosingIuranDetailBinding((RelativeLayout) rootView, btnTerimaSetoran,
          llTop, recycleView, refreshLayout, rlContent, rlDate, tvBulan, tvInfo, tvInfoPencarian,
          tvJumlahPembayaran, tvPegawaiNama, tvTanggal, tvTotal);
    }
    // Reached only by a break. getResourceName turns the saved id into a package:type/entry name,
    // so if ll_top and tv_total were both absent, the message would name ll_top, the first in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
