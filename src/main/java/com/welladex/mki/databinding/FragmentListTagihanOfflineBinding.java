/*
 * Binds the fragment_list_tagihan_offline layout. inflate builds the view tree and passes its root
 * to bind, which finds the buttons, containers, list and text views by id in a fixed order and
 * hands them to the private constructor. The root must be a SmartRefreshLayout; it is held both as
 * rootView and as the public refreshLayout field. The first lookup that returns null stops binding
 * with a NullPointerException naming that id, so callers get either a fully populated binding or
 * an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields are final and filled once by the private constructor, which is reached only through bind.
 */
public final class FragmentListTagihanOfflineBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnUnduh;

  @NonNull
  public final AppCompatButton btnUnggah;

  @NonNull
  public final LinearLayout llKeterangan;

  @NonNull
  public final LinearLayout llUnggahBox;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDetailH1;

  @NonNull
  public final TextView tvDetailH2;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Stores the references bind has already checked for null.
   */
  private FragmentListTagihanOfflineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnUnduh, @NonNull AppCompatButton btnUnggah,
      @NonNull LinearLayout llKeterangan, @NonNull LinearLayout llUnggahBox,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvDetailH1, @NonNull TextView tvDetailH2,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.btnUnduh = btnUnduh;
    this.btnUnggah = btnUnggah;
    this.llKeterangan = llKeterangan;
    this.llUnggahBox = llUnggahBox;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvDetailH1 = tvDetailH1;
    this.tvDetailH2 = tvDetailH2;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no LayoutParams are derived from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while parent still supplies
    // matching LayoutParams. The addView below attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_tagihan_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTagihanOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first null result, break skips the return and id still holds that lookup's id for the
    // message below. For example, with btn_unduh present and btn_unggah absent, the exception
    // names btn_unggah.
    missingId: {
      id = R.id.btn_unduh;
      AppCompatButton btnUnduh = ViewBindings.findChildViewById(rootView, id);
      if (btnUnduh == null) {
        break missingId;
      }

      id = R.id.btn_unggah;
      AppCompatButton btnUnggah = ViewBindings.findChildViewById(rootView, id);
      if (btnUnggah == null) {
        break missingId;
      }

      id = R.id.ll_keterangan;
      LinearLayout llKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (llKeterangan == null) {
        break missingId;
      }

      id = R.id.ll_unggah_box;
      LinearLayout llUnggahBox = ViewBindings.findChildViewById(rootView, id);
      if (llUnggahBox == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Taking the root directly makes refreshLayout identical to rootView. A root of another type
      // throws ClassCastException here, before tv_detail_h1 and the later views are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_detail_h1;
      TextView tvDetailH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailH1 == null) {
        break missingId;
      }

      id = R.id.tv_detail_h2;
      TextView tvDetailH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailH2 == null) {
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

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view.
      return new FragmentListTagihanOfflineBinding((SmartRefreshLayout) rootView, btnUnduh,
          btnUnggah, llKeterangan, llUnggahBox, recycleView, refreshLayout, tvDetailH1, tvDetailH2,
          tvInfo, tvInfoPencarian, tvTotal);
    }
    // Turns the stored id into its package-qualified resource name for the message. Only the first
    // absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
