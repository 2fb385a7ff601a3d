/*
 * Binds the fragment_list_tagihan layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up the child views by id in a fixed order and
 * hands them, with the root, to the private constructor. The root must be a SmartRefreshLayout and
 * serves both as rootView, returned by getRoot, and as the public refreshLayout field. The first
 * lookup that finds nothing ends binding with a NullPointerException naming that id, so a binding
 * object exists only when every looked-up view is present.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from inflate or bind because the constructor is private, and every field is
 * final, so the view references never change after binding.
 */
public final class FragmentListTagihanBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnCari;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout llFilterTanggal;

  @NonNull
  public final LinearLayout llInfoTarget;

  @NonNull
  public final LinearLayout llPencarian;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Not a child view: it is the same object as rootView and getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvLihatSemua;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final TextView tvTanggalBayar;

  @NonNull
  public final TextView tvTotalBelumSetor;

  @NonNull
  public final TextView tvTotalSudahSetor;

  @NonNull
  public final TextView tvTotalTagihan;

  private FragmentListTagihanBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnCari, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout llFilterTanggal, @NonNull LinearLayout llInfoTarget,
      @NonNull LinearLayout llPencarian, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvLihatSemua,
      @NonNull AppCompatTextView tvLoading, @NonNull TextView tvTanggalBayar,
      @NonNull TextView tvTotalBelumSetor, @NonNull TextView tvTotalSudahSetor,
      @NonNull TextView tvTotalTagihan) {
    this.rootView = rootView;
    this.btnCari = btnCari;
    this.etSearch = etSearch;
    this.llFilterTanggal = llFilterTanggal;
    this.llInfoTarget = llInfoTarget;
    this.llPencarian = llPencarian;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvLihatSemua = tvLihatSemua;
    this.tvLoading = tvLoading;
    this.tvTanggalBayar = tvTanggalBayar;
    this.tvTotalBelumSetor = tvTotalBelumSetor;
    this.tvTotalSudahSetor = tvTotalSudahSetor;
    this.tvTotalTagihan = tvTotalTagihan;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTagihanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so this
    // suits callers that size or attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTagihanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while using false lets the inflater build LayoutParams that fit parent
    // without attaching the view, so the explicit addView below controls attachment and bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_list_tagihan, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTagihanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup leaves the labelled block with break, skipping the return, and id still holds
    // that lookup's id. For example, if btnCari is found but et_search is not, id equals
    // R.id.et_search when control reaches the throw.
    missingId: {
      id = R.id.btnCari;
      AppCompatButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_filter_tanggal;
      LinearLayout llFilterTanggal = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTanggal == null) {
        break missingId;
      }

      id = R.id.ll_info_target;
      LinearLayout llInfoTarget = ViewBindings.findChildViewById(rootView, id);
      if (llInfoTarget == null) {
        break missingId;
      }

      id = R.id.ll_pencarian;
      LinearLayout llPencarian = ViewBindings.findChildViewById(rootView, id);
      if (llPencarian == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast rather than searched for among its children. Because this cast sits
      // between lookups, a root of another type throws ClassCastException here even if later views
      // are missing.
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

      id = R.id.tvLihatSemua;
      AppCompatTextView tvLihatSemua = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatSemua == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayar;
      TextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      id = R.id.tvTotalBelumSetor;
      TextView tvTotalBelumSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBelumSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalSudahSetor;
      TextView tvTotalSudahSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSudahSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalTagihan;
      TextView tvTotalTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTagihan == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentListTagihanBinding((SmartRefreshLayout) rootView, btnCari, etSearch,
          llFilterTanggal, llInfoTarget, llPencarian, recycleView, refreshLayout, tvInfo,
          tvInfoPencarian, tvLihatSemua, tvLoading, tvTanggalBayar, tvTotalBelumSetor,
          tvTotalSudahSetor, tvTotalTagihan);
    }
    // getResourceName gives the package-qualified entry name, such as one ending in id/et_search,
    // so the message names the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
