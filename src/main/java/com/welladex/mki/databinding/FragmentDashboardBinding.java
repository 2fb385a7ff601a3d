/*
 * Binds the fragment_dashboard layout and exposes a RecyclerView and three TextViews next to the
 * LinearLayout root. The one-argument inflate leaves the view unattached, while the three-argument
 * form can add it to a parent. Both hand the root to bind, which checks the four children in order
 * and returns a holder only when all of them are present.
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

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvTitle;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenu,
      @NonNull TextView tvCompanyName, @NonNull TextView tvIp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
    this.tvCompanyName = tvCompanyName;
    this.tvIp = tvIp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Two of the four lookups use snake_case ids, rv_menu and tv_title, while their fields are
      // camelCase; the other two ids match their field names exactly.
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four children are found, so a wrong root
      // type surfaces here as a ClassCastException and not earlier.
      return new FragmentDashboardBinding((LinearLayout) rootView, rvMenu, tvCompanyName, tvIp,
          tvTitle);
    }
    // Throwing here means no holder with a null field is ever returned; the message carries the
    // name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
