/*
 * Binds the views of the activity_unduh_tagihan_offline layout, whose root is a
 * SmartRefreshLayout, to typed public fields. The inflate overloads build the tree and pass its
 * root to bind. bind finds eight children by id in a fixed order and takes refreshLayout from the
 * root itself. It constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUnduhTagihanOfflineBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnCentang;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView, because bind fills both from the root, so refreshLayout and getRoot()
   * refer to one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvInfocentang;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ActivityUnduhTagihanOfflineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnCentang, @NonNull AppCompatButton btnSimpan,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvInfocentang,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.btnCentang = btnCentang;
    this.btnSimpan = btnSimpan;
    this.llBottom = llBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvInfocentang = tvInfocentang;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnduhTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnduhTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false, because with true it would return parent instead
    // of the layout root that bind needs. Any attaching happens by hand below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_unduh_tagihan_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnduhTagihanOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.btn_centang;
      AppCompatButton btnCentang = ViewBindings.findChildViewById(rootView, id);
      if (btnCentang == null) {
        break missingId;
      }

      id = R.id.btn_simpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root itself, so it is cast rather than looked up among the children and cannot trigger
      // a break. The cast runs before the tv_* lookups, so a root of another type throws
      // ClassCastException even if a later view is also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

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

      id = R.id.tv_infocentang;
      AppCompatTextView tvInfocentang = ViewBindings.findChildViewById(rootView, id);
      if (tvInfocentang == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; the root is cast again here and passed
      // alongside refreshLayout.
      return new ActivityUnduhTagihanOfflineBinding((SmartRefreshLayout) rootView, btnCentang,
          btnSimpan, llBottom, recycleView, refreshLayout, tvInfo, tvInfoPencarian, tvInfocentang,
          tvTotal);
    }
    // Example: if btn_centang is present and btn_simpan is missing, id holds R.id.btn_simpan at
    // the break and the message ends with <package>:id/btn_simpan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
