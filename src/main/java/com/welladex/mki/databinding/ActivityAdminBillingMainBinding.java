/*
 * Binds the activity_admin_billing_main layout into typed fields; its root is a SmartRefreshLayout
 * that holds a RecyclerView. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the list by its ID and either builds the binding or throws an exception that names
 * the missing view.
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

public final class ActivityAdminBillingMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityAdminBillingMainBinding(@NonNull SmartRefreshLayout rootView,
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
  public static ActivityAdminBillingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBillingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters; the view is
    // attached by hand below, and only when asked.
    View root = inflater.inflate(R.layout.activity_admin_billing_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The one-argument overload passes null together with false,
      // so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBillingMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is itself the refresh layout, so no lookup is needed, and rootView and
      // refreshLayout point to the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ActivityAdminBillingMainBinding((SmartRefreshLayout) rootView, recycleView,
          refreshLayout);
    }
    // Reached only through the break, so id still holds the ID that was not found; in this binding
    // that is always recycleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
