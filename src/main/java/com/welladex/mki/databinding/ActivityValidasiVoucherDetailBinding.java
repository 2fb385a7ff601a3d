/*
 * Binds the views of the activity_validasi_voucher_detail layout to typed public fields under a
 * LinearLayoutCompat root: two buttons, a CardView, a LinearLayout and eleven text views. Either
 * inflate overload builds the tree and hands its root to bind. bind looks up all fifteen children
 * by id in a fixed order and calls the private constructor only when every one is found. No field
 * changes after construction, so each field refers to the same view for as long as the binding is
 * kept.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityValidasiVoucherDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApprove;

  @NonNull
  public final AppCompatButton btnTolak;

  @NonNull
  public final CardView cvComplete;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvAdminApprovalName;

  @NonNull
  public final TextView tvAdminCreatorName;

  @NonNull
  public final TextView tvBerlakuDari;

  @NonNull
  public final TextView tvBerlakuSampai;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvKeterangan;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, which are plain TextView. The
   * generic lookup in bind casts to this declared type, so a view of another class fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView tvKode;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNominal;

  @NonNull
  public final TextView tvStatus;

  private ActivityValidasiVoucherDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApprove, @NonNull AppCompatButton btnTolak,
      @NonNull CardView cvComplete, @NonNull LinearLayout llButtons,
      @NonNull TextView tvAdminApprovalName, @NonNull TextView tvAdminCreatorName,
      @NonNull TextView tvBerlakuDari, @NonNull TextView tvBerlakuSampai,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvKeterangan,
      @NonNull AppCompatTextView tvKode, @NonNull TextView tvLimit, @NonNull TextView tvLoading,
      @NonNull TextView tvNominal, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnTolak = btnTolak;
    this.cvComplete = cvComplete;
    this.llButtons = llButtons;
    this.tvAdminApprovalName = tvAdminApprovalName;
    this.tvAdminCreatorName = tvAdminCreatorName;
    this.tvBerlakuDari = tvBerlakuDari;
    this.tvBerlakuSampai = tvBerlakuSampai;
    this.tvCreatedAt = tvCreatedAt;
    this.tvKeterangan = tvKeterangan;
    this.tvKode = tvKode;
    this.tvLimit = tvLimit;
    this.tvLoading = tvLoading;
    this.tvNominal = tvNominal;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidasiVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidasiVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because with true it would return parent
    // rather than the layout root that bind needs. The manual addView below requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_validasi_voucher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidasiVoucherDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Example: if tv_kode is missing, the ten lookups before it succeed and id equals R.id.tv_kode
    // at the break. tv_limit through tv_status are never searched.
    missingId: {
      id = R.id.btn_approve;
      AppCompatButton btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_tolak;
      AppCompatButton btnTolak = ViewBindings.findChildViewById(rootView, id);
      if (btnTolak == null) {
        break missingId;
      }

      id = R.id.cvComplete;
      CardView cvComplete = ViewBindings.findChildViewById(rootView, id);
      if (cvComplete == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_admin_approval_name;
      TextView tvAdminApprovalName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminApprovalName == null) {
        break missingId;
      }

      id = R.id.tv_admin_creator_name;
      TextView tvAdminCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_berlaku_dari;
      TextView tvBerlakuDari = ViewBindings.findChildViewById(rootView, id);
      if (tvBerlakuDari == null) {
        break missingId;
      }

      id = R.id.tv_berlaku_sampai;
      TextView tvBerlakuSampai = ViewBindings.findChildViewById(rootView, id);
      if (tvBerlakuSampai == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_keterangan;
      TextView tvKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeterangan == null) {
        break missingId;
      }

      id = R.id.tv_kode;
      AppCompatTextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_nominal;
      TextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      return new ActivityValidasiVoucherDetailBinding((LinearLayoutCompat) rootView, btnApprove,
          btnTolak, cvComplete, llButtons, tvAdminApprovalName, tvAdminCreatorName, tvBerlakuDari,
          tvBerlakuSampai, tvCreatedAt, tvKeterangan, tvKode, tvLimit, tvLoading, tvNominal,
          tvStatus);
    }
    // The full resource name replaces the bare integer id in the message, and only the first
    // missing id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
