/*
 * Wraps activity_ranking_cabang, whose root is a LinearLayout. It exposes four LinearLayouts and
 * four TextViews for the bulan, tahun and tanggal filters and the sort-by row, plus a
 * RecyclerView. inflate inflates the layout and delegates to bind, which resolves these nine
 * children by id in order and throws, naming the first missing one, before anything is built.
 * container is not looked up at all: it is the root itself, so the container field and getRoot()
 * refer to the same view.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityRankingCabangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so layout changes applied through container affect the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llFilterBulan;

  @NonNull
  public final LinearLayout llFilterTahun;

  @NonNull
  public final LinearLayout llFilterTanggal;

  @NonNull
  public final LinearLayout llSortby;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvFilterBulan;

  @NonNull
  public final TextView tvFilterTahun;

  @NonNull
  public final TextView tvFilterTanggal;

  @NonNull
  public final TextView tvSortBy;

  /**
   * Private, so instances only come from bind after every lookup has passed.
   */
  private ActivityRankingCabangBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout llFilterBulan,
      @NonNull LinearLayout llFilterTahun, @NonNull LinearLayout llFilterTanggal,
      @NonNull LinearLayout llSortby, @NonNull RecyclerView recycleView,
      @NonNull TextView tvFilterBulan, @NonNull TextView tvFilterTahun,
      @NonNull TextView tvFilterTanggal, @NonNull TextView tvSortBy) {
    this.rootView = rootView;
    this.container = container;
    this.llFilterBulan = llFilterBulan;
    this.llFilterTahun = llFilterTahun;
    this.llFilterTanggal = llFilterTanggal;
    this.llSortby = llSortby;
    this.recycleView = recycleView;
    this.tvFilterBulan = tvFilterBulan;
    this.tvFilterTahun = tvFilterTahun;
    this.tvFilterTanggal = tvFilterTanggal;
    this.tvSortBy = tvSortBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingCabangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingCabangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not parent, and still lets parent supply
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_ranking_cabang, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingCabangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the id not found. Falling out of the block always
    // means an error, because success returns from inside it.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check. Since container is never searched for, its
      // id can never be the one reported.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.ll_sortby;
      LinearLayout llSortby = ViewBindings.findChildViewById(rootView, id);
      if (llSortby == null) {
        break missingId;
      }

      // Both the id and the field are spelled recycleView, while the other ids here are snake_case
      // with camelCase fields. Renaming the id in the layout requires changing this lookup too.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      id = R.id.tv_sort_by;
      TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBy == null) {
        break missingId;
      }

      return new ActivityRankingCabangBinding((LinearLayout) rootView, container, llFilterBulan,
          llFilterTahun, llFilterTanggal, llSortby, recycleView, tvFilterBulan, tvFilterTahun,
          tvFilterTanggal, tvSortBy);
    }
    // The message carries the resource name of the first failed lookup, for example one ending in
    // id/tv_sort_by if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
