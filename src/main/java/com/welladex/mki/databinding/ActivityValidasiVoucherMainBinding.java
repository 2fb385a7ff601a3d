/*
 * Binds the views of the activity_validasi_voucher_main layout, whose root is a RelativeLayout, to
 * typed public fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up seven children by id in a fixed order and builds the binding if all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityValidasiVoucherMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFilterStatus;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Looked up by id as a child, so it is held separately from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final TextView tvStatus;

  private ActivityValidasiVoucherMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFilterStatus, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlList,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llFilterStatus = llFilterStatus;
    this.llTop = llTop;
    this.recycleView = recycleView;
    this.rlList = rlList;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidasiVoucherMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidasiVoucherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the layout root rather than parent.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_validasi_voucher_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidasiVoucherMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Example: if rlList is missing, the first three lookups succeed and id is R.id.rlList at the
    // break. tv_info and the later views are never searched.
    missingId: {
      id = R.id.ll_filter_status;
      LinearLayout llFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFilterStatus == null) {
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

      id = R.id.rlList;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityValidasiVoucherMainBinding((RelativeLayout) rootView, llFilterStatus,
          llTop, recycleView, rlList, tvInfo, tvInfoPencarian, tvStatus);
    }
    // Resolves the integer id to its full resource name, so the message names the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
