/*
 * Binds the activity_list_tagihan_offline layout, whose SmartRefreshLayout root holds a button, a
 * RecyclerView, two RelativeLayouts and two text views. bind resolves the six child views by id in
 * a fixed order, reuses the root as the refresh layout, and throws on the first missing one.
 * inflate creates the tree and always routes it through bind.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityListTagihanOfflineBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnLihatRiwayatPelunasan;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView. bind fills it from the root, so it is never the subject of a
   * missing-id error.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rvDisable;

  @NonNull
  public final RelativeLayout rvListTagihan;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  private ActivityListTagihanOfflineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnLihatRiwayatPelunasan, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rvDisable,
      @NonNull RelativeLayout rvListTagihan, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian) {
    this.rootView = rootView;
    this.btnLihatRiwayatPelunasan = btnLihatRiwayatPelunasan;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rvDisable = rvDisable;
    this.rvListTagihan = rvListTagihan;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so a given parent only supplies layout params.
    // Passing true for attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_list_tagihan_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListTagihanOfflineBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the first lookup, and if several views are absent the one checked earliest is
      // reported. For example, if btnLihatRiwayatPelunasan and rvListTagihan are both missing, the
      // error names the button.
      id = R.id.btnLihatRiwayatPelunasan;
      AppCompatButton btnLihatRiwayatPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatRiwayatPelunasan == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Cast without any id check, so a root of another type throws ClassCastException here rather
      // than the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvDisable;
      RelativeLayout rvDisable = ViewBindings.findChildViewById(rootView, id);
      if (rvDisable == null) {
        break missingId;
      }

      id = R.id.rvListTagihan;
      RelativeLayout rvListTagihan = ViewBindings.findChildViewById(rootView, id);
      if (rvListTagihan == null) {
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

      // Reached only when all six lookups returned views, so no field of the binding is null.
      return new ActivityListTagihanOfflineBinding((SmartRefreshLayout) rootView,
          btnLihatRiwayatPelunasan, recycleView, refreshLayout, rvDisable, rvListTagihan, tvInfo,
          tvInfoPencarian);
    }
    // Resolves the id left from the failed step to its resource name. An id the resources do not
    // know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
