/*
 * Binds the activity_setoran_list layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and either returns a holder of all of
 * them or throws, naming the first id it could not find. The root must itself be a
 * SmartRefreshLayout, which serves as both the root and the refreshLayout field.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySetoranListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the same object as the root view, not a separate child, because bind casts rootView
   * instead of searching for it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvTotalBottom;

  private ActivitySetoranListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull AppCompatTextView tvTotalBottom) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvTotalBottom = tvTotalBottom;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetoranListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetoranListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and
    // attaching is then done by hand below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setoran_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetoranListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the lookup that failed, so only that id is reported and the views
    // after it are never searched.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the refresh layout, being the root
      // itself, is taken by cast. A root of another type throws ClassCastException here, before
      // the text views are checked.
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

      id = R.id.tv_total_bottom;
      AppCompatTextView tvTotalBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBottom == null) {
        break missingId;
      }

      return new ActivitySetoranListBinding((SmartRefreshLayout) rootView, recycleView, refreshLayout,
          tvInfo, tvInfoPencarian, tvTotalBottom);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
