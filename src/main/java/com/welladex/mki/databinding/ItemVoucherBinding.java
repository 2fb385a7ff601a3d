/*
 * Binds the item_voucher layout to typed references: a RelativeLayout root with one CardView, one
 * AppCompatTextView and nine TextViews beneath it. inflate builds the tree from the layout and
 * passes its root to bind, and bind can also be called directly on a tree the caller already
 * holds. bind finds every child before it calls the constructor, so an instance only exists once
 * all eleven references are non-null.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvComplete;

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
   * bind looks this view up as an AppCompatTextView, so a view of an unrelated class under tv_kode
   * fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvKode;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNominal;

  @NonNull
  public final TextView tvStatus;

  private ItemVoucherBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvComplete,
      @NonNull TextView tvAdminApprovalName, @NonNull TextView tvAdminCreatorName,
      @NonNull TextView tvBerlakuDari, @NonNull TextView tvBerlakuSampai,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvKeterangan,
      @NonNull AppCompatTextView tvKode, @NonNull TextView tvLimit, @NonNull TextView tvNominal,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvComplete = cvComplete;
    this.tvAdminApprovalName = tvAdminApprovalName;
    this.tvAdminCreatorName = tvAdminCreatorName;
    this.tvBerlakuDari = tvBerlakuDari;
    this.tvBerlakuSampai = tvBerlakuSampai;
    this.tvCreatedAt = tvCreatedAt;
    this.tvKeterangan = tvKeterangan;
    this.tvKode = tvKode;
    this.tvLimit = tvLimit;
    this.tvNominal = tvNominal;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is not attached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still lets the inflater build layout
    // parameters for the root, and attaching is done by hand below. If attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // The lookups run in this fixed order and each one sets id first, so when several views are
    // absent the message names the earliest. If both tv_kode and tv_status are missing, the break
    // at tv_kode leaves the block and tv_kode is reported.
    missingId: {
      id = R.id.cvComplete;
      CardView cvComplete = ViewBindings.findChildViewById(rootView, id);
      if (cvComplete == null) {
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

      // Reached only when all eleven lookups succeed. The cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemVoucherBinding((RelativeLayout) rootView, cvComplete, tvAdminApprovalName,
          tvAdminCreatorName, tvBerlakuDari, tvBerlakuSampai, tvCreatedAt, tvKeterangan, tvKode,
          tvLimit, tvNominal, tvStatus);
    }
    // Reached only through a break. The id is turned into its full resource name and thrown as a
    // NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
