/*
 * Binds R.layout.activity_permintaan_main, whose root is a SmartRefreshLayout containing a
 * RecyclerView with id recycleView. bind looks up only that RecyclerView, and it throws with the
 * resource name if the RecyclerView is absent. The root is exposed twice, through getRoot and
 * through refreshLayout, and both refer to the same instance.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPermintaanMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityPermintaanMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermintaanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermintaanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_permintaan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermintaanMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root itself, so it needs no lookup.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // rootView and refreshLayout are the same object, so changing one, such as its refresh
      // state, is seen through the other.
      return new ActivityPermintaanMainBinding((SmartRefreshLayout) rootView, recycleView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
