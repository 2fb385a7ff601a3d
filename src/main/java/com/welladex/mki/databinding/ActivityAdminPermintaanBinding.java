/*
 * Binds the activity_admin_permintaan layout into public final fields; its SmartRefreshLayout root
 * holds filter rows, a list and several text labels. inflate builds the view tree and passes it to
 * bind, which checks each required child in a fixed order. It stops at the first absent child and
 * throws an exception naming it. A binding is only returned with every field set, and
 * refreshLayout is the same object as the root that getRoot returns.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAdminPermintaanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llJenisPermintaan;

  @NonNull
  public final LinearLayout llPencarian;

  @NonNull
  public final LinearLayout llStatusPengerjaan;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  @NonNull
  public final AppCompatTextView tvLihatSemua;

  /**
   * Declared as a plain TextView, unlike the other labels, so bind accepts any TextView that is
   * found under this ID.
   */
  @NonNull
  public final TextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * succeeded.
   */
  private ActivityAdminPermintaanBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llJenisPermintaan,
      @NonNull LinearLayout llPencarian, @NonNull LinearLayout llStatusPengerjaan,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull AppCompatTextView tvJenisPermintaan, @NonNull AppCompatTextView tvLihatSemua,
      @NonNull TextView tvStatusPengerjaan, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.llJenisPermintaan = llJenisPermintaan;
    this.llPencarian = llPencarian;
    this.llStatusPengerjaan = llStatusPengerjaan;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvJenisPermintaan = tvJenisPermintaan;
    this.tvLihatSemua = tvLihatSemua;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater uses parent only for layout parameters;
    // the real attach happens below.
    View root = inflater.inflate(R.layout.activity_admin_permintaan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminPermintaanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order. For example, if ll_filter exists but ll_jenis_permintaan does
    // not, the break leaves id set to ll_jenis_permintaan and the later lookups never run.
    missingId: {
      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_jenis_permintaan;
      LinearLayout llJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (llJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.ll_pencarian;
      LinearLayout llPencarian = ViewBindings.findChildViewById(rootView, id);
      if (llPencarian == null) {
        break missingId;
      }

      id = R.id.ll_status_pengerjaan;
      LinearLayout llStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (llStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup. A root of any other type throws
      // ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Field names are camel case while some IDs use underscores: tvInfo reads R.id.tv_info and
      // tvTotal reads R.id.tv_total. Match the layout by the ID shown here, not by the field name.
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

      id = R.id.tvJenisPermintaan;
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.tvLihatSemua;
      AppCompatTextView tvLihatSemua = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatSemua == null) {
        break missingId;
      }

      id = R.id.tvStatusPengerjaan;
      TextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and again through refreshLayout.
      return new ActivityAdminPermintaanBinding((SmartRefreshLayout) rootView, llFilter,
          llJenisPermintaan, llPencarian, llStatusPengerjaan, recycleView, refreshLayout, tvInfo,
          tvInfoPencarian, tvJenisPermintaan, tvLihatSemua, tvStatusPengerjaan, tvTotal);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
